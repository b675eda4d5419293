/*
 * Declares the typed views of the consent dialog layout: four text views and a checkbox. A
 * subclass passes them in once through the constructor and they are never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class ConsentDialogBinding extends ViewDataBinding {
    public final TextView agreeButton;
    public final TextView disagreeButton;
    public final AppCompatCheckBox marketingCheckBox;
    public final TextView messageText;
    public final TextView titleText;
    /**
     * The view arguments have a fixed order, and the subclass fills them from its bindings array
     * by slot index.
     */
    public ConsentDialogBinding(Object bindingComponent, View root, int localFieldCount,
        TextView agreeButton, TextView disagreeButton, AppCompatCheckBox marketingCheckBox,
        TextView messageText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
        this.marketingCheckBox = marketingCheckBox;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
