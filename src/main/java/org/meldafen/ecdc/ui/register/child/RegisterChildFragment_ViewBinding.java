/*
 * Connects RegisterChildFragment's four view fields to views found by id. Clicks on the add-child
 * and continue buttons go to onAddChildClicked and onContinueButtonClicked through
 * DebouncingOnClickListener. The two clickable views are kept in fields so unbind can remove their
 * listeners; unbind also nulls every view field, and a second call throws.
 */
package org.meldafen.ecdc.ui.register.child;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class RegisterChildFragment_ViewBinding implements Unbinder {
  public RegisterChildFragment target;

  public View addChildView;
  public View continueView;

  public RegisterChildFragment_ViewBinding(final RegisterChildFragment target, View source) {
    this.target = target;

    target.childrenContainer = Utils.findRequiredViewAsType(source, ViewIds.children_container,
        "field 'childrenContainer'", ViewGroup.class);
    // The view is fetched without a type first, so one reference serves both the typed field and
    // the click listener.
    View view = Utils.findRequiredView(source, ViewIds.button_add_child,
        "field 'buttonAddChild' and method 'onAddChildClicked'");
    target.buttonAddChild = Utils.castView(view, ViewIds.button_add_child,
        "field 'buttonAddChild'", ViewGroup.class);
    addChildView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // does not add two children.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddChildClicked();
      }
    });
    target.textAddChild = Utils.findRequiredViewAsType(source, ViewIds.text_add_child,
        "field 'textAddChild'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.button_continue,
        "field 'buttonContinue' and method 'onContinueButtonClicked'");
    target.buttonContinue = Utils.castView(view, ViewIds.button_continue,
        "field 'buttonContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueButtonClicked();
      }
    });
  }

  @Override public void unbind() {
    RegisterChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childrenContainer = null;
    target.buttonAddChild = null;
    target.textAddChild = null;
    target.buttonContinue = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // fragment.
    addChildView.setOnClickListener(null);
    addChildView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
