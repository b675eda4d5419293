/*
 * Shows one message, with its title, body text and icon, in a layout picked by a config integer
 * and inflated under the messages theme. The presenter is built in restoreState from the item id
 * that onCreateView reads from the arguments, and it calls back through showMessage and showIcon.
 * showLoading and hideLoading also send review events tagged with the item, the day and the
 * current language. While the fragment is started it listens on the default EventBus and rescales
 * both text views whenever an IndexHolder event arrives.
 */
package org.meldafen.ecdc.ui.content.message.single;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics.ReviewLog;
import base.AppContext;
import app.feature.message.MessagePresenter;
import app.feature.message.MessageView;
import app.format.ViewUtils;
import app.holder.IndexHolder;
import app.navigation.Screen;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import injection.SettingsThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.R;

public class MessageSingleFragment extends BaseContentFragment implements MessageView, SettingsThemeColors {

    /**
     * Set only in restoreState, and showLoading and hideLoading dereference it, so it must exist
     * before either of them runs.
     */
    public MessagePresenter presenter;
    /**
     * Both ids stay -1 when the fragment has no arguments, and that -1 then goes to ReviewLog and
     * to the presenter.
     */
    public int itemId = -1;
    public int dayNumber = -1;

    @BindView(R.id.text_message_title) public TextView titleTv;
    @BindView(R.id.text_message) public TextView messageTv;
    @BindView(R.id.image_message) public ImageView messageIv;


    @Override
    public void showMessage(String title, String message) {
        // When the config flag hides the title, the view is collapsed and the title text is never
        // set.
        if (getContext().getResources().getBoolean(R.bool.config_hide_message_single_title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        messageTv.setText(message);
    }

    @Override
    public void showIcon(int resId) {
        messageIv.setImageResource(resId);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The review notification goes out after the base class has hidden the loading state, and
        // it carries the current language from the presenter's user profile.
        ReviewLog.sendReviewNotification(getContext(), itemId, dayNumber, presenter.getUserProfile().getCurrentLanguage());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        ReviewLog.sendReviewAlert(getContext(), itemId, dayNumber, presenter.getUserProfile().getCurrentLanguage());
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.messages_header);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // Cloning the inflater over a ContextThemeWrapper makes every view inflated below pick up
        // the message theme's attributes, not the activity's.
        final int themeResId = R.style.ThemeMessages;
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), themeResId));

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = (ViewGroup) themedInflater.inflate(
                resolveLayoutId(getContext()),
                container,
                false);
        unbinder = ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for an absent key, so arguments without these keys give 0
            // rather than -1.
            itemId = args.getInt("PARAM_ITEM_ID");
            dayNumber = args.getInt("PARAM_DAY_NUMBER");
        }

        // display type 2 is the fancy layout with its own scroll background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && getContext().getResources().getInteger(R.integer.config_message_single_display_type) == 2) {
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.fancy_scroll);
            scrollView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_message_fancy_single_content_background));
        }

        // Runs after ButterKnife.bind, because updateTextSizes dereferences the bound text views.
        updateTextSizes();

        return rootView;
    }

    /**
     * Title and body both take the same scaled title dimension, applied in raw pixels so the
     * system does not scale it by density again.
     */
    public final void updateTextSizes() {
        Context context = getContext();
        // A detached fragment has no context, and then the sizes are left unchanged.
        if (context != null) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getScaledDimension(getContext(), R.dimen.material_title_text_size));
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getScaledDimension(getContext(), R.dimen.material_title_text_size));
        }
    }

    /**
     * MAIN delivers on the UI thread, which the text views need. The event's content is ignored,
     * so any IndexHolder event only triggers a rescale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IndexHolder holder) {
        updateTextSizes();
    }

    @Override
    public void onStart() {
        // Registration lasts only from onStart to onStop, so font size events posted while the
        // fragment is stopped never reach it.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Falls back to the simple layout for a null context and for any unknown type. For example, 2
     * gives the fancy layout, while 1 or 3 give the simple one.
     */
    public final int resolveLayoutId(Context context) {
        if (context == null) {
            return R.layout.message_simple_single_view;
        }
        int type = context.getResources().getInteger(R.integer.config_message_single_display_type);
        // 1 = simple layout, 2 = fancy layout
        switch (type) {
            case 1:
                return R.layout.message_simple_single_view;
            case 2:
                return R.layout.message_fancy_single_view;
            default:
                return R.layout.message_simple_single_view;
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The context must be an AppContext or the cast throws. The presenter gets whatever itemId
        // holds at this moment.
        presenter = new MessagePresenter((AppContext) getContext(), this, itemId);
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public Screen getScreen() {
        return Screen.MESSAGE_SINGLE;
    }

    @Override
    public int getAccentColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.colorAppThemeMessageAccent;
    }

    @Override
    public int getSettingsColor() {
        return R.color.colorAppThemeMessage;
    }
}
