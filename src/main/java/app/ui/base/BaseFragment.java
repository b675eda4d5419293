/*
 * Base fragment, usable as a dialog, that owns a Realm: it is opened in onCreate, reopened when
 * the fragment becomes visible, and closed in onDestroy. The fragment also unbinds views in
 * onDestroyView and notifies an optional attach listener. The busy flag tracks loading. setBusy
 * turns visibility changes, resume and stop into showLoading or hideLoading calls, and it returns
 * early when there is no view. In dialog form, back presses can be swallowed through
 * shouldInterceptBack. The fragment also reads a bottom padding argument and provides share and
 * toolbar hooks.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.analytics.GeneralLog;
import app.format.TextUtils2;
import app.data.realm.UserProfileQueries;
import app.navigation.NavigationHost;
import app.resources2.StringResourceIds;
import app.share.ShareHelper;

import butterknife.Unbinder;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class BaseFragment extends androidx.fragment.app.DialogFragment implements NavigationHost {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom Dialog asks shouldInterceptBack first, so a subclass that returns true keeps
        // the dialog open on back.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!shouldInterceptBack()) {
                    super.onBackPressed();
                }
            }
        };

    }
    public int getBottomPadding() {
        return bottomPadding;
    }

    public int bottomPadding;
    public Realm realm;
    public OnAttachListener listener;
    public ViewGroup rootView;
    public Unbinder unbinder;
    public String titleText;
    public String subtitleText;
    public void showLoading() {
        // showLoading and hideLoading set busy directly. Called from setBusy, they repeat the
        // value it just stored; called on their own, they change busy without setBusy's view
        // check.
        busy = true;
    }
    public void hideLoading() {
        busy = false;
    }
    public static interface OnAttachListener {
        public void onAttached(BaseFragment running);
    }
    @SuppressLint("StringFormatInvalid")
    public void shareContent() {
        // Assumes a default profile exists. The HTML share body is converted to plain text before
        // it is handed to ShareHelper.
        UserProfile userProfile = UserProfileQueries.findDefaultProfile(getRealm());
        String intro = getString(StringResourceIds.share_default_body, userProfile.getDisplayName());
        String subject = getString(StringResourceIds.share_default_subject);
        ShareHelper.share(getContext(), subject, TextUtils2.fromHtml(intro).toString());
        GeneralLog.logSectionOpen(userProfile.getCurrentLanguage(), getContext());
    }
    public void setListener2(OnAttachListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The listener is optional and cleared in onDetach, so only one registered before attaching is
        // notified.
        if(listener != null) {
            listener.onAttached(this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields 0. Without an arguments bundle, bottomPadding keeps its field
            // default of 0.
            bottomPadding = getArguments().getInt("PARAM_BOTTOM_PADDING", 0);
        }

        // Opens a realm when there is none or isClosed() returns true; setUserVisibleHint repeats the same check when
        // the fragment becomes visible.
        if(realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call getRealm still returns the instance, but it is closed.
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    public Realm getRealm() {
        return realm;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible fragment reopens a missing or closed realm; becoming hidden never closes
        // it.
        if(isVisibleToUser) {
            if (realm == null || realm.isClosed()) {
                realm = Realm.getDefaultInstance();
            }
        }
        // Visibility is mirrored into busy: becoming visible leads to showLoading and becoming
        // hidden to hideLoading, subject to setBusy's checks.
        setBusy(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment marked visible shows loading on resume, while onStop always clears it.
        if(getUserVisibleHint()) {
            setBusy(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        setBusy(false);
    }
    @Override
    public int getScreenId() {
        return -1;
    }
    public void rotateView(View view) {
        // 360 * 3 = 1080 degrees, which is three full turns about the Y axis over 1400 ms, slowing
        // toward the end.
        view.animate().rotationYBy(360 * 3).setDuration(1400).setInterpolator(new DecelerateInterpolator()).start();
    }
    /**
     * property to keep track of current loading state
     */
    public boolean busy = false;

    /**
     * Does nothing when the value is unchanged or getView() is null, and busy then keeps its old value.
     * Overrides of showLoading or hideLoading therefore run only on a real change.
     */
    public final void setBusy(boolean value) {
        // Example: with busy false and a view present, setBusy(true) stores true and calls
        // showLoading; a second setBusy(true) then returns here.
        if(this.busy == value) {return;}
        if(this.getView() == null) {
            return;
        }
        this.busy = value;
        if (value) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public String getSubtitle() {
        return null;
    }

    /** The toolbar title of the screen; null leaves the plain title empty. */
    public String getTitle() {
        return titleText;
    }

    public boolean isToolbarHidden() {return false;}
    public boolean shouldInterceptBack() {
        return false;
    }

}
