/*
 * Connects RatingDialogFragment's view fields and click handlers to a given view tree, and unbind
 * disconnects them again. The constructor looks up each view by id and assigns it to the target's
 * field. For the three clickable views it also attaches a debounced listener that calls the
 * matching handler. Those views are kept here so that unbind can remove their listeners after the
 * target's fields are cleared.
 */
package org.meldafen.ecdc.ui.common.dialog.rating;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class RatingDialogFragment_ViewBinding implements Unbinder {
	public RatingDialogFragment target;

	/**
	 * Held only so unbind can detach the click listeners; the fields are nulled there once the
	 * listeners are removed.
	 */
	public View ratingGoodView;
	public View ratingBadView;
	public View buttonMainView;

	@UiThread
	public RatingDialogFragment_ViewBinding(final RatingDialogFragment target, View source) {
		this.target = target;

		View view;
		// The required lookups throw an exception naming the field when the id is missing or the
		// view has another type, so the layout and the field types must agree.
		target.titleTV = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleTV'", TextView.class);
		target.messageTV = Utils.findRequiredViewAsType(source, ViewIds.message, "field 'messageTV'", TextView.class);
		view = Utils.findRequiredView(source, ViewIds.rating_good, "field 'ratingGoodIV' and method 'onRatingGoodClicked'");
		target.ratingGoodIV = Utils.castView(view, ViewIds.rating_good, "field 'ratingGoodIV'", ImageView.class);
		ratingGoodView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRatingGoodClicked();
			}
		});
		view = Utils.findRequiredView(source, ViewIds.rating_bad, "field 'ratingBadIV' and method 'onRatingBadClicked'");
		target.ratingBadIV = Utils.castView(view, ViewIds.rating_bad, "field 'ratingBadIV'", ImageView.class);
		ratingBadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRatingBadClicked();
			}
		});
		view = Utils.findRequiredView(source, ViewIds.button_main, "field 'buttonMain' and method 'onMainButtonClicked'");
		target.buttonMain = Utils.castView(view, ViewIds.button_main, "field 'buttonMain'", Button.class);
		buttonMainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMainButtonClicked();
			}
		});
		target.textRatingPosition = Utils.findRequiredViewAsType(source, ViewIds.text_rating_position, "field 'textRatingPosition'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RatingDialogFragment target = this.target;
		// Because target is nulled on the first call, a second unbind throws instead of clearing
		// the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTV = null;
		target.messageTV = null;
		target.ratingGoodIV = null;
		target.ratingBadIV = null;
		target.buttonMain = null;
		target.textRatingPosition = null;

		ratingGoodView.setOnClickListener(null);
		ratingGoodView = null;
		ratingBadView.setOnClickListener(null);
		ratingBadView = null;
		buttonMainView.setOnClickListener(null);
		buttonMainView = null;
	}
}
