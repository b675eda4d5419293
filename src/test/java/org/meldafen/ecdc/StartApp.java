package org.meldafen.ecdc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command (not a test; run with {@code ./build.sh test -Dtest=StartApp}): starts the
 * backend stand-in, launches the app from the launcher intent under Robolectric, follows the
 * activities it opens, prints the activity, fragments and dialog it reaches, and saves the screen
 * as a PNG (system property ecdc.png, default target/start.png). With -Decdc.registered=true the
 * app starts with a registered user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public AppTestRule start = new AppTestRule();

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("ecdc.registered")) start.registeredUser();
        Activity activity = start.launch();
        while (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            activity = AppTestRule.next(activity);
            AppTestRule.idle(3000);
        }
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) fragments.append(' ').append(f.getClass().getName());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("fragments:" + (fragments.length() == 0 ? " none" : fragments));
        System.out.println("dialog: " + (dialogShown ? dialog.getClass().getName() : "none"));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogShown) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        String png = System.getProperty("ecdc.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }
}
