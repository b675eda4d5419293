/*
 * Shows a small dialog at the top right with a nine-step slider for the app's font size. The
 * slider is set from the stored size when it is built. When the user releases it, the new size is
 * saved in AppPrefs and posted on the default EventBus inside an IndexHolder, so subscribers can
 * apply it. The two static helpers turn sizes into slider steps and back, and both callbacks
 * depend on them.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.holder.IndexHolder;
import app.prefs.AppPrefs;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StyleRes;

public class FontSettingsDialogFragment extends DialogFragment {
    @BindView(org.meldafen.ecdc.R.id.font_size_slider)
    public SeekBar fontSizeSlider;

    public ViewGroup fragmentView;
    public Unbinder unbinder;

    public static FontSettingsDialogFragment newInstance() {
        FontSettingsDialogFragment f = new FontSettingsDialogFragment();

        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    // Each slider step is 4 font size units, starting at 14.
    public static int fontSizeToProgress(int fontSize) {
        // Truncates toward zero. For example, 22 gives 8 * 8 / 32.0 = 2.0, which is progress 2,
        // and 16 gives 0.5, which is progress 0. So a size that is not 14 plus a multiple of 4
        // ends up on the step below it, and a size under 14 gives a negative value.
        return (int) (((fontSize - 14) * 8) / 32.0);
    }

    public static int progressToFontSize(int progress) {
        // Progress 0 gives 14 and progress 8 gives 46, so the slider can produce only the sizes
        // 14, 18, …, 46.
        return progress * 4 + 14;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = StyleRes.slideInRightDialogAnimation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        fragmentView = (ViewGroup) inflater.inflate(LayoutIds.dialog_font_settings, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        initFontSizeSlider();
        return fragmentView;
    }

    public final void initFontSizeSlider() {
        fontSizeSlider.getProgressDrawable().setColorFilter(ContextCompat.getColor(getActivity(), ColorIds.colorAccent), PorterDuff.Mode.SRC_ATOP);
        // Eight steps of 4 cover sizes 14 to 46, and progressToFontSize relies on this range.
        fontSizeSlider.setMax(8);

        int fontSize = AppPrefs.FontPrefs.getFontSize(getContext());
        // A stored size outside 14 to 46 turns into a progress value outside 0 to 8. SeekBar then
        // limits that value to its range.
        fontSizeSlider.setProgress(fontSizeToProgress(fontSize));

        fontSizeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is saved and broadcast only when the user releases the slider, not on
                // every movement, so there is one write and one event per drag.
                int fontSize = progressToFontSize(seekBar.getProgress());
                AppPrefs.FontPrefs.setFontSize(getContext(), fontSize);
                // The event is posted after the preference is saved, so a subscriber that reads
                // AppPrefs will see the new value.
                org.greenrobot.eventbus.EventBus.getDefault().post(new IndexHolder(fontSize));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
