/*
 * Base binding type that keeps final references to three of the views its constructor receives:
 * the ProgressableFloatingActionButton, the contentLayout LinearLayout and the footer TextView.
 * The other arguments are accepted but not stored: two Buttons, a second LinearLayout, an
 * AppCompatImageView, a ScrollView and a TextView. There is no model field or setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public abstract class ProgressFabBindingBase extends ViewDataBinding {

  public final ProgressableFloatingActionButton submitFab;

  public final LinearLayout contentLayout;

  public final TextView footerView;

  public ProgressFabBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressableFloatingActionButton submitFab, Button unused, LinearLayout unused1,
      Button unused2, LinearLayout contentLayout, AppCompatImageView imageView,
      ScrollView unused3, TextView unused4, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitFab = submitFab;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
  }
}
