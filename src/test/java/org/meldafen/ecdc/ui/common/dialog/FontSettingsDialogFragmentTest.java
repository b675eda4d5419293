package org.meldafen.ecdc.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSettingsDialogFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static void slide(SeekBar slider, int progress) {
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        AppTestRule.idle(0);
    }

    /** C12: the text size slider sizes the open page's text; the volume slider sets the music volume. */
    @Test
    public void changesTheTextSizeAndTheVolume() {
        FragmentActivity main = ContentScreens.start(app);
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        request.setCount(1);
        request.setSectionId(1);
        ContentPageItemButtonsFragment page = (ContentPageItemButtonsFragment) ContentScreens.open(main, request);

        shadowOf(main).clickMenuItem(R.id.action_font_settings);
        AppTestRule.idle(0);
        FontSettingsDialogFragment font = (FontSettingsDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("FontSettingsDialogFragment");
        slide(font.fontSizeSlider, 2);
        assertEquals(22, AppPrefs.FontPrefs.getFontSize(main));
        TextView text = (TextView) page.contentContainer.getChildAt(0);
        assertEquals(22f * main.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);

        shadowOf(main).clickMenuItem(R.id.action_audio_settings);
        AppTestRule.idle(0);
        AudioSettingsDialogFragment volume = (AudioSettingsDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("AudioSettingsDialogFragment");
        slide(volume.volumeSlider, 3);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
