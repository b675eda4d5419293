/*
 * Holds typed references to a registration pager screen's views for Android data binding. These
 * are five ProgressableFloatingActionButton instances for cancel, save, birthdate, first name and
 * last name, five icons and a title label. The constructor forwards obj, root and i to
 * ViewDataBinding and stores those eleven views in final fields. The single bindable variable, a
 * ContentItem2, lives in a public field and is assigned through the abstract setViewModel, so how
 * it is observed and when the views refresh is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.content.ContentItem2;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public abstract class RegisterPagerBinding extends ViewDataBinding {
    public ContentItem2 viewModel;
    public final ProgressableFloatingActionButton fabCancel;
    public final ProgressableFloatingActionButton fabSave;
    public final ProgressableFloatingActionButton fabBirthdate;
    public final ProgressableFloatingActionButton fabFirstName;
    public final ProgressableFloatingActionButton fabLastName;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final TextView titleLabel;


    public RegisterPagerBinding(Object obj, View root, int i, ProgressableFloatingActionButton fabCancel, ProgressableFloatingActionButton fabSave, ProgressableFloatingActionButton fabBirthdate, ProgressableFloatingActionButton fabFirstName, ProgressableFloatingActionButton fabLastName, LinearLayout layout, ConstraintLayout pager, ImageView iconFirst, Guideline startLine, Guideline endLine, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth, ViewPager viewPager, TextView titleLabel) {
        super(obj, root, i);
        this.fabCancel = fabCancel;
        this.fabSave = fabSave;
        this.fabBirthdate = fabBirthdate;
        this.fabFirstName = fabFirstName;
        this.fabLastName = fabLastName;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.titleLabel = titleLabel;
    }

    public abstract void setViewModel(ContentItem2 viewModel);

}
