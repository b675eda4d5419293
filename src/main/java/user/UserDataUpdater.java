/*
 * Sends the server what it still lacks about this device, but only for a user the server already
 * knows. The device details go out while the saved flag is unset, and the flag takes the result of
 * the save, so a failed save is tried again on the next call. The push token is sent while none is
 * stored in the preferences.
 */
package user;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.prefs.AppPrefs;

import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.fcm.EcdcFirebaseInstanceIDService;
import org.meldafen.ecdc.data.model.user.User;

/**
 * Sends the server what it still lacks about this device once the user is signed in: the device
 * info (again after an app update) and the push token.
 */
public class UserDataUpdater {

    public final Context context;

    public UserDataUpdater(Context context) {
        // Keeps only the application context, so the updater does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void update(Context context, User user) {
        // For a missing user or one not yet known to the server, nothing is sent and no flag
        // changes.
        if (user == null || !user.isAuthenticatedAtServer()) {
            return;
        }
        if (!AppPrefs.DeviceInfoPrefs.isDeviceInfoSaved(this.context)) {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            // The screen size is sent as width x height in pixels, for example 1080x1920, and the
            // language as the default locale's language code.
            UserDeviceInfoRequest request = new UserDeviceInfoRequest(AppPrefs.DeviceInfoPrefs.getInstallationId(this.context),
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                    metrics.widthPixels + "x" + metrics.heightPixels, Locale.getDefault().getLanguage());
            // The flag is set to whatever the save reports, so false leaves it unset for the next
            // call.
            new UserDeviceInfoSender(this.context).saveUserDeviceInfoAtServer(request,
                    saved -> AppPrefs.DeviceInfoPrefs.setDeviceInfoSaved(this.context, saved));
        }
        if (!AppPrefs.FcmTokenPrefs.hasFcmToken(this.context)) {
            EcdcFirebaseInstanceIDService.sendToken(this.context);
        }
    }
}
