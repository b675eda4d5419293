/*
 * Abstract data-binding base that passes the binding component, root view and observed-field count
 * to ViewDataBinding and keeps the layout's one Button as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
	public final Button actionButton;
	public ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button ActionButton
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = ActionButton;
	}
}
