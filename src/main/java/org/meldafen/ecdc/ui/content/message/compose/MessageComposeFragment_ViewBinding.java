/*
 * Assigns the compose fragment's views and wires four click listeners, each calling one fragment
 * method. The listeners capture target, so each clicked view refers to the fragment until unbind
 * clears its listener.
 */
package org.meldafen.ecdc.ui.content.message.compose;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import app.resources2.ViewIds;

/**
 * Binds five views and four click targets. The clicked views are kept so unbind() can detach their
 * listeners.
 */
public class MessageComposeFragment_ViewBinding implements Unbinder {
  public MessageComposeFragment target;

  public View toolbarSendButton;
  public View sendActionButton;
  public View toolbarBackButton;
  public View toButton;

  public MessageComposeFragment_ViewBinding(final MessageComposeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.textFromValue = Utils.findRequiredViewAsType(source, ViewIds.text_from_value, "field 'textFromValue'", TextView.class);
    target.textToValue = Utils.findRequiredViewAsType(source, ViewIds.text_to_value, "field 'textToValue'", TextView.class);
    target.editSubject = Utils.findRequiredViewAsType(source, ViewIds.edit_subject, "field 'editSubject'", EditText.class);
    target.editMessage = Utils.findRequiredViewAsType(source, ViewIds.edit_message, "field 'editMessage'", EditText.class);
    // One local is reused for each clicked view, and each view is also saved in its field for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, ViewIds.toolbar_send, "method 'onSendClicked'");
    toolbarSendButton = view;
    // DebouncingOnClickListener drops a click that arrives before its pending re-enable runs. A
    // fast double tap therefore triggers one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_send_action, "method 'onSendActionClicked'");
    sendActionButton = view;
    // This forwards to onSendActionClicked, which calls onSendClicked. Both send views end in
    // presenter.onSendClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendActionClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.toolbar_back, "method 'onBackClicked'");
    toolbarBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.container_to, "method 'onToClicked'");
    toButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageComposeFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textFromValue = null;
    target.textToValue = null;
    target.editSubject = null;
    target.editMessage = null;

    // Removing each listener drops the view's reference to the fragment through the captured
    // target.
    toolbarSendButton.setOnClickListener(null);
    toolbarSendButton = null;
    sendActionButton.setOnClickListener(null);
    sendActionButton = null;
    toolbarBackButton.setOnClickListener(null);
    toolbarBackButton = null;
    toButton.setOnClickListener(null);
    toButton = null;
  }
}
