/*
 * Abstract binding base for a content layout with a header: it keeps an image view, a container
 * layout and a header text view, plus the HeaderViewModel that subclasses set through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.chart.HeaderViewModel;

public abstract class ContentBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final TextView textView;

    public HeaderViewModel model;

    /**
     * visBtnView, root and headerTxtView become imageView, contentLayout and textView.
     */
    public ContentBinding(Object bindingComponent, View rootView, int localFieldCount, TextView keyTxtView, ImageView visBtnView, View seperator, RecyclerView componentRecyclerView, ConstraintLayout root, TextView headerTxtView) {
        super(bindingComponent, rootView, localFieldCount);
        this.imageView = visBtnView;
        this.contentLayout = root;
        this.textView = headerTxtView;
    }

    public abstract void setModel(HeaderViewModel model);
}
