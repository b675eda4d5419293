/*
 * Shows one of two text screens, help or info, chosen by the integer item id in the fragment
 * arguments. onCreate loads the default user profile from Realm. onCreateView then reads the id,
 * binds the views and renders the text in the profile's language. The same render runs again
 * whenever a ValueHolder event arrives on the event bus between onStart and onStop. Links in the
 * text are made clickable and handed to LinkOpener with the hosting activity.
 */
package org.meldafen.ecdc.ui.help;

import app.replace.LocalizedStrings;
import app.navigation.Screen;
import app.data.realm.UserProfileQueries;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import injection.SettingsThemeColors;
import app.ui.base.BaseFragment;
import data.ValueHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import links.LinkClickListener;
import links.LinkOpener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class HelpFragment extends BaseFragment implements SettingsThemeColors {
	
	@BindView(org.meldafen.ecdc.R.id.content_image)
	public ImageView contentImage;
	@BindView(org.meldafen.ecdc.R.id.content_text)
	public TextView contentText;
	
	public UserProfile userProfile;
	
	/**
	 * Value 1 selects the help content and 2 shows the image. It is -1 when no arguments were
	 * supplied, and 0 when the arguments lack the key, since Bundle.getInt falls back to 0.
	 */
	public int itemId;
	
	/**
	 * Only 2 shows the image; any other id, including -1 or 0, removes it from the layout with
	 * GONE.
	 */
	public final void updateImageVisibility(int type) {
		if (type == 2) {
			contentImage.setVisibility(View.VISIBLE);
		} else {
			contentImage.setVisibility(View.GONE);
		}
	}
	
	public final void displayContent(UserProfile userProfile) {
		// A null profile leaves the text view untouched, so the layout's own text stays.
		if (userProfile != null) {
			// itemId 1 picks the help string for the profile's language and any other id picks the
			// info string; the resource is parsed as HTML before display.
			contentText.setText(Html.fromHtml(getString((itemId == 1) ? LocalizedStrings.helpText(userProfile.getCurrentLanguage()) : LocalizedStrings.infoText(userProfile.getCurrentLanguage()))));
			// Runs after setText because Linkify scans the text already set, turning URLs, email
			// addresses and phone numbers into spans.
			Linkify.addLinks(contentText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
		}
	}
	
	public void openUrl(Context context, String url) {
		LinkOpener.open(context, url);
	}
	
	@Override
	public String getSubtitle() {
		// For id 1 this is the plain help title; otherwise it is the info title formatted with the
		// app name as its argument.
		return (itemId == 1) ? getString(StringResourceIds.help_title) : getString(StringResourceIds.info_title,
		                                          getString(StringResourceIds.app_name));
	}
	
	@Override
	public int getSettingsColor() {
		return ColorIds.colorAppThemeHelp;
	}
	
	@Override
	public int getAccentColor() {
		return ColorIds.colorAppThemeHelpAccent;
	}
	
	@Override
	public Screen getScreen() {
	    return Screen.HELP;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded here so it is already set when onCreateView calls displayContent.
		userProfile = UserProfileQueries.findDefaultProfile(getRealm());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		Bundle arguments = getArguments();
		itemId = arguments != null ? arguments.getInt("PARAM_ITEM_ID") : -1;
		
		setHasOptionsMenu(true);
		rootView = (ViewGroup) inflater.inflate(LayoutIds.help_fragment, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		// Link clicks go through openUrl with the hosting activity instead of the default link
		// handling.
		contentText.setMovementMethod(
				new LinkClickListener() {
					
					@Override
					public void onLinkClicked(String url) {
						openUrl(getActivity(), url);
					}
				}
		);
		
		// The item id doubles as the image type, so only item 2 shows the image.
		updateImageVisibility(itemId);
		displayContent(userProfile);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onSyncFinishedEvent is delivered while the screen is started.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so no events reach this fragment once it is
		// stopped.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSyncFinishedEvent(ValueHolder finishedEvent) {
		// Re-renders with the profile loaded in onCreate; the event's own value is not read.
		displayContent(userProfile);
	}
}
