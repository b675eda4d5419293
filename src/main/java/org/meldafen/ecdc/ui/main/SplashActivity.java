/*
 * Chooses and opens the first real screen of the app. onCreate either plays a custom splash (a
 * two-second progress ring plus a shake, shrink and swap of the center image) or goes on at once;
 * on both paths a pending legal agreement consent is asked first, in a dialog whose text holds
 * clickable links to the terms and the privacy policy. Accepting stores the consent on the default
 * user profile in a Realm transaction and then navigates; declining offers a way to reopen the
 * dialog. navigateToNextScreen picks login, registration or the main screen from the stored user
 * and profile, forwards any resolved deep link and finishes this activity.
 */
package org.meldafen.ecdc.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import base.AppContext;
import androidx.appcompat.app.AppCompatDelegate;

import app.resources2.AnimationRes;
import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import io.realm.Realm;

import app.ui.binding.ConsentDialogBinding;
import app.ui.binding.ButtonBaseBinding;
import app.ui.binding.ProgressButtonBinding;

import policy.PolicyLauncher;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

import app.navigation.NavigationRequest;

import androidx.core.content.ContextCompat;

import deeplink.NavigationResolver;

import org.meldafen.ecdc.data.model.PolicyTypes;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.common.CircularProgressBar;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.register.RegisterActivity;

/**
 * Entry screen: shows the optional custom splash, asks for the legal agreement consent
 * when it has not been given yet and then routes to login, registration or the main screen.
 */
public class SplashActivity extends AppContext {

    static {
        // Lets vector drawables load from resources through AppCompat; the static block sets this
        // before any instance inflates views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //
    // Startup
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // With the custom splash, the consent check and navigation wait for the end of the
         // progress animation in showCustomSplash. Otherwise they run at once, and no layout is
         // set for this activity.
         if (getResources().getBoolean(ConfigResources.config_use_custom_splash)) {
            showCustomSplash();
        } else if (isLegalAgreementPending()) {
            showLegalAgreementDialog();
        } else {
            // Realm objects read inside are only valid while this instance is open, and
            // try-with-resources closes it right after navigation.
            try (Realm r = Realm.getDefaultInstance()) {
                navigateToNextScreen(r);
            }
        }
    }

    /**
     * True when the default profile has no legal agreement consent recorded yet; it opens and
     * closes its own Realm instance.
     */
    private boolean isLegalAgreementPending() {
        try (Realm r = Realm.getDefaultInstance()) {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(r);
            return !profile.isLegalAgreementConsentGiven();
        }
    }

