/*
 * Connects a RegisterUserFragment to its inflated view tree. The constructor looks up each
 * required view and stores the typed ones in the fragment's fields. It also wires nine click
 * targets to the fragment's handler methods through debouncing listeners. The clicked views are
 * also kept in this object's own fields so unbind can remove their listeners. unbind clears the
 * fragment's view fields and those listeners, and a second call fails because target is already
 * null.
 */
package org.meldafen.ecdc.ui.register.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

/**
 * Each instance serves one fragment and one view tree. The fragment keeps it as the Unbinder
 * returned by ButterKnife.bind.
 */
public class RegisterUserFragment_ViewBinding implements Unbinder {
  public RegisterUserFragment target;

  /**
   * The clicked views are held apart from the fragment's fields, including the three input
   * containers the fragment has no field for.
   */
  public View viewButtonContinue;

  public View viewRadioTeacher;

  public View viewRadioParent;

  public View viewRadioVelvetoYes;

  public View viewRadioVelvetoNo;

  public View viewImageIcon;

  public View viewFirstNameContainer;

  public View viewLastNameContainer;

  public View viewPhoneContainer;

  /**
   * A missing id or a view of the wrong class makes the Utils lookups throw during binding. The
   * quoted field or method text names the failing entry in the error message.
   */
  public RegisterUserFragment_ViewBinding(final RegisterUserFragment target, View source) {
    this.target = target;

    View view;
    target.inputVelvetoUsageTitle = Utils.findRequiredViewAsType(source, ViewIds.input_velveto_usage_title, "field 'inputVelvetoUsageTitle'", TextView.class);
    target.getInputVelvetoUsageContainer = Utils.findRequiredViewAsType(source, ViewIds.input_velveto_usage_container, "field 'getInputVelvetoUsageContainer'", ViewGroup.class);
    // A single lookup serves both the typed field and the click target. castView only checks and
    // converts the view already found.
    view = Utils.findRequiredView(source, ViewIds.button_continue, "field 'buttonContinue' and method 'onContinueButtonClicked'");
    target.buttonContinue = Utils.castView(view, ViewIds.button_continue, "field 'buttonContinue'", Button.class);
    viewButtonContinue = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it re-enables
    // itself after the previous one, even across different views. A quick double tap therefore
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.radio_teacher, "field 'radioTeacher' and method 'onRadioTeacherClicked'");
    target.radioTeacher = Utils.castView(view, ViewIds.radio_teacher, "field 'radioTeacher'", TextView.class);
    viewRadioTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioTeacherClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.radio_parent, "field 'radioParent' and method 'onRadioParentClicked'");
    target.radioParent = Utils.castView(view, ViewIds.radio_parent, "field 'radioParent'", TextView.class);
    viewRadioParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioParentClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.radio_velveto_yes, "field 'radioVelvetoYes' and method 'onRadioVelvetoYesClicked'");
    target.radioVelvetoYes = Utils.castView(view, ViewIds.radio_velveto_yes, "field 'radioVelvetoYes'", TextView.class);
    viewRadioVelvetoYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioVelvetoYesClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.radio_velveto_no, "field 'radioVelvetoNo' and method 'onRadioVelvetoNoClicked'");
    target.radioVelvetoNo = Utils.castView(view, ViewIds.radio_velveto_no, "field 'radioVelvetoNo'", TextView.class);
    viewRadioVelvetoNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioVelvetoNoClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.image_icon, "field 'imageIcon' and method 'onIconImageClicked'");
    target.imageIcon = Utils.castView(view, ViewIds.image_icon, "field 'imageIcon'", ImageView.class);
    viewImageIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconImageClicked();
      }
    });
    // The three input containers are click targets only, so no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, ViewIds.input_firstname_container, "method 'onFirstNameInputClicked'");
    viewFirstNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstNameInputClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.input_lastname_container, "method 'onLastNameInputClicked'");
    viewLastNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLastNameInputClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.input_phone_container, "method 'onPhoneInputClicked'");
    viewPhoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneInputClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a repeated call throws instead of nulling the
    // fields a second time.
    RegisterUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to this view tree, so these fields read null until the next
    // bind.
    target.inputVelvetoUsageTitle = null;
    target.getInputVelvetoUsageContainer = null;
    target.buttonContinue = null;
    target.radioTeacher = null;
    target.radioParent = null;
    target.radioVelvetoYes = null;
    target.radioVelvetoNo = null;
    target.imageIcon = null;

    // Removing each listener stops a view that is still held elsewhere from calling back into the
    // fragment.
    viewButtonContinue.setOnClickListener(null);
    viewButtonContinue = null;
    viewRadioTeacher.setOnClickListener(null);
    viewRadioTeacher = null;
    viewRadioParent.setOnClickListener(null);
    viewRadioParent = null;
    viewRadioVelvetoYes.setOnClickListener(null);
    viewRadioVelvetoYes = null;
    viewRadioVelvetoNo.setOnClickListener(null);
    viewRadioVelvetoNo = null;
    viewImageIcon.setOnClickListener(null);
    viewImageIcon = null;
    viewFirstNameContainer.setOnClickListener(null);
    viewFirstNameContainer = null;
    viewLastNameContainer.setOnClickListener(null);
    viewLastNameContainer = null;
    viewPhoneContainer.setOnClickListener(null);
    viewPhoneContainer = null;
  }
}
