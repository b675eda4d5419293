/*
 * Runs the registration step that chooses a velveto. The arguments stored by newInstance are read
 * back in onAttach. restoreState then builds the presenter from saved state, falling back to the
 * prefill model. Taps on the edit views and the icon go to the presenter, which calls back through
 * the RegistrationView methods to show loading, the busy dialog or the selection group. For
 * location, requestLocationFallback checks the fine-location permission and asks for it with code
 * 1031. onRequestPermissionsResult then either fetches the position or opens the province picker.
 */
package org.meldafen.ecdc.ui.register.velveto;

import register.PagerCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.velveto.VelvetoRegistrationPresenter;
import app.velveto.ExistingVelvetoFragment;
import app.velveto.NewVelvetoFragment;
import app.velveto.RegistrationView;

import app.dialog.AlertDialogBuilder;
import app.dialog.AppDialog;

import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;

import app.ui.binding.ButtonFormBinding;

import app.navigation.Screen;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import registration.ColorResolver;

/**
 * Registration page for choosing a velveto, shown as a frameless dialog. Which presenter drives it
 * depends on the registration type passed to newInstance.
 */
public class RegisterVelvetoFragment extends BaseContentFragment implements RegistrationView {

    /**
     * Also receives a click listener in setupEditListeners and is the group faded in and out by
     * updateNextButton.
     */
    @BindView(org.meldafen.ecdc.R.id.edit_velveto)
    public ViewGroup velvetoSelectionGroup;
    @BindView(org.meldafen.ecdc.R.id.image_icon)
    public View imageIcon;
    @BindView(org.meldafen.ecdc.R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Selects the presenter in restoreState: 1 for existing, 2 for new.
     */
    public int registrationType;
    /**
     * Passed to either presenter and to validateInput when back is pressed.
     */
    public boolean displayType = false;
    public VelvetoRegistrationPresenter presenter;
    /**
     * Used by restoreState only when no saved view model is found.
     */
    public ColorResolver prefillViewModel;
    public PagerCallback callbacks;
    public ButtonFormBinding binding;
    /**
     * Kept between calls so a hidden busy dialog can be shown again instead of rebuilt.
     */
    public AppDialog busyDialog;

    /**
     * The prefill model is stored only when non-null, so getParcelable later yields null for it.
     */
    public static RegisterVelvetoFragment newInstance(int type, boolean displayVelvetoType, ColorResolver prefillViewModel) {
        RegisterVelvetoFragment registerVelvetoFragment = new RegisterVelvetoFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_REGISTRATION_TYPE", type);
        if (prefillViewModel != null) {
            args.putParcelable("VELVETO_PREFILL_VIEWMODEL", prefillViewModel);
        }
        args.putBoolean("PARAM_DISPLAY_TYPE", displayVelvetoType);
        registerVelvetoFragment.setArguments(args);
        return registerVelvetoFragment;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are reread on every attach, so the values always come from the Bundle set in
        // newInstance.
        registrationType = getArguments().getInt("PARAM_REGISTRATION_TYPE");
        displayType = getArguments().getBoolean("PARAM_DISPLAY_TYPE");
        prefillViewModel = getArguments().getParcelable("VELVETO_PREFILL_VIEWMODEL");
        try {
            callbacks = (PagerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement " + getClass().getSimpleName()
                    + ".CallBacks");
        }
    }

    @Override
    public Screen getScreen() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog style with the Holo light theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The data-binding object is kept so setLocationListener can later give it models.
        // ButterKnife then binds the same root view.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.register_page_velveto, container, false);
        rootView = (ViewGroup) binding.getRoot();
        unbinder = ButterKnife.bind(this, rootView);
        requireActivity().invalidateOptionsMenu();
        // Must run after rootView is assigned, since it looks views up in it.
        setupEditListeners();
        return rootView;
    }

    /**
     * onEditProvinceClicked, onEditAreaClicked and onEditVelvetoClicked forward the clicks to
     * presenter.onNextClicked, onAreaSelectionRequested and showVelvetoSearch.
     */
    public final void setupEditListeners() {
        rootView.findViewById(ViewIds.edit_velveto_province).setOnClickListener(this::onEditProvinceClicked);
        rootView.findViewById(ViewIds.edit_velveto_area).setOnClickListener(this::onEditAreaClicked);
        rootView.findViewById(ViewIds.edit_velveto).setOnClickListener(this::onEditVelvetoClicked);
    }

    private void onEditProvinceClicked(View view) {
        presenter.onNextClicked();
    }

    private void onEditAreaClicked(View view) {
        presenter.onAreaSelectionRequested();
    }

