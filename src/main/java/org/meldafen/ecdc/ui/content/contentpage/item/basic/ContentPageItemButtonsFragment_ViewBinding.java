/*
 * Extends the base item binding with the six bottom button containers and the lets-go button of a
 * ContentPageItemButtonsFragment. The constructor binds through the superclass first, then looks
 * up each view, failing if one is missing or mistyped, and sends lets-go clicks to
 * onLetsGoClicked. unbind clears its own fields and the click listener before handing over to the
 * superclass, and a second call throws.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ContentPageItemButtonsFragment_ViewBinding extends ContentPageItemFragment_ViewBinding {
  public ContentPageItemButtonsFragment target2;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  public View buttonLetsGoView;

  public ContentPageItemButtonsFragment_ViewBinding(final ContentPageItemButtonsFragment target, View source) {
    super(target, source);

    this.target2 = target;

    target.bottomButtonContainer1 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_1, "field 'bottomButtonContainer1'", ViewGroup.class);
    target.bottomButtonContainer2 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_2, "field 'bottomButtonContainer2'", ViewGroup.class);
    target.bottomButtonContainer3 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_3, "field 'bottomButtonContainer3'", ViewGroup.class);
    target.bottomButtonContainer4 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_4, "field 'bottomButtonContainer4'", ViewGroup.class);
    target.bottomButtonContainer5 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_5, "field 'bottomButtonContainer5'", ViewGroup.class);
    target.bottomButtonContainer6 = Utils.findRequiredViewAsType(source, ViewIds.bottom_button_container_6, "field 'bottomButtonContainer6'", ViewGroup.class);
    View view;
    // Looked up as a plain View first, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, ViewIds.button_lets_go_to, "field 'buttonLetsGo' and method 'onLetsGoClicked'");
    target.buttonLetsGo = Utils.castView(view, ViewIds.button_lets_go_to, "field 'buttonLetsGo'", Button.class);
    this.buttonLetsGoView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onLetsGoClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLetsGoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentPageItemButtonsFragment target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.bottomButtonContainer1 = null;
    target2.bottomButtonContainer2 = null;
    target2.bottomButtonContainer3 = null;
    target2.bottomButtonContainer4 = null;
    target2.bottomButtonContainer5 = null;
    target2.bottomButtonContainer6 = null;
    target2.buttonLetsGo = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the fragment reachable from the view.
    this.buttonLetsGoView.setOnClickListener(null);
    this.buttonLetsGoView = null;

    // Superclass fields are cleared last, after this class has dropped its own.
    super.unbind();
  }
}
