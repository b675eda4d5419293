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

import io.realm.l0_2;

import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class BaseFragment extends androidx.fragment.app.c_2 implements NavigationHost {

    @Override
    public Dialog E4(Bundle savedInstanceState) {
        // Back presses reach the default handling only when shouldInterceptBack returns false.
        return new Dialog(a2(), D4()) {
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
    public l0_2 realm;
    public OnAttachListener listener;
    public ViewGroup rootView;
    public Unbinder unbinder;
    public String primaryText;
    public String secondaryText;
    public void showLoading() {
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
        UserProfile userProfile = UserProfileQueries.findDefaultProfile(getRealm());
        String intro = C2(StringResourceIds.share_default_body, userProfile.getDisplayName());
        String subject = B2(StringResourceIds.share_default_subject);
        ShareHelper.share(h2(), subject, TextUtils2.fromHtml(intro).toString());
        GeneralLog.logSectionOpen(userProfile.getCurrentLanguage(), h2());
    }
    public void setListener2(OnAttachListener listener) {
        this.listener = listener;
    }
    @Override
    public void W2(final Context context) {
        super.W2(context);
        // The listener is optional and cleared in h3, so only one registered before attaching is
        // notified.
        if(listener != null) {
            listener.onAttached(this);
        }
    }

    @Override
    public void Z2(final Bundle savedInstanceState) {
        super.Z2(savedInstanceState);
        // Bottom padding stays 0 when there are no arguments or the key is absent.
        if (f2() != null) {
            bottomPadding = f2().getInt("PARAM_BOTTOM_PADDING", 0);
        }

        // Opens a realm when there is none or u0() returns true; t4 repeats the same check when
        // the fragment becomes visible.
        if(realm == null || realm.u0()) {
            realm = l0_2.R0();
        }
    }

    @Override
    public void e3() {
        super.e3();
        realm.close();
    }

    @Override
    public void g3() {
        super.g3();
        if(unbinder != null) {
            unbinder.a();
        }
    }

    @Override
    public void h3() {
        super.h3();
        listener = null;
    }
    public l0_2 getRealm() {
        return realm;
    }
    @Override
    public void t4(boolean isVisibleToUser) {
        super.t4(isVisibleToUser);
        if(isVisibleToUser) {
            if (realm == null || realm.u0()) {
                realm = l0_2.R0();
            }
        }
        setBusy(isVisibleToUser);
    }
    @Override
    public void u3() {
        super.u3();
        if(E2()) {
            setBusy(true);
        }
    }

    @Override
    public void v3(Bundle outState) {
        super.v3(outState);
    }

    @Override
    public void x3() {
        super.x3();

        setBusy(false);
    }
    @Override
    public int getScreenId() {
        // -1 means this fragment reports no screen id of its own.
        return -1;
    }
    public void rotateView(View view) {
        // Three full turns (360 * 3 = 1080 degrees) over 1400 ms, slowing toward the end.
        view.animate().rotationYBy(360 * 3).setDuration(1400).setInterpolator(new DecelerateInterpolator()).start();
    }
    /**
     * property to keep track of current loading state
     */
    public boolean busy = false;

    /**
     * Does nothing when the value is unchanged or F2() is null, and busy then keeps its old value.
     * Overrides of showLoading or hideLoading therefore run only on a real change.
     */
    public final void setBusy(boolean value) {
        if(this.busy == value) {return;}
        if(this.F2() == null) {
            return;
        }
        // busy is updated before the hook runs, so overrides already see the new value.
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

    public boolean isToolbarHidden() {return false;}
    public boolean shouldInterceptBack() {
        return false;
    }

}
