/*
 * Base binding type that keeps final references to a FrameLayout and a TextView handed in by a
 * subclass constructor, plus a mutable TextViewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.TextViewModel;

public abstract class FooterBindingBase extends ViewDataBinding {

  public final FrameLayout container;

  public final TextView messageView;

  /**
   * The constructor does not set this field, so it stays null until something assigns it.
   */
  public TextViewModel viewModel;

  public FooterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.messageView = messageView;
  }
}
