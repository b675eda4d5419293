package org.meldafen.ecdc.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.SyncState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DbgTest {
    @Rule public AppTestRule rule = new AppTestRule();

    @Test
    public void start() throws Exception {
        rule.registeredUser();
        RuntimeEnvironment.getApplication().getSharedPreferences("ecdc_timer_preferences", Context.MODE_PRIVATE).edit()
            .putLong("TUTORIAL_WALKTHROUGH", System.currentTimeMillis()).commit();
        MainActivity main = AppTestRule.next(rule.launch());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + d + " " + (d != null && d.isShowing()));
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("  shown: " + x + " " + x.isShowing() + " " + shadowOf(x).getClass());
        Fragment f = main.navigator.getCurrentFragment();
        System.out.println("fragment: " + f);
        Intent work = new Intent("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST");
        work.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", new SyncState(true, true, true, 1).toBundle());
        Robolectric.buildService(SyncJobIntentService.class).create().get().onHandleWork(work);
        AppTestRule.idle(1000);
        f = main.navigator.getCurrentFragment();
        System.out.println("fragment after sync: " + f + " " + (f == null ? null : f.getArguments()));
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("  shown: " + x + " " + x.isShowing());
        try (io.realm.Realm r = io.realm.Realm.getDefaultInstance()) {
            for (org.meldafen.ecdc.data.model.content.ContentPage p : r.where(org.meldafen.ecdc.data.model.content.ContentPage.class).findAll())
                System.out.println("page " + p.getId() + " lang=" + p.getLanguage() + " module=" + p.realmGet$moduleId() + " day=" + p.getDayNumber() + " type=" + p.getType() + " theme=" + (p.getTheme()==null?null:p.getTheme().getId()));
            org.meldafen.ecdc.data.model.user.UserProfile up = app.data.realm.UserProfileQueries.findDefaultProfile(r);
            System.out.println("profile module=" + up.getCurrentModule() + " start=" + up.getContentStartDate() + " lang=" + up.getCurrentLanguage() + " msgs=" + r.where(org.meldafen.ecdc.data.model.message.Message.class).count());
        }
        main.onBackPressed(); AppTestRule.idle(1000);
        f = main.navigator.getCurrentFragment();
        System.out.println("fragment after back: " + f);
        if (f instanceof org.meldafen.ecdc.ui.main.home.list.HomeListFragment) {
            RecyclerView rv = ((org.meldafen.ecdc.ui.main.home.list.HomeListFragment) f).recyclerView;
            rv.measure(0,0); rv.layout(0,0,320,480);
            System.out.println("items: " + rv.getAdapter().getItemCount());
            for (Object o : ((app.home.HomeListAdapter) rv.getAdapter()).getItems()) System.out.println("  " + o.getClass().getSimpleName() + " " + ((app.home.item.ListItem) o).getText() + " / " + ((app.home.item.ListItem) o).getTitle());
        }
    }
}
