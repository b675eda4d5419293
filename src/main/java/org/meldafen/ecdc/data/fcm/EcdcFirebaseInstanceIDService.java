package org.meldafen.ecdc.data.fcm;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.meldafen.ecdc.data.connect.request.FCMTokenRequest;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;

import app.prefs.AppPrefs;

/**
 * Sends the device's push token to the server whenever Firebase renews it. The token pref records
 * that the server holds the current token.
 */
public class EcdcFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        sendToken(this);
    }

    public static void sendToken(Context context) {
        String token = FirebaseInstanceId.getInstance().getToken();
        FCMTokenRequest request = new FCMTokenRequest(AppPrefs.DeviceInfoPrefs.getInstallationId(context), token);
        new UserDeviceInfoSender(context).saveFcmTokenAtServer(request, saved -> {
            if (saved) {
                AppPrefs.FcmTokenPrefs.setFcmToken(context, token);
            } else {
                AppPrefs.FcmTokenPrefs.clearFcmToken(context);
            }
        });
    }
}
