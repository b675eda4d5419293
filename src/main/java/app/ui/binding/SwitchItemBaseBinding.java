/*
 * Abstract data-binding base for a switch row. It holds the toggle and label views plus title,
 * subtitle and checked values, which ToggleItemBinding sets through its setters and pushes to the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBaseBinding extends ViewDataBinding {
    public final SwitchCompat toggle;
    public final TextView label;
    public String title;
    public String subtitle;
    /**
     * A primitive, so it defaults to false until it is set.
     */
    public boolean checked;

    public SwitchItemBaseBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , SwitchCompat toggle
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
        this.label = label;
    }
}
