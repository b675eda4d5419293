/*
 * Shows a dialog fragment for writing a message. The presenter fills the sender name and recipient
 * label through the view interface. Both send buttons, the toolbar back button and the hardware
 * back key pass the current subject and body text to the presenter, which decides when to call
 * close. hideLoading also toggles the keyboard.
 */
package org.meldafen.ecdc.ui.content.message.compose;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.resources2.LayoutIds;
import app.resources2.StyleRes;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import compose.MessageComposePresenter;
import compose.MessageComposeView;

import base.AppContext;

public class MessageComposeFragment extends BaseContentFragment implements MessageComposeView, DialogInterface.OnKeyListener {

  @BindView(org.meldafen.ecdc.R.id.toolbar)
  public Toolbar toolbar;
  @BindView(org.meldafen.ecdc.R.id.edit_message)
  public EditText editMessage;
  @BindView(org.meldafen.ecdc.R.id.edit_subject)
  public EditText editSubject;
  @BindView(org.meldafen.ecdc.R.id.text_from_value)
  public TextView textFromValue;
  @BindView(org.meldafen.ecdc.R.id.text_to_value)
  public TextView textToValue;

  public MessageComposePresenter presenter;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if(dialog.getWindow() != null) {
      // Sets the window's enter and exit animation. The window can be null, hence the check.
      dialog.getWindow().getAttributes().windowAnimations = StyleRes.slideInBottomDialogAnimation;
    }
    return dialog;
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    toggleKeyboard();
  }

  @Override
  public void setTargetLabelResId(int message) {
    // Takes a string resource id, not text, and setText(int) resolves it.
    textToValue.setText(message);
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    presenter = new MessageComposePresenter((AppContext) getContext(), this);
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // Style 0 is the normal dialog style, given a theme without a title bar.
    setStyle(0, android.R.style.Theme_Black_NoTitleBar);
  }

  @Override
  public void setLoading(boolean isLoading) {
  }

  @Override
  public void setSenderName(String name) {
    textFromValue.setText(name);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = (ViewGroup) inflater.inflate(LayoutIds.message_compose_fragment, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // Registers this fragment as the dialog's key listener so the back key reaches onKey.
    // getDialog is expected to be non-null because the fragment is shown as a dialog.
    getDialog().setOnKeyListener(this);
    // The message field gets focus only on first creation. After a restore, the saved focus is
    // left alone.
    if(savedInstanceState == null) {
      editMessage.requestFocus();
    }
    return rootView;
  }

  @Override
  public void close() {
    // The keyboard is hidden while the dialog window still exists, before dismiss removes it.
    hideKeyboard();
    dismiss();
  }

  @OnClick(org.meldafen.ecdc.R.id.toolbar_back)
  public void onBackClicked() {
    presenter.onBackPressed(editSubject.getText().toString(), editMessage.getText().toString());
  }

  // Route the dialog's hardware back key through the same handling as the toolbar back button
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Only the key release is handled, so one press triggers one call. Returning true consumes the
    // release, so the dialog runs no back handling of its own for it.
    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      onBackClicked();
      return true;
    }
    return false;
  }

  @OnClick(org.meldafen.ecdc.R.id.button_send_action)
  public void onSendActionClicked() {
    // Both send buttons take the same path to the presenter.
    onSendClicked();
  }

  @OnClick(org.meldafen.ecdc.R.id.toolbar_send)
  public void onSendClicked() {
    presenter.onSendClicked(editSubject.getText().toString(), editMessage.getText().toString());
  }

  @OnClick(org.meldafen.ecdc.R.id.container_to)
  public void onToClicked() {
    presenter.onTargetClicked();
  }

  @Override
  public Screen getScreen() {
    return Screen.MESSAGES;
  }
}
