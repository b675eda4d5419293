/*
 * Holds typed references to a form layout's views for Android data binding. The constructor passes
 * obj, root and i to ViewDataBinding and keeps two buttons, three included ItemInfoBinding
 * children, the container, the logo image and two text views. The presenter and the ColorResolver
 * are the layout's two bindable variables, each held in a public field and assigned through an
 * abstract setter, so a concrete subclass decides how they are observed and when views refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.velveto.VelvetoRegistrationPresenter;
import registration.ColorResolver;

public abstract class ButtonFormBinding extends ViewDataBinding {
    public VelvetoRegistrationPresenter formModel;
    public final Button buttonPrimary;
    public final Button buttonSecondary;
    public final ItemInfoBinding includeFirst;
    public final ItemInfoBinding includeSecond;
    public final ItemInfoBinding includeThird;
    public final LinearLayout layoutContainer;
    public final ImageView imageLogo;
    public final TextView textLabel;
    public final TextView textCaption;

    public ColorResolver stateModel;


    public ButtonFormBinding(Object obj, View root, int i, Button primary, Button secondary, ItemInfoBinding first, ItemInfoBinding second, ItemInfoBinding third, LinearLayout container, ImageView imageLogo, TextView textLabel, TextView textCaption) {
        super(obj, root, i);
        this.buttonPrimary = primary;
        this.buttonSecondary = secondary;
        this.includeFirst = first;
        this.includeSecond = second;
        this.includeThird = third;
        this.layoutContainer = container;
        this.imageLogo = imageLogo;
        this.textLabel = textLabel;
        this.textCaption = textCaption;
    }

    public abstract void setFormModel(VelvetoRegistrationPresenter formModel);

    public abstract void setStateModel(ColorResolver stateModel);

}
