package zzdebug;

import android.os.Bundle;
import app.data.realm.UserProfileQueries;
import com.google.firebase.messaging.RemoteMessage;
import io.realm.Realm;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.fcm.EcdcFirebaseMessagingService;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Test public void debug() {
        MainActivity main = MainScreen.start(app, true);
        Bundle data = new Bundle();
        data.putString("title", "T"); data.putString("message", "M"); data.putString("type", "9");
        Robolectric.buildService(EcdcFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        try (Realm r = Realm.getDefaultInstance()) {
            System.out.println("DBG module=" + UserProfileQueries.findDefaultProfile(r).getCurrentModule() + " lang=" + UserProfileQueries.findDefaultProfile(r).getCurrentLanguage()+ " start=" + UserProfileQueries.findDefaultProfile(r).getContentStartDate());
            for (Message m : r.where(Message.class).findAll()) System.out.println("DBG msg " + m.getTitle() + " type=" + m.getType() + " mod=" + m.getModuleId() + " lang=" + m.getLanguage() + " day=" + m.getDayNumber() + " persist=" + m.getPersist());
        }
    }
}
