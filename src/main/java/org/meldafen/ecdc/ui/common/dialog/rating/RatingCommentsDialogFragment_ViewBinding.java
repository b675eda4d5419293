/*
 * Binds RatingCommentsDialogFragment's title and message fields from the inflated view and wires
 * the send and cancel buttons to their click methods through debouncing listeners. unbind nulls
 * the fields, detaches both listeners and throws if it is called twice.
 */
package org.meldafen.ecdc.ui.common.dialog.rating;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class RatingCommentsDialogFragment_ViewBinding implements Unbinder {
	/**
	 * This is null after unbind, which is how a repeated unbind is detected.
	 */
	public RatingCommentsDialogFragment target;

	/**
	 * Kept only so that unbind can detach its click listener.
	 */
	public View sendButtonView;

	public View cancelButtonView;

	public RatingCommentsDialogFragment_ViewBinding(final RatingCommentsDialogFragment target, View source) {
		this.target = target;

		View view;
		target.titleTV = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleTV'", TextView.class);
		target.messageET = Utils.findRequiredViewAsType(source, ViewIds.message, "field 'messageET'", EditText.class);
		// The send and cancel buttons are bound for clicks only; the fragment has no field for
		// either.
		view = Utils.findRequiredView(source, ViewIds.button_send, "method 'onSendClicked'");
		sendButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSendClicked();
			}
		});
		view = Utils.findRequiredView(source, ViewIds.button_cancel, "method 'onCancelClicked'");
		cancelButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancelClicked();
			}
		});
	}

	@Override
	public void unbind() {
		RatingCommentsDialogFragment target = this.target;
		// A second unbind throws instead of touching the cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTV = null;
		target.messageET = null;

		// Detaching the listeners stops the buttons from calling back into the released fragment.
		sendButtonView.setOnClickListener(null);
		sendButtonView = null;
		cancelButtonView.setOnClickListener(null);
		cancelButtonView = null;
	}
}