    private void onEditVelvetoClicked(View view) {
        presenter.showVelvetoSearch();
    }



    /**
     * Returns the busy flag held by the base fragment.
     */
    @Override
    public boolean shouldShowPrefillMessage() {
        return busy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location request starts only once the view exists, so the presenter's callbacks such
        // as showLocationPrompt and setLoading have views to act on.
        presenter.requestLocationIfNeeded();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // Only applies when the dialog has a window; it sets the slide-in-right animation on
            // that window's attributes.
            attr.windowAnimations = StyleRes.slideInRightDialogAnimation;
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null && presenter.getDataController() != null) {
            // The data controller is stored under the key that restoreState reads. As a result, a
            // recreated fragment resumes with the presenter's data rather than the original
            // prefill.
            outState.putParcelable("PARAM_VIEW_MODEL", presenter.getDataController());
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Whether back is intercepted is decided by the presenter's validation.
        return presenter.validateInput(displayType);
    }

    @Override
    public void restoreState(Bundle state) {
        // Lookup order is saved state, then prefill, and otherwise null is passed to the
        // presenter.
        ColorResolver viewModel = state == null ? null : (ColorResolver) state.getParcelable("PARAM_VIEW_MODEL");
        if (viewModel == null) {
            viewModel = prefillViewModel;
        }
        // Type 1 builds the existing-velveto presenter and type 2 the new-velveto one. Any other
        // value leaves presenter as it was.
        if (registrationType == 1) {
            presenter = new ExistingVelvetoFragment(getActivity(), this, displayType, viewModel);
        } else if (registrationType == 2) {
            presenter = new NewVelvetoFragment(getActivity(), this, displayType, viewModel);
        }
    }

    @Override
    public void showLocationPrompt() {
        // An existing but hidden dialog is re-shown. Otherwise a new dialog is built and stored:
        // non-cancelable, indeterminate, without buttons and ignoring outside touches.
        if (busyDialog != null && !busyDialog.isShowing()) {
            busyDialog.show();
        } else {
            busyDialog = new AlertDialogBuilder(getActivity(), StringResourceIds.register_velveto_area_prefill_busy)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setShowButtons(false)
                    .setIndeterminate(true)
                    .show();
        }
    }

    @Override
    public boolean isProvinceMissing() {
        // True only while the busy dialog is on screen.
        return busyDialog != null && busyDialog.isShowing();
    }

    @Override
    public void hideLoading2() {
        if (busyDialog != null) {
            // Dismissing keeps the reference, so showLocationPrompt can re-show the same dialog.
            busyDialog.dismiss();
        }
    }

    @Override
    public void showLocationPermission() {
        // Forwards to the host pager's onReset.
        callbacks.onReset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1031 is the request code used for the fine location permission
        if (requestCode == 1031) {
            // An empty result array, as when the request is interrupted, is treated like a denial
            // and leads to the province picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.fetchCurrentLocation();
            } else {
                presenter.showProvincePicker();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateNextButton(boolean show, boolean animate) {
        // Nothing to do when the group already has the requested visibility
        if (show ? velvetoSelectionGroup.getVisibility() == View.VISIBLE : velvetoSelectionGroup.getVisibility() == View.GONE) {
            return;
        }
        if (animate) {
            // Alpha runs 0 to 1 when showing and 1 to 0 when hiding, over the platform's medium
            // animation time.
            float start = show ? 0.0f : 1.0f;
            float end = show ? 1.0f : 0.0f;
            AlphaAnimation animation = new AlphaAnimation(start, end);
            animation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            velvetoSelectionGroup.startAnimation(animation);
            if (show) {
                // Made visible at the start so the fade-in can be seen.
                velvetoSelectionGroup.setVisibility(View.VISIBLE);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            velvetoSelectionGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLocationListener(ColorResolver viewModel) {
        // The view model becomes the layout's state model and the presenter its form model.
        binding.setStateModel(viewModel);
        binding.setFormModel(presenter);
    }

    @OnClick(org.meldafen.ecdc.R.id.image_icon)
    public void onIconImageClicked() {
        // The icon is rotated first, then the presenter's onCreateHook runs.
        rotateView(imageIcon);
        presenter.onCreateHook();
    }

    @Override
    public void requestLocationFallback() {
        // When permission is missing, the request uses code 1031, the code
        // onRequestPermissionsResult checks. When it is already granted, the location is fetched
        // at once.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1031);

        } else {
            presenter.fetchCurrentLocation();
        }
    }

    public void dismissView() {
        // Closes this dialog fragment.
        dismiss();
    }

}
