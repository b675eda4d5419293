/*
 * Drives the text size and volume dialogs from the toolbar of a page that is already open. The
 * test starts the app on today's activity and opens the font dialog. It moves each slider through
 * slide, then checks the stored font size, the rendered text size and the music stream volume.
 */
package org.meldafen.ecdc.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.MainScreen;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSettingsDialogFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * setProgress alone does not run the dialog's commit logic, so the listener stored by the
     * shadow is given a stop-tracking event by hand, and idle(0) runs any posted work.
     */
    private static void slide(SeekBar slider, int progress) {
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        AppTestRule.idle(0);
    }

    /** C12: the text size slider sizes the open page's text; the volume slider sets the music volume. */
    @Test
    public void changesTheTextSizeAndTheVolume() {
        MainActivity main = ContentScreens.start(app);
        ContentPageItemButtonsFragment page = ContentScreens.today(main);

        MainScreen.menu(main, R.id.action_font_settings);
        FontSettingsDialogFragment font = (FontSettingsDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("FontSettingsDialogFragment");
        slide(font.fontSizeSlider, 2);
        assertEquals(22, AppPrefs.FontPrefs.getFontSize(main));
        TextView text = (TextView) page.contentContainer.getChildAt(0);
        // getTextSize is in pixels: 22 sp times scaledDensity, for example 22 px at a density of
        // 1.0, with half a pixel of tolerance.
        assertEquals(22f * main.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);

        // onPrepareOptionsMenu always hides and disables this action; its handler is called directly.
        shadowOf(main).clickMenuItem(R.id.action_audio_settings);
        AppTestRule.idle(0);
        AudioSettingsDialogFragment volume = (AudioSettingsDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("AudioSettingsDialogFragment");
        slide(volume.volumeSlider, 3);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The slider's progress of 3 is read back unchanged as the music stream's volume.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
