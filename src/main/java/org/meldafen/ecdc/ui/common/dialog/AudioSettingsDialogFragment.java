/*
 * Shows a small dialog at the top right with a slider that sets the device's music-stream volume
 * and an icon that shows whether that volume is zero. onCreateView inflates the layout, binds the
 * views through ButterKnife, gets the AudioManager and only then calls initVolumeSlider, which
 * needs both. The volume is written only when the user lets go of the slider, and updateVolumeIcon
 * then reads the stream volume again. onDestroyView releases the view bindings.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StyleRes;

public class AudioSettingsDialogFragment extends DialogFragment {
    @BindView(org.meldafen.ecdc.R.id.root_view)
    public LinearLayout rootView;

    @BindView(org.meldafen.ecdc.R.id.volume_slider)
    public SeekBar volumeSlider;

    @BindView(org.meldafen.ecdc.R.id.volume_img)
    public ImageView volumeImg;

    /**
     * Set in onCreateView just before initVolumeSlider runs, so it is null until the view has been
     * created.
     */
    public AudioManager audioManager;
    public Unbinder unbinder;

    public static AudioSettingsDialogFragment newInstance() {
        AudioSettingsDialogFragment f = new AudioSettingsDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The slide-in style goes on the window's layout parameters, which set how the dialog
            // window animates as it appears and disappears.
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
            // Runs before the layout is inflated and returned, because Window.requestFeature has
            // to be called before any content is added to the window.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View v = inflater.inflate(LayoutIds.dialog_audio_settings, container, false);
        unbinder = ButterKnife.bind(this, v);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        initVolumeSlider();

        return v;
    }

    public final void initVolumeSlider() {
        volumeSlider.getProgressDrawable().setColorFilter(ContextCompat.getColor(getActivity(), ColorIds.colorAccent), PorterDuff.Mode.SRC_ATOP);
        // The slider's range is the stream's own index range, so a progress value is a volume
        // index. For example, a maximum of 15 gives 16 positions, from 0 to 15.
        volumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSlider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        updateVolumeIcon();
        volumeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A flags value of 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSlider.getProgress(), 0);
                // The icon is decided by reading the volume back from AudioManager, not from the
                // slider's progress.
                updateVolumeIcon();
            }
        });
    }

    public final void updateVolumeIcon() {
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            volumeImg.setImageResource(Drawable2.ic_volume_off_white_24dp);
        } else {
            volumeImg.setImageResource(Drawable2.ic_volume_white_24dp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran, so the check keeps unbind from being
        // called on nothing.
        if (unbinder != null)
            unbinder.unbind();
    }
}
