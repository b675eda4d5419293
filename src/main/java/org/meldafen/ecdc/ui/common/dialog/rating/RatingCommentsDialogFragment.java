/*
 * A DialogFragment for writing or editing a comment on a Ratable. newInstance packs the title, the
 * starting comment and the Ratable into arguments, and onCreateView reads them back and fills the
 * title and text field. Send picks a path from whether the starting and current comments are empty
 * and from a config flag. Each saving path writes through SavedStates.updateComment in a Realm
 * instance, with an empty comment stored as null. Cancel dismisses and, when the same flag is set,
 * shows the fireworks thank-you.
 */
package org.meldafen.ecdc.ui.common.dialog.rating;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ConfigResources;
import app.resources2.ViewIds;

import app.dialog.AlertDialogBuilder;
import app.ui.dialog2.FireworksDialog;

import app.content2.SavedStates;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Ratable;

public class RatingCommentsDialogFragment extends DialogFragment {

	@BindView(org.meldafen.ecdc.R.id.title)
	public TextView titleTV;

	@BindView(org.meldafen.ecdc.R.id.message)
	public EditText messageET;

	/**
	 * The comment the dialog opened with; sendFeedback uses it to tell "nothing was ever written"
	 * from "an existing comment was cleared".
	 */
	public String defaultComments;
	/**
	 * The object whose comment is saved, passed unchanged to SavedStates.updateComment.
	 */
	public Ratable ratable;
	/**
	 * The unbinder is null until onCreateView runs, hence the check in onDestroyView.
	 */
	public Unbinder unbinder;

	/**
	 * These argument keys must match the ones read in onCreateView. The bundle is handed over
	 * through setArguments.
	 */
	public static RatingCommentsDialogFragment newInstance(String title, String comments, Ratable ratable) {
		RatingCommentsDialogFragment frag = new RatingCommentsDialogFragment();
		Bundle args = new Bundle();
		args.putString("PARAM_TITLE", title);
		args.putString("PARAM_DEFAULT_COMMENTS", comments);
		args.putParcelable("PARAM_OBJECT_TO_RATE", ratable);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Sets the fade animation style on the window's attributes and makes the window background
		// transparent.
		Window window = getDialog().getWindow();
		if(window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.windowAnimations = StyleRes.fadeDialogAnimation;
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Window window = getDialog().getWindow();
		if(window != null) {
			// A window feature must be requested before content is added, which is why this comes
			// before the view is inflated and returned.
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}

		// The keys must match those written in newInstance; a missing key yields null.
		String title = getArguments().getString("PARAM_TITLE");
		defaultComments = getArguments().getString("PARAM_DEFAULT_COMMENTS");
		ratable = getArguments().getParcelable("PARAM_OBJECT_TO_RATE");

		View view = inflater.inflate(LayoutIds.dialog_user_rating_comments, container, false);
		// The unbinder is kept so that onDestroyView can release the bindings.
		unbinder = ButterKnife.bind(this, view);

		titleTV.setText(title);
		messageET.setText(defaultComments);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if(unbinder != null) {
			unbinder.unbind();
		}
	}

	@OnClick(org.meldafen.ecdc.R.id.button_cancel)
	public void onCancelClicked() {
		dismiss();

		if(getResources().getBoolean(ConfigResources.config_show_last_rating_as_feedback_dialog)) {
			showThankYouToast();
		}
	}

	@OnClick(org.meldafen.ecdc.R.id.button_send)
	public void onSendClicked() {
		sendFeedback();
	}

	public final void sendFeedback() {
		// Worked cases: starting "" with typed "" shows the empty warning; typed "ok" with the
		// flag on shows fireworks and saves; typed "ok" with the flag off shows a thank-you toast
		// and saves; starting "nice" cleared to "" asks before removing.
		if (TextUtils.isEmpty(defaultComments) && TextUtils.isEmpty(messageET.getText().toString())) {
			Toast.makeText(getActivity().getApplicationContext(), StringResourceIds.message_rating_feedback_empty, Toast.LENGTH_SHORT).show();
		} else if(!TextUtils.isEmpty(messageET.getText().toString()) && getResources().getBoolean(ConfigResources.config_show_last_rating_as_feedback_dialog)) {
			showThankYouToast();
			saveFeedback();
			dismiss();
		} else if (!TextUtils.isEmpty(messageET.getText().toString()) && !getResources().getBoolean(ConfigResources.config_show_last_rating_as_feedback_dialog)) {
			Toast.makeText(getActivity().getApplicationContext(), StringResourceIds.message_rating_feedback_thank_you, Toast.LENGTH_SHORT).show();
			saveFeedback();
			dismiss();
		} else {
			// the comment was cleared: ask before removing the saved feedback
			new AlertDialogBuilder(getContext(), StringResourceIds.message_rating_feedback_remove_ask)
					.setOkText(StringResourceIds.yes)
					.setCancelText(StringResourceIds.no)
					.setOkListener(this::onRemoveFeedbackConfirmed)
					.show();
		}
	}

	private void onRemoveFeedbackConfirmed() {
		// The text is empty on this path, so saveFeedback stores null for the comment.
		Toast.makeText(getActivity().getApplicationContext(), StringResourceIds.message_rating_feedback_removed, Toast.LENGTH_SHORT).show();
		saveFeedback();
		dismiss();
	}

	public final void saveFeedback() {
		try (Realm realm = Realm.getDefaultInstance()) {
			// An empty field is saved as null and not as an empty string; the Realm instance is
			// closed by try-with-resources.
			SavedStates.updateComment(realm, ratable, TextUtils.isEmpty(messageET.getText().toString()) ? null : messageET.getText().toString());
		}
	}

	public final void showThankYouToast() {
		new FireworksDialog(getContext())
				.setIconRes(Drawable2.ic_insert_emoticon_white_24dp)
				.setTitleRes(StringResourceIds.activity_message_rating_thank_you)
				.build();
	}
}
