/*
 * Shows a dialog for rating one item, which may be one of several, as good or bad. Its main button
 * either clears the vote or opens a feedback comment dialog. Callers build it with newInstance;
 * the settings travel in the argument bundle and are copied into fields when the view is created,
 * where they set the title colour, the position text and the button state. Each choice is saved
 * through SavedStates in a Realm instance, announced as a RatingEntry on the default EventBus, and
 * then the dialog dismisses itself.
 */
package org.meldafen.ecdc.ui.common.dialog.rating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.content2.SavedStates;
import app.holder.RatingEntry;
import app.data.realm.SavedStateQueries;
import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import app.format.ViewUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;

public class RatingDialogFragment extends DialogFragment {

	/**
	 * Argument keys. newInstance writes each one and onCreateView reads the same keys back, so a
	 * renamed key must change in both places.
	 */
	private static final String PARAM_TITLE = "PARAM_TITLE";
	private static final String PARAM_MESSAGE = "PARAM_MESSAGE";
	private static final String PARAM_OBJECT_TO_RATE = "PARAM_OBJECT_TO_RATE";
	private static final String PARAM_RATING_ITEM_POSITION = "PARAM_RATING_ITEM_POSITION";
	private static final String PARAM_RATING_BUTTON_TYPE = "PARAM_RATING_BUTTON_TYPE";
	private static final String PARAM_DIALOG_COLOUR = "PARAM_DIALOG_COLOUR";
	private static final String PARAM_NUM_OF_RATING_ITEMS = "PARAM_NUM_OF_RATING_ITEMS";

	@BindView(org.meldafen.ecdc.R.id.title) public TextView titleTV;
	@BindView(org.meldafen.ecdc.R.id.message) public TextView messageTV;
	@BindView(org.meldafen.ecdc.R.id.rating_good) public ImageView ratingGoodIV;
	@BindView(org.meldafen.ecdc.R.id.rating_bad) public ImageView ratingBadIV;
	@BindView(org.meldafen.ecdc.R.id.button_main) public Button buttonMain;
	@BindView(org.meldafen.ecdc.R.id.text_rating_position) public TextView textRatingPosition;

	public Unbinder unbinder;

	/**
	 * Copied from the arguments in onCreateView and read by the click handlers and updateButtons.
	 * They keep their defaults, 0 and null, until a view has been created with arguments.
	 */
	public int ratingPosition;
	public int ratingButtonType;
	public Ratable ratable;
	/**
	 * A value of -1 selects the app accent colour. Any other value is used as the colour itself
	 * for the title, the position text, the main button and the rating circles.
	 */
	public int dialogColour;
	public int numOfRatingItems;

	/**
	 * Packs every setting into the argument bundle rather than into fields, so the values survive
	 * the framework recreating the fragment. The ratable must be Parcelable for putParcelable to
	 * accept it.
	 */
	public static RatingDialogFragment newInstance(String title, String message, Ratable ratableItem, int ratingItemPosition, int numOfRatingItems, int ratingButtonType, int dialogColour) {
		RatingDialogFragment fragment = new RatingDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE, title);
		bundle.putString(PARAM_MESSAGE, message);
		bundle.putInt(PARAM_RATING_ITEM_POSITION, ratingItemPosition);
		bundle.putInt(PARAM_RATING_BUTTON_TYPE, ratingButtonType);
		bundle.putParcelable(PARAM_OBJECT_TO_RATE, ratableItem);
		bundle.putInt(PARAM_DIALOG_COLOUR, dialogColour);
		bundle.putInt(PARAM_NUM_OF_RATING_ITEMS, numOfRatingItems);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the dialog exists. It gives the window the slide-in and slide-out animation
		// style and a transparent background, so only the inflated layout is visible.
		Window window = requireDialog().getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.windowAnimations = StyleRes.slideInRightSlideOutLeftDialogAnimation;
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The title feature must be removed before the dialog's content is set, which is why this
		// happens here and not in onActivityCreated.
		Window window = requireDialog().getWindow();
		if (window != null) {
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}
		View view = inflater.inflate(LayoutIds.dialog_user_rating, container, false);
		// Binding assigns the annotated view fields and click handlers; the returned Unbinder is
		// released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);

