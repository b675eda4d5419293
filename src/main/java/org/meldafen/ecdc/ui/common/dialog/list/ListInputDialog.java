/*
 * An AlertDialog that shows a searchable list. initView inflates the layout, binds the views
 * through ButterKnife and gives the RecyclerView a LinearLayoutManager. The presenter constructor
 * also wires the search field, so each text change goes to presenter.setQuery and Enter goes to
 * submitSearch. The presenter then drives the display through the ListInputView methods. The
 * one-argument constructor sets no presenter and attaches neither search listener.
 * setupScrollListener is never called by a constructor and needs both a presenter and the layout
 * manager from initView.
 */
package org.meldafen.ecdc.ui.common.dialog.list;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listdialog.ListInputPresenter;
import app.listdialog.ListInputView;
import app.listdialog.TextResultCallback;

import app.resources2.AnimationRes;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.format.ViewUtils;

import app.view.widget.RadioListAdapter;

public class ListInputDialog extends AlertDialog implements ListInputView {

	@BindView(org.meldafen.ecdc.R.id.button_clear_search)
	public ImageView buttonClearSearch;

	@BindView(org.meldafen.ecdc.R.id.text_title)
	public TextView textTitle;
	@BindView(org.meldafen.ecdc.R.id.text_subtitle)
	public TextView textSubtitle;

	@BindView(org.meldafen.ecdc.R.id.edittext_search)
	public AppCompatEditText editTextSearch;

	@BindView(org.meldafen.ecdc.R.id.search_box_container)
	public LinearLayout searchBoxContainer;

	@BindView(org.meldafen.ecdc.R.id.text_search_results_hint)
	public TextView textSearchResultHint;

	@BindView(org.meldafen.ecdc.R.id.text_search_results_empty_message)
	public TextView textSearchResultEmptyMessage;

	@BindView(org.meldafen.ecdc.R.id.recycler_values)
	public RecyclerView recyclerView;

	@BindView(org.meldafen.ecdc.R.id.button_action)
	public LinearLayout buttonAction;

	/**
	 * A spacer below the action button; setButtonActionVisible shows and hides it together with
	 * the button.
	 */
	@BindView(org.meldafen.ecdc.R.id.view)
	public View bottomMarginView;

	@BindView(org.meldafen.ecdc.R.id.image_button)
	public ImageView imageActionButton;

	@BindView(org.meldafen.ecdc.R.id.text_button)
	public TextView textActionButton;

	/**
	 * The inflated root, kept so that hideKeyboard can reach a context and a window token.
	 */
	public View dialogView;
	/**
	 * When this is null, the action button only hides the keyboard and dismisses, and no text is
	 * reported.
	 */
	public TextResultCallback actionListener;
	public LinearLayoutManager layoutManager;
	public ListInputPresenter presenter;

	/**
	 * Only the views and layout manager are set up here: presenter stays null and no text watcher
	 * or key listener is attached.
	 */
	public ListInputDialog(Context context) {
		super(context, true, null);
		initView(context);
	}

	public ListInputDialog(Context context, ListInputPresenter presenter) {
		super(context, true, null);
		this.presenter = presenter;
		// initView must run before the two setup calls because they use editTextSearch, which the
		// binding in initView assigns.
		initView(context);
		setupSearchTextWatcher();
		setupSearchKeyListener();
	}

