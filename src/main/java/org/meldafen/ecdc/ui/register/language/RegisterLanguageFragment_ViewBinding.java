/*
 * Connects RegisterLanguageFragment to its inflated layout. The constructor looks up six views in
 * source and writes them into the fragment's public fields. It gives the icon and continue button
 * debounced click listeners that call the fragment's handlers. unbind undoes all of this, and the
 * null target marks that it has run.
 */
package org.meldafen.ecdc.ui.register.language;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class RegisterLanguageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public RegisterLanguageFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  public View imageIconView;

  public View continueButtonView;

  public RegisterLanguageFragment_ViewBinding(final RegisterLanguageFragment target, View source) {
    this.target = target;

    // The description string is used in the exception Utils raises when the view is missing from
    // the layout.
    View view = Utils.findRequiredView(source, ViewIds.image_icon, "field 'imageIcon' and method 'onIconImageClicked'");
    target.imageIcon = Utils.castView(view, ViewIds.image_icon, "field 'imageIcon'", ImageView.class);
    imageIconView = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconImageClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_continue, "field 'buttonContinue' and method 'onContinueButtonClicked'");
    target.buttonContinue = Utils.castView(view, ViewIds.button_continue, "field 'buttonContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
    // The radio buttons get no listeners, so unbind only has to null their fields.
    target.radioEnglish = Utils.findRequiredViewAsType(source, ViewIds.radio_english, "field 'radioEnglish'", RadioButton.class);
    target.radioXhosa = Utils.findRequiredViewAsType(source, ViewIds.radio_xhosa, "field 'radioXhosa'", RadioButton.class);
    target.radioAfrikaans = Utils.findRequiredViewAsType(source, ViewIds.radio_afrikaans, "field 'radioAfrikaans'", RadioButton.class);
    target.radioZulu = Utils.findRequiredViewAsType(source, ViewIds.radio_zulu, "field 'radioZulu'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RegisterLanguageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.buttonContinue = null;
    target.radioEnglish = null;
    target.radioXhosa = null;
    target.radioAfrikaans = null;
    target.radioZulu = null;

    // Listeners are removed so the views no longer call into a fragment whose fields are now null.
    imageIconView.setOnClickListener(null);
    imageIconView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