		// Without arguments the views keep their layout defaults and no field is read or set.
		if (getArguments() != null && isAdded()) {
			String title = getArguments().getString(PARAM_TITLE);
			String message = getArguments().getString(PARAM_MESSAGE);
			ratingPosition = getArguments().getInt(PARAM_RATING_ITEM_POSITION);
			ratingButtonType = getArguments().getInt(PARAM_RATING_BUTTON_TYPE);
			ratable = getArguments().getParcelable(PARAM_OBJECT_TO_RATE);
			dialogColour = getArguments().getInt(PARAM_DIALOG_COLOUR);
			numOfRatingItems = getArguments().getInt(PARAM_NUM_OF_RATING_ITEMS);

			titleTV.setText(title);
			titleTV.setTextColor(dialogColour == -1 ? ContextCompat.getColor(requireContext(), ColorIds.colorAccent) : dialogColour);
			messageTV.setText(message);

			// The position text is 1-based: position 0 of 3 items formats the string with 1 and 3.
			// A single item hides the text with GONE, so it takes no space.
			if (numOfRatingItems > 1) {
				textRatingPosition.setVisibility(View.VISIBLE);
				textRatingPosition.setText(requireContext().getString(StringResourceIds.activity_rating_dialog_position, ratingPosition + 1, numOfRatingItems));
				textRatingPosition.setTextColor(dialogColour == -1 ? ContextCompat.getColor(requireContext(), ColorIds.colorAccent) : dialogColour);
			} else {
				textRatingPosition.setVisibility(View.GONE);
			}

			// When this resource flag is set the main button is hidden, so neither clearing a vote
			// nor the feedback dialog can be reached from this dialog.
			if (getResources().getBoolean(ConfigResources.config_show_last_rating_as_feedback_dialog)) {
				buttonMain.setVisibility(View.GONE);
			}

			updateButtons();
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Both rating handlers persist the rating first, then broadcast a RatingEntry on the default
	 * EventBus, then close the dialog.
	 */
	@OnClick(org.meldafen.ecdc.R.id.rating_good)
	public void onRatingGoodClicked() {
		saveRating(UserRating.GOOD);
		EventBus.getDefault().post(new RatingEntry(ratable, UserRating.GOOD, ratingPosition));
		dismiss();
	}

	@OnClick(org.meldafen.ecdc.R.id.rating_bad)
	public void onRatingBadClicked() {
		saveRating(UserRating.BAD);
		EventBus.getDefault().post(new RatingEntry(ratable, UserRating.BAD, ratingPosition));
		dismiss();
	}

	@OnClick(org.meldafen.ecdc.R.id.button_main)
	public void onMainButtonClicked() {
		// button type 1: the main button clears the vote
		if (ratingButtonType == 1) {
			saveRating(UserRating.NONE);
			// The event is posted only if the ratable still reports a rating other than NONE for
			// this position at this point; the dialog closes either way.
			if (ratable.getUserRating(ratingPosition) != UserRating.NONE)
				EventBus.getDefault().post(new RatingEntry(ratable, UserRating.NONE, ratingPosition));
			dismiss();
		} else {
			// Any other button type opens the feedback comment dialog and leaves this dialog open.
			openFeedbackDialog();
		}
	}

	@Nullable
	public final Drawable getRatingBackground(UserRating userRating, boolean isPositive, Context context) {
		Drawable d = ContextCompat.getDrawable(context, Drawable2.button_activity_accent_oval);
		if (d == null)
			return null;
		Drawable drawable = DrawableCompat.wrap(d);
		if ((isPositive && userRating == UserRating.GOOD) ||
				!isPositive && userRating == UserRating.BAD ||
				userRating == UserRating.NONE) {
			DrawableCompat.setTint(drawable, dialogColour == -1 ? ContextCompat.getColor(context, ColorIds.colorAccent) : dialogColour);
		} else {
			DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorIds.colorButtonDisabled));
		}
		return drawable;
	}

	/**
	 * The text depends on the button type and on whether a rating already exists: type 1 reads as
	 * a clear-vote button, and other types as the feedback opener. Colours and backgrounds need a
	 * Context, so they are applied only while the fragment is added.
	 */
	public void updateButtons() {
		if (ratingButtonType == 1) {
			if (ratable.getUserRating(ratingPosition) == UserRating.NONE) {
				buttonMain.setText(StringResourceIds.rating_dont_vote);
			} else {
				buttonMain.setText(StringResourceIds.rating_dont_vote_already_voted);
			}
		} else {
			buttonMain.setText(StringResourceIds.rating_button_open_feedback_message_dialog);
		}
		if (!isAdded()) return;
		buttonMain.setBackgroundColor(dialogColour == -1 ? ContextCompat.getColor(requireContext(), ColorIds.colorAccent) : dialogColour);
		ViewUtils.setBackgroundCompat(ratingBadIV, getRatingBackground(ratable.getUserRating(ratingPosition), false, requireContext()));
		ViewUtils.setBackgroundCompat(ratingGoodIV, getRatingBackground(ratable.getUserRating(ratingPosition), true, requireContext()));
	}

	public final void openFeedbackDialog() {
		// The transaction is added to the back stack, so back navigation can return from the
		// comment dialog.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		String existingComment = null;

		// Looks up the stored state for this ratable's id to prefill any comment the user already
		// wrote; existingComment stays null when there is none. The Realm instance is closed by
		// try-with-resources before the new dialog is shown.
		try (Realm realm = Realm.getDefaultInstance()) {
			org.meldafen.ecdc.data.model.content.SavedState s = SavedStateQueries.findByPageId(realm, ratable.getId());
			if (s != null) {
				existingComment = s.getUserComment();
			}
		}
		RatingCommentsDialogFragment df =
				RatingCommentsDialogFragment.newInstance(getString(StringResourceIds.rating_feedback_dialog_title),
						existingComment, ratable);
		df.show(ft, "RatingDialogFragment");
	}

	/**
	 * Hands the write to SavedStates.rateItem with a short-lived default Realm instance that is
	 * closed afterwards. requireContext throws if the fragment is detached.
	 */
	public final void saveRating(UserRating userRating) {
		try (Realm realm = Realm.getDefaultInstance()) {
			SavedStates.rateItem(realm, ratable, userRating, ratingPosition, requireContext());
		}
	}
}