	// Enter on the search field submits the search
	private boolean handleSearchKey(View v, int keyCode,
			KeyEvent event) {
		// A null event counts as a key-down. Returning true consumes Enter, so submitSearch runs
		// once per press and not again on key-up, which falls through to false.
		if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			submitSearch();
			return true;
		}
		return false;
	}

	public void setSearchText(String text) {
		editTextSearch.setText(text);
	}

	public void setSearchResultHint(String hint) {
		textSearchResultHint.setText(hint);
	}

	/**
	 * Hiding the spacer with the button keeps no empty gap where the button was.
	 */
	public void setButtonActionVisible(boolean visible) {
		buttonAction.setVisibility(visible ? View.VISIBLE : View.GONE);
		bottomMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setImageActionButtonVisible(boolean visible) {
		imageActionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTextActionButtonVisible(boolean visible) {
		textActionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setSubtitleVisible(boolean visible) {
		textSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleVisible(boolean visible) {
		textTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void setTitleText(String text) {
		// This writes the empty-results message view. The dialog title is set by setDialogTitle.
		textSearchResultEmptyMessage.setText(text);
	}

	@Override
	public void setProgressVisible(boolean visible) {
		// an empty hint is never shown
		boolean _show = !visible || !TextUtils.isEmpty(textSearchResultHint.getText());
		// Example: visible=true with an empty hint gives _show=false, so the visibility is left as
		// it was; visible=false always makes _show true and sets GONE.
		if (_show) {
			textSearchResultHint.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void showLoading() {
		// Moves the list back to its first item at zero offset.
		layoutManager.scrollToPositionWithOffset(0, 0);
	}

	@Override
	public void setEmptyState(boolean targetShowing, boolean animate) {
		// Both early returns skip the work when the container is already in the requested state,
		// so an animation is not restarted on a view that is already shown or hidden.
		if(searchBoxContainer.getVisibility() == View.VISIBLE && targetShowing) {
			return;
		}
		if(searchBoxContainer.getVisibility() == View.GONE && !targetShowing) {
			return;
		}
		if(animate) {
			// Fade-in when showing, fade-out when hiding; the visibility below is set straight
			// away whether or not an animation was started.
			Animation animation = AnimationUtils.loadAnimation(getContext(), targetShowing? AnimationRes.fade_in_fast : AnimationRes.fade_out_fast);
			searchBoxContainer.setAnimation(animation);
			animation.start();
		}
		searchBoxContainer.setVisibility(targetShowing ? View.VISIBLE : View.GONE);
	}

	@Override
	public void hideAll() {
		// Only the search text is cleared; with the watcher attached, this sends an empty query to
		// presenter.setQuery.
		editTextSearch.setText("");
	}

	@Override
	public void setSearchVisible(boolean visible) {
		// an empty message is never shown
		boolean _show = !visible || !TextUtils.isEmpty(textSearchResultEmptyMessage.getText());
		if (_show) {
			textSearchResultEmptyMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void hideKeyboard() {
		// Returns quietly when there is no inflated view, since there is then no window token to
		// hide the keyboard from.
		if (dialogView == null)
			return;

		InputMethodManager imm = (InputMethodManager) dialogView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
		}
	}

	public void hideKeyboardAndDismiss() {
		hideKeyboard();
		dismiss();
	}

	public final void setupSearchKeyListener() {
		// Keys on the search field are routed to handleSearchKey, which acts only on Enter.
		editTextSearch.setOnKeyListener(this::handleSearchKey);
	}

	public void setupScrollListener() {
		// Call this only after a presenter is set: every scroll sends the deltas and the first
		// visible position to it.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Passes the scroll deltas and layoutManager.findFirstVisibleItemPosition() to the presenter on each scroll.
				presenter.onPageChanged(dx, dy, layoutManager.findFirstVisibleItemPosition());
			}
		});
	}

	public final void setupSearchTextWatcher() {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void 	beforeTextChanged(CharSequence s, int start, int count, int after) { /* unused */}

			@Override
			public void 	onTextChanged(CharSequence s, int start, int before, int count) {
				// The whole current text is sent on every change, not only the edited range.
				String query = s.toString();
				presenter.setQuery(query);
			}

			@Override
			public void 	afterTextChanged(Editable s) {  }
		};


		editTextSearch.addTextChangedListener(textWatcher);
	}

	@SuppressLint("InflateParams")
	public final void initView(Context context) {
		Window window = getWindow();
		if (window != null) {
			// With ADJUST_RESIZE the dialog window resizes when the soft keyboard opens, so the
			// list is shrunk instead of covered.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		// It is inflated with no parent; setView below makes the AlertDialog host it.
		dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_input_search_list, null);
		// Assigns every @BindView field and the click handlers; no bound field may be touched
		// before this line.
		ButterKnife.bind(this, dialogView);
		setView(dialogView);

		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
	}

	@OnClick(org.meldafen.ecdc.R.id.button_action)
	public void onButtonActionClicked() {
		// The dialog is cancelled before the listener gets the current search text; without a
		// listener the keyboard is hidden and the dialog dismissed again.
		hideKeyboard();
		cancel();

		if(actionListener != null)
			actionListener.onResult(editTextSearch.getText().toString());
		else
			hideKeyboardAndDismiss();
	}

	@OnClick(org.meldafen.ecdc.R.id.button_clear_search)
	public void onButtonClearSearchClicked() {
		// The text is not cleared here; the presenter decides what the clear button does.
		presenter.updateClearButton();
	}

	public final void submitSearch() {
		// In auto-dismiss mode Enter behaves like the action button; otherwise it only hides the
		// keyboard and the dialog stays open.
		if(presenter.isAutoDismiss()) {
			onButtonActionClicked();
		} else {
			hideKeyboard();
		}
	}

	public void focusSearch() {
		editTextSearch.requestFocus();
	}

	public void setActionListener(TextResultCallback actionListener) {
		this.actionListener = actionListener;
	}

	public void setActionButtonImage(Drawable drawable) {
		imageActionButton.setImageDrawable(drawable);
	}

	public void setActionButtonText(String text) {
		textActionButton.setText(text);
	}

	public void setAdapter(RadioListAdapter adapter) {
		recyclerView.setAdapter(adapter);
	}

	public void setSubtitle(String text) {
		textSubtitle.setText(text);
	}

	public void setDialogTitle(String text) {
		textTitle.setText(text);
	}

	public void wrapContentHeight() {
		// Changes the RecyclerView's existing layout params in place.
		recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void setListPaddingDp(int left, int top, int right, int bottom) {
		// Each side is given in dp and converted to pixels on its own through ViewUtils.dpToPx.
		recyclerView.setPadding(ViewUtils.dpToPx(left), ViewUtils.dpToPx(top), ViewUtils.dpToPx(right), ViewUtils.dpToPx(bottom));
	}

	public void setSearchHint(String hint) {
		editTextSearch.setHint(hint);
	}
}
