/*
 * Declares a sheet layout with a ContentPageState variable and an abstract setItem. The
 * constructor takes six views in slot order but keeps only the scroll view as a field; the sheet,
 * peek bar, container, peek image and peek text are received and not stored here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.contentpage.ContentPageState;

public abstract class SheetBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ScrollView scrollView;
    @Bindable
    public ContentPageState mItem;

    public SheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomSheet
        , android.widget.LinearLayout bottomSheetPeekBar
        , android.widget.FrameLayout childContentPageContainer
        , android.widget.ImageView imagePeek
        , android.widget.ScrollView scrollView
        , android.widget.TextView textPeek
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
    }

    public abstract void setItem(@Nullable ContentPageState Item);

}
