/*
 * Abstract data-binding base for a tag layout. It holds the icon, title and subtitle views plus a
 * count and a ContentPageGroup variable, and leaves the setters for those two values to
 * subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.content3.ContentPageGroup;
import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagBaseBinding extends ViewDataBinding {

    public final TextView subtitle;
    public final ImageView icon;
    public final TextView title;

    /**
     * A boxed Integer, so null is a possible value; it stays null until a subclass assigns it.
     */
    public Integer mCount;
    /**
     * Holds the ContentPageGroup given to setTagItem; null until a subclass assigns it.
     */
    public ContentPageGroup mTagItem;

    public FlexTagBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , TextView title
            , FlexboxLayout flexTags
            , TextView subtitle
            , View space
            , View space2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setCount(Integer count);

    public abstract void setTagItem(ContentPageGroup tagItem);

}
