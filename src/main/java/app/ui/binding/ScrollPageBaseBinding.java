/*
 * Declares a page layout whose root is a scroll view, with a ContentPageState variable and an
 * abstract setItem; ScrollPageBinding fills it by handing the state to an included layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.contentpage.ContentPageState;

public abstract class ScrollPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ScrollView scrollView;
    @Bindable
    public ContentPageState mItem;

    public ScrollPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
    }

    public abstract void setItem(@Nullable ContentPageState Item);

}