    private void navigateToNextScreen(Realm r) {
        final User user = UserQueries.findCurrentUser(r);
        final Class target_activity;

        // A missing user, or one not authenticated at the server, goes to login; only an
        // authenticated user reaches the registration check.
        if (user == null || !user.isAuthenticatedAtServer()) {
            target_activity = LoginActivity.class;
        } else {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(r);
            if (profile.isRegistered()) {
                target_activity = MainActivity.class;
            } else {
                target_activity = RegisterActivity.class;
            }
        }

        final Intent intent = new Intent(this, target_activity);
        // Must run while r is still open, because resolving a deep link queries it.
        putNavRequestExtra(r, intent);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void showLegalAgreementDialog() {
        // Inflated with no parent because the root is handed to the dialog through setView below.
        final ConsentDialogBinding binding = (ConsentDialogBinding) DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.dialog_legal_agreement, null, false);

        binding.titleText.setText(getString(StringResourceIds.dialog_legal_agreement_title, getAppName()));
        binding.marketingCheckBox.setText(getString(StringResourceIds.dialog_legal_agreement_marketing_consent, getAppName()));
        final AlertDialog d =
                new AlertDialog.Builder(this)
                        .create();

        // The trailing space separates the message from the first link text.
        final SpannableStringBuilder sb =
                new SpannableStringBuilder(getString(StringResourceIds.legal_agreement_message, getAppName()) + " ");

        sb.append(getString(StringResourceIds.legal_agreement_terms_and_conditions));
        // The span covers exactly the text just appended: its start is the current length minus
        // that text's length. For example, a 20-character message plus space and a 20-character
        // link give a length of 40 and a span from 20 to 40.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPolicy(PolicyTypes.TERMS_AND_CONDITIONS);
            }
        }, sb.length() - getString(StringResourceIds.legal_agreement_terms_and_conditions).length(), sb.length(), 0);
        sb.append(" and ");
        sb.append(getString(StringResourceIds.legal_agreement_privacy_policy));
        // The same range rule applies to the privacy policy link, measured right after its text is
        // appended.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPolicy(PolicyTypes.PRIVACY_POLICY);
            }
        }, sb.length() - getString(StringResourceIds.legal_agreement_privacy_policy).length(), sb.length(), 0);
        sb.append(".");

        // LinkMovementMethod is what delivers taps on a ClickableSpan to onClick; without it the
        // links render but do nothing.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.messageText.setText(sb, TextView.BufferType.SPANNABLE);
        // Both buttons capture d so that each can dismiss the dialog itself.
        binding.agreeButton.setOnClickListener(v -> acceptLegalAgreement(d, binding, v));
        binding.disagreeButton.setOnClickListener(v -> declineLegalAgreement(d, v));
        // Not cancelable, so Back or a tap outside cannot close the dialog without a choice being
        // made.
        d.setCancelable(false);

        d.setView(binding.getRoot());
        d.show();
    }

    private void acceptLegalAgreement(AlertDialog d, ConsentDialogBinding binding, View v) {
        d.dismiss();
        // The optional marketing checkbox state is stored together with the legal consent.
        acceptAndNavigate(binding.marketingCheckBox.isChecked());
    }

    private void reshowContinueDialog() {
        showContinueDialog();
    }

    private void declineLegalAgreement(AlertDialog d, View v) {
        // The continue option is shown before this dialog is dismissed.
        reshowContinueDialog();
        d.dismiss();
    }

    private void acceptAndNavigate(boolean marketing_consent) {
        try (Realm r = Realm.getDefaultInstance()) {
            // The consent is committed before navigating, so a later launch sees it as given and
            // skips the dialog.
            saveConsentInTransaction(r, marketing_consent);
            navigateToNextScreen(r);
        }
    }

    private void saveConsentInTransaction(Realm r, boolean marketing_consent) {
        // executeTransaction commits the changes together, or cancels them if the lambda throws.
        r.executeTransaction(r2 -> {
            saveConsent(r, marketing_consent, r2);
        });
    }

    /**
     * Has to be called inside a Realm write transaction, since it changes a managed profile.
     * Besides setting both consent flags, it marks the profile dirty.
     */
    public static void saveConsent(Realm r, boolean marketing_consent, Realm r2) {
        final UserProfile profile = UserProfileQueries.findDefaultProfile(r);
        profile.setMarketingConsentGiven(marketing_consent);
        profile.setIsLegalAgreementConsentGiven(true);
        profile.setDirty(true);
    }

    private void openPolicy(PolicyTypes what) {
        PolicyLauncher.launch(this, what);
    }

    /**
     * After the agreement was declined, offers a way back to it.
     */
    private void showContinueDialog() {
        // With the custom splash, the layout already on screen holds a terms button, which is made
        // visible instead of a new dialog being opened.
        if (getResources().getBoolean(ConfigResources.config_use_custom_splash)) {
            final Button button = findViewById(ViewIds.button_terms_and_conditions);
            button.setVisibility(View.VISIBLE);
        } else {
            // The continue layout fills a translucent full-screen dialog that cannot be cancelled,
            // so its action button is the only way on, and that button reopens the agreement
            // dialog.
            ButtonBaseBinding binding = (ButtonBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.dialog_splash_container_continue_legal_agreement, null, true);
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            binding.actionButton.setOnClickListener((v2) -> {
                dialog.dismiss();
                showLegalAgreementDialog();
            });
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            dialog.show();
        }
    }

    private void showCustomSplash() {
        final ProgressButtonBinding
            binding =
                (ProgressButtonBinding) DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.splash_custom, null, false);
        binding.actionButton.setOnClickListener(this::onCustomSplashTapped);
        setContentView(binding.getRoot());

        // Looked up after setContentView, since the progress bar lives in the splash layout just
        // set.
        final CircularProgressBar progressBar = findViewById(ViewIds.progress_bar_custom);
        progressBar.applyStyle(
            ColorIds.md_yellow_400,
            ColorIds.md_yellow_700,
            ColorIds.md_grey_300,
            ContextCompat.getDrawable(this, Drawable2.bg_oval_white),
            12);

        // A two-second fill from 0 to 1; when it ends, the same consent check and navigation as in
        // onCreate run.
        runProgressAnimation(progressBar, 2000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Left by Back or a rotation during the splash: the next screen is not this one's to open.
                if (isFinishing() || isDestroyed()) return;

                if (isLegalAgreementPending()) {
                    showLegalAgreementDialog();
                } else {
                    try (Realm r = Realm.getDefaultInstance()) {
                        navigateToNextScreen(r);
                    }
                }
            }
        });

        // The center image sequence starts 400 ms into the progress fill, so the two overlap.
        new Handler().postDelayed(this::startCenterAnimation, 400);
    }

    /**
     * Opens the agreement dialog without waiting for the progress animation to end.
     */
    private void onCustomSplashTapped(View v) {
        showLegalAgreementDialog();
    }

    private void animateCenterImage() {
        Animation shake = AnimationUtils.loadAnimation(this, AnimationRes.vibrate_earthquake);
        // Shake lasts 100 ms and plays twice more, so about 300 ms in total before the chain
        // continues.
        shake.setDuration(100);
        shake.setRepeatCount(2);
        shake.setInterpolator(new AccelerateInterpolator());

        Animation growOut = AnimationUtils.loadAnimation(this, AnimationRes.grow_out);
        growOut.setInterpolator(new AccelerateDecelerateInterpolator());
        growOut.setDuration(300);

        Animation growIn = AnimationUtils.loadAnimation(this, AnimationRes.grow_in);
        // No start offset, so grow-in begins as soon as the swap calls startAnimation.
        growIn.setStartOffset(0);
        growIn.setDuration(500);
        growIn.setInterpolator(new OvershootInterpolator());

        final Drawable swap_in = ContextCompat.getDrawable(this, Drawable2.image_center_anim_2_custom_splash);

        ImageView image_center = findViewById(ViewIds.image_center);

        // Starts the chain: shake, then grow-out through ShakeThenSwapListener, then the drawable
        // swap and grow-in through SwapImageListener, about 300 + 300 + 500 ms in all.
        image_center.startAnimation(shake);

        shake.setAnimationListener(new ShakeThenSwapListener(this, image_center, growOut, swap_in, growIn));
    }

    private void startCenterAnimation() {
        animateCenterImage();
    }

    public static void updateProgress(CircularProgressBar progressBar,ValueAnimator valueAnimator) {
        // The animated fraction already reflects the interpolator. For example, at 1000 ms of the
        // 2000 ms fill, AccelerateDecelerate gives 0.5.
        float interpolatedProgress = (float) valueAnimator.getAnimatedFraction();
        progressBar.setProgress(interpolatedProgress);
    }

    private void runProgressAnimation(final CircularProgressBar progressBar, int duration, final AnimatorListenerAdapter listener) {
        final ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration);
        valueAnimator.setFloatValues(0f, 1f);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> updateProgress(progressBar, animation));

        // Only onAnimationEnd is forwarded to the caller's listener; its other callbacks are never
        // invoked.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                listener.onAnimationEnd(animation);
            }
        });

        valueAnimator.start();
    }

    private String getAppName() {
        return getString(StringResourceIds.app_name);
    }
    /**
     * Only a launch intent with a data URI can add a navigation request. The URI is resolved using
     * the profile's current language, and nothing is added when the resolver returns null.
     */
    private void putNavRequestExtra(Realm r, Intent i) {
        final Intent launching_intent = getIntent();
        final Uri data = launching_intent.getData();

        if (data != null) {
            final UserProfile profile = UserProfileQueries.findDefaultProfile(r);
            final NavigationResolver
                    resolver =
                    new NavigationResolver(this, profile.getCurrentLanguage());
            NavigationRequest req = resolver.resolve(r, data.toString());
            if (req != null) {
                i.putExtra("PARAM_OPEN_APP_NAV_REQUEST", req);
            }
        }
    }
}
