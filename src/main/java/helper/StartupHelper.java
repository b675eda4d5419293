package helper;

import android.app.Activity;

import events.AppOpenedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks the opening of the main screen: the sticky AppOpenedEvent reaches MainActivity when it
 * registers in onStart, and it then starts the app-opened background tasks.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void run(Activity activity) {
        EventBus.getDefault().postSticky(new AppOpenedEvent());
    }
}
