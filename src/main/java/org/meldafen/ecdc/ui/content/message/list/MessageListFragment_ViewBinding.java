/*
 * Assigns the list fragment's empty text, list and progress bar from the root view. It also binds
 * the create button, whose clicks call onCreateButtonClicked.
 */
package org.meldafen.ecdc.ui.content.message.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import app.resources2.ViewIds;

public class MessageListFragment_ViewBinding implements Unbinder {
  public MessageListFragment target;

  public View createButtonView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    // One lookup serves both the buttonCreate field and the click handler, so the description
    // names both.
    view = Utils.findRequiredView(source, ViewIds.button_create, "field 'buttonCreate' and method 'onCreateButtonClicked'");
    target.buttonCreate = view;
    // The view is kept apart from the fragment's field so unbind can still remove the listener
    // after the field is nulled.
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListTv = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.buttonCreate = null;

    // Removing the listener drops the view's hold on the fragment, which the listener keeps
    // through the captured target.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
