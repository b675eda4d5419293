package org.meldafen.ecdc.ui.common.dialog.rating;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ButterKnifeUtils;

import app.resources2.ViewIds;

/**
 * Binds titleTV and messageET and wires the send and cancel clicks for
 * RatingCommentsDialogFragment.
 */
public class RatingCommentsDialogFragment_ViewBinding implements Unbinder {
	public RatingCommentsDialogFragment target;

	public View sendButtonView;

	public View cancelButtonView;

	public RatingCommentsDialogFragment_ViewBinding(final RatingCommentsDialogFragment target, View source) {
		this.target = target;

		View view;
		target.titleTV = ButterKnifeUtils.findRequiredViewAsType(source, ViewIds.title, "field 'titleTV'", TextView.class);
		target.messageET = ButterKnifeUtils.findRequiredViewAsType(source, ViewIds.message, "field 'messageET'", EditText.class);
		view = ButterKnifeUtils.findRequiredView(source, ViewIds.button_send, "method 'onSendClicked'");
		sendButtonView = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSendClicked();
			}
		});
		view = ButterKnifeUtils.findRequiredView(source, ViewIds.button_cancel, "method 'onCancelClicked'");
		cancelButtonView = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancelClicked();
			}
		});
	}

	@Override
	public void unbind() {
		RatingCommentsDialogFragment target = this.target;
		// target is cleared first, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTV = null;
		target.messageET = null;

		// The listeners are removed so the buttons no longer call into the fragment.
		sendButtonView.setOnClickListener(null);
		sendButtonView = null;
		cancelButtonView.setOnClickListener(null);
		cancelButtonView = null;
	}
}
