/*
 * Binds ListInputDialog's view fields from an inflated source view and wires the clear-search and
 * action buttons to the dialog's click methods. The constructor does all lookups at once. unbind
 * later nulls the same fields and detaches both click listeners. The target reference is set to
 * null on unbind and serves as the flag that stops a second unbind.
 */
package org.meldafen.ecdc.ui.common.dialog.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ListInputDialog_ViewBinding implements Unbinder {
	/**
	 * This is null after unbind; unbind checks it to detect that the bindings were already
	 * cleared.
	 */
	public ListInputDialog target;

	/**
	 * The clickable views are kept so that unbind can remove their listeners after the target
	 * fields are nulled.
	 */
	public View clearSearchButtonView;

	public View actionButtonView;

	public ListInputDialog_ViewBinding(final ListInputDialog target, View source) {
		this.target = target;

		View view;
		// ButterKnife's required lookups fail when the id is missing or has the wrong type, and
		// the quoted field name is used in that error.
		target.textTitle = Utils.findRequiredViewAsType(source, ViewIds.text_title, "field 'textTitle'", TextView.class);
		target.textSubtitle = Utils.findRequiredViewAsType(source, ViewIds.text_subtitle, "field 'textSubtitle'", TextView.class);
		target.editTextSearch = Utils.findRequiredViewAsType(source, ViewIds.edittext_search, "field 'editTextSearch'", AppCompatEditText.class);
		// The view is looked up once as a plain View and then cast, because it is both a field and
		// a click target.
		view = Utils.findRequiredView(source, ViewIds.button_clear_search, "field 'buttonClearSearch' and method 'onButtonClearSearchClicked'");
		target.buttonClearSearch = Utils.castView(view, ViewIds.button_clear_search, "field 'buttonClearSearch'", ImageView.class);
		clearSearchButtonView = view;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding to the dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClearSearchClicked();
			}
		});
		target.searchBoxContainer = Utils.findRequiredViewAsType(source, ViewIds.search_box_container, "field 'searchBoxContainer'", LinearLayout.class);
		target.textSearchResultHint = Utils.findRequiredViewAsType(source, ViewIds.text_search_results_hint, "field 'textSearchResultHint'", TextView.class);
		target.textSearchResultEmptyMessage = Utils.findRequiredViewAsType(source, ViewIds.text_search_results_empty_message, "field 'textSearchResultEmptyMessage'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_values, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, ViewIds.button_action, "field 'buttonAction' and method 'onButtonActionClicked'");
		target.buttonAction = Utils.castView(view, ViewIds.button_action, "field 'buttonAction'", LinearLayout.class);
		actionButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonActionClicked();
			}
		});
		// bottomMarginView is declared as a plain View, so it is stored without a cast.
		target.bottomMarginView = Utils.findRequiredView(source, ViewIds.view, "field 'bottomMarginView'");
		target.imageActionButton = Utils.findRequiredViewAsType(source, ViewIds.image_button, "field 'imageActionButton'", ImageView.class);
		target.textActionButton = Utils.findRequiredViewAsType(source, ViewIds.text_button, "field 'textActionButton'", TextView.class);
	}

	@Override
	public void unbind() {
		ListInputDialog target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textTitle = null;
		target.textSubtitle = null;
		target.editTextSearch = null;
		target.buttonClearSearch = null;
		target.searchBoxContainer = null;
		target.textSearchResultHint = null;
		target.textSearchResultEmptyMessage = null;
		target.recyclerView = null;
		target.buttonAction = null;
		target.bottomMarginView = null;
		target.imageActionButton = null;
		target.textActionButton = null;

		// The listeners are removed so the views no longer call back into the released dialog.
		clearSearchButtonView.setOnClickListener(null);
		clearSearchButtonView = null;
		actionButtonView.setOnClickListener(null);
		actionButtonView = null;
	}
}
