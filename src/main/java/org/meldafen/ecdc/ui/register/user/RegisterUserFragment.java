/*
 * Shows a registration page that hands each user action to a RegisterUserPresenter and reports the
 * chosen user type to the host's PagerCallback. newInstance stores the arguments, and onAttach
 * reads them back. When displayType is true, onCreate applies a frameless dialog style.
 * onCreateView inflates a data-binding layout, binds views with ButterKnife, fills two templated
 * labels and starts a font download. restoreState builds the presenter from any profile that
 * onSaveInstanceState saved, and the presenter drives the page through onProfileChanged and
 * setVelvetoUsageVisible. A background looper for font fetching is started on first use and quit
 * in onDestroy.
 */
package org.meldafen.ecdc.ui.register.user;

import register.PagerCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.AppContext;

import app.resources2.ArrayRes;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import gh.RegisterUserPresenter;
import gh.RegisterUserView;

import app.profile.state.ProfileState;

import app.ui.binding.RegisterFormBindingBase;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

/**
 * Registration page for a user's type, names, phone and velveto usage. When displayType is true it
 * is styled as a frameless dialog with its own background. The host context must implement
 * PagerCallback, or attaching fails.
 */
public class RegisterUserFragment    extends BaseContentFragment
                                     implements RegisterUserView {

    /**
     * Bundle keys: the first two carry the newInstance arguments, and the third holds the
     * ProfileState parcel written by onSaveInstanceState.
     */
    private static final String PARAM_DISPLAY_TYPE = "PARAM_DISPLAY_TYPE";
    private static final String PARAM_SHOW_PHONE_NUMBER_FIELD = "PARAM_SHOW_PHONE_NUMBER_FIELD";
    private static final String PARAM_VIEW_MODEL = "PARAM_VIEW_MODEL";

    /**
     * Both flags go into the arguments bundle so they survive the fragment being recreated.
     * onAttach reads them back, so a fragment built without this factory has no arguments to read.
     */
    public static RegisterUserFragment newInstance(boolean displayType, boolean showPhoneNumberField) {

        Bundle args = new Bundle();
        args.putBoolean(PARAM_DISPLAY_TYPE, displayType);
        args.putBoolean(PARAM_SHOW_PHONE_NUMBER_FIELD, showPhoneNumberField);

        RegisterUserFragment fragment = new RegisterUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are filled by the view binder when onCreateView calls ButterKnife.bind, and its
     * unbind sets them back to null.
     */
    @BindView(org.meldafen.ecdc.R.id.button_continue)    public Button buttonContinue;
    @BindView(org.meldafen.ecdc.R.id.input_velveto_usage_title) public TextView inputVelvetoUsageTitle;
    @BindView(org.meldafen.ecdc.R.id.input_velveto_usage_container) public ViewGroup getInputVelvetoUsageContainer;
    @BindView(org.meldafen.ecdc.R.id.image_icon)         public ImageView imageIcon;

    @BindView(org.meldafen.ecdc.R.id.radio_teacher)      public TextView radioTeacher;
    @BindView(org.meldafen.ecdc.R.id.radio_parent)       public TextView radioParent;
    @BindView(org.meldafen.ecdc.R.id.radio_velveto_yes)   public TextView radioVelvetoYes;
    @BindView(org.meldafen.ecdc.R.id.radio_velveto_no)    public TextView radioVelvetoNo;

    /**
     * onAttach sets displayType and showPhoneNumber, and restoreState passes both to the
     * presenter. handler stays null until getFontHandler first runs and again after onDestroy.
     */
    public boolean                     displayType;
    public boolean                     showPhoneNumber;
    public RegisterUserPresenter       presenter;
    public PagerCallback               callBacks;
    public RegisterFormBindingBase     binding;
    public Handler                     handler;

    /**
     * Back handling is left entirely to the presenter, which also receives displayType. The result
     * is returned unchanged.
     */
    @Override
    public boolean shouldInterceptBack() {
        return presenter.handleBack(displayType);
    }

    @Override
    public void setVelvetoUsageVisible(boolean visible, boolean show_animation) {

        // Nothing to do when the views already have the requested visibility and are fully shown
        boolean change = (inputVelvetoUsageTitle.getVisibility() != (visible ? View.VISIBLE : View.GONE))
                || (visible && inputVelvetoUsageTitle.getAlpha() < 1f);
        // The alpha test catches an interrupted fade. For example, a title that is VISIBLE at
        // alpha 0.4 still counts as a change, so a request to show it fades it in again.
        if (!change) {
            return;
        }
        // With animation, fadeIn and fadeOut set visibility themselves. When hiding, the views
        // stay VISIBLE until the fade ends and only then become GONE.
        if (show_animation) {
            if (visible) {
                fadeIn(getInputVelvetoUsageContainer);
                fadeIn(inputVelvetoUsageTitle);
            } else {
                fadeOut(getInputVelvetoUsageContainer);
                fadeOut(inputVelvetoUsageTitle);
            }
        } else {
            // Without animation, only visibility is set. Alpha is left at whatever value an
            // earlier fade reached.
            inputVelvetoUsageTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
            getInputVelvetoUsageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Screen getScreen() {
        return null;
    }

    @Override
    public void onProfileChanged(ProfileState profile) {
        // executePendingBindings applies the new model immediately instead of on the next frame.
        // The pager is then told the profile's type.
        binding.setModel(profile);
        binding.executePendingBindings();
        callBacks.onPageSelected(profile.getType());
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void restoreState(Bundle state) {

        // The bundle may be null, and a bundle saved without a profile leaves currentProfile null
        // too. The presenter receives null in both cases. The cast requires the host activity to
        // be an AppContext.
        ProfileState currentProfile = null;
        if (state != null) {
            currentProfile = state.getParcelable(PARAM_VIEW_MODEL);
        }
        presenter = new RegisterUserPresenter((AppContext) requireActivity(), this, currentProfile, displayType, showPhoneNumber);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be present; if getArguments() returned null, these calls would throw. The
        // cast below turns a host that is not a PagerCallback into a ClassCastException with a
        // readable message.
        displayType = getArguments().getBoolean(PARAM_DISPLAY_TYPE);
        showPhoneNumber = getArguments().getBoolean(PARAM_SHOW_PHONE_NUMBER_FIELD);

        displayType = getArguments().getBoolean(PARAM_DISPLAY_TYPE);
        try {
            callBacks = (PagerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement " + getClass().getSimpleName() + ".CallBacks");
        }
    }

    /**
     * Starts a single thread named "fonts" on first call and reuses it afterwards. requestFont
     * uses it to fetch fonts off the main thread.
     */
    public final Handler getFontHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            handler = new android.os.Handler(handlerThread.getLooper());
        }
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (displayType) {
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due finish before the looper stops. Setting handler to
        // null means a later getFontHandler call would start a fresh thread.
        if (handler != null) {
            handler.getLooper().quitSafely();
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: the binding root must exist before ButterKnife.bind, and the bound
        // TextViews must be set before their text is changed or loadFonts can apply a typeface.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.register_page_user, container, false);
        rootView = (ViewGroup) binding.getRoot();
        unbinder = ButterKnife.bind(this, rootView);

        requireActivity().invalidateOptionsMenu();

        // Both labels are format strings filled with the same institution phrase.
        this.radioTeacher.setText(getString(StringResourceIds.register_parent_partitioner_teacher, getString(StringResourceIds.velveto_institution_with_adjective)));
        this.inputVelvetoUsageTitle.setText(getString(StringResourceIds.register_velveto_usage_question, getString(StringResourceIds.velveto_institution_with_adjective)));

        loadFonts();

        // Only the dialog form paints its own background, matching the frameless style chosen in
        // onCreate.
        if (displayType) {
            rootView.setBackgroundResource(Drawable2.bg_register);
        }
        return rootView;
    }

    /**
     * Starting from alpha 0 makes the fade show even on a view that was already visible. Setting
     * the listener to null removes a pending fadeOut end action, so that action cannot hide the
     * view after it has faded back in.
     */
    public final void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setListener(null).start();
    }

    /**
     * The view is hidden only when the fade ends. Until then it stays VISIBLE with falling alpha,
     * which setVelvetoUsageVisible's alpha check detects.
     */
    public final void fadeOut(View view) {
        view.setAlpha(1f);
        view.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Asks a downloadable-font provider, whose identity is checked against the certificate array,
     * for a typeface. The result is applied to the four choice labels.
     */
    public final void loadFonts() {

        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms",
                "name=",
                ArrayRes.com_google_android_gms_fonts_certs);

        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(final Typeface typeface) {
                // The result can arrive after the fragment has been removed, so it is ignored
                // unless the fragment is still added.
                if (!isAdded()) {
                    return;
                }
                applyTypeface(typeface);
            }

            // On failure, the labels keep the typeface set by their layout.
            @Override
            public void onTypefaceRequestFailed(int reason) {
            }
        };

        FontsContractCompat.requestFont(requireActivity(), fontRequest, callback, getFontHandler());
    }

    public final void applyTypeface(Typeface typeface) {
        radioTeacher.setTypeface(typeface);
        radioParent.setTypeface(typeface);
        radioVelvetoYes.setTypeface(typeface);
        radioVelvetoNo.setTypeface(typeface);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The profile is saved only when a presenter exists and holds state. Otherwise
        // restoreState finds no parcel and passes null on.
        if (presenter != null && presenter.getProfileState() != null) {
            outState.putParcelable(PARAM_VIEW_MODEL, presenter.getProfileState());
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @OnClick(org.meldafen.ecdc.R.id.button_continue)
    public void onContinueButtonClicked() {
        // All continue logic lives in the presenter, which receives the pager callback.
        presenter.onContinueClicked(callBacks);
    }

    @OnClick(org.meldafen.ecdc.R.id.input_firstname_container)
    public void onFirstNameInputClicked() {
        presenter.onFirstNameClicked();
    }

    @OnClick(org.meldafen.ecdc.R.id.input_lastname_container)
    public void onLastNameInputClicked() {
        presenter.onLastNameClicked();
    }

    @OnClick(org.meldafen.ecdc.R.id.input_phone_container)
    public void onPhoneInputClicked() {
        presenter.onPhoneClicked();
    }

    @OnClick(org.meldafen.ecdc.R.id.image_icon)
    public void onIconImageClicked() {
        rotateView(imageIcon);
        presenter.onIconClicked();
    }

    @OnClick(org.meldafen.ecdc.R.id.radio_teacher)
    public void onRadioTeacherClicked() {
        // Teacher maps to selectUserType(false) and parent to selectUserType(true). The returned
        // type goes to onPageSelected, just as onProfileChanged reports the profile's type.
        int type = this.presenter.selectUserType(false);
        this.callBacks.onPageSelected(type);
    }

    @OnClick(org.meldafen.ecdc.R.id.radio_parent)
    public void onRadioParentClicked() {
        int type = this.presenter.selectUserType(true);
        this.callBacks.onPageSelected(type);
    }

    @OnClick(org.meldafen.ecdc.R.id.radio_velveto_yes)
    public void onRadioVelvetoYesClicked() {
        this.presenter.onVelvetoUsageSelected(true);
    }

    @OnClick(org.meldafen.ecdc.R.id.radio_velveto_no)
    public void onRadioVelvetoNoClicked() {
        this.presenter.onVelvetoUsageSelected(false);
    }


}
