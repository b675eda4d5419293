/*
 * Shows an image from a URL in a full-screen, translucent dialog, drawn on a white border inside a
 * TouchImageView, and a tap on the image or on the background closes the dialog. onCreateDialog
 * reads the arguments, builds the dialog from the layout, binds the views and starts loading, and
 * the loading step needs those bound views. Glide fetches the image as a bitmap scaled to fit the
 * screen. Its listener hides the progress bar, or shows an error toast and closes the dialog. The
 * custom target copies the bitmap onto a larger white bitmap before displaying it. show skips
 * adding a second dialog under the same tag.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.resources2.DimenResources;
import app.resources2.ColorIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;


import org.meldafen.ecdc.ui.common.view.TouchImageView;

public class ImageZoomScrollDialogFragment extends DialogFragment {

    public static final String TAG = ImageZoomScrollDialogFragment.class.getSimpleName();
    private static final String PARAM_IMG_URL = "PARAM_IMG_URL";
    private static final String PARAM_STATUS_BAR_COLOR = "PARAM_STATUS_BAR_COLOR";

    public ViewGroup dialogRoot;
    @BindView(org.meldafen.ecdc.R.id.zoom_iv)
    public TouchImageView imageView;
    @BindView(org.meldafen.ecdc.R.id.progress_bar)
    public ProgressBar progressBar;

    public String imageUrl;
    public int statusBarColor;
    /**
     * The border width in pixels, read in onCreateDialog. It is added on each of the four sides of
     * the loaded bitmap.
     */
    public int imagePadding;

    public Unbinder unbinder;

    /**
     * A negative statusBarColor leaves the status bar unchanged; see the check in onCreateDialog.
     */
    public static ImageZoomScrollDialogFragment newInstance(String imageUrl, int statusBarColor) {
        ImageZoomScrollDialogFragment f = new ImageZoomScrollDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_IMG_URL, imageUrl);
        args.putInt(PARAM_STATUS_BAR_COLOR, statusBarColor);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        imageUrl = getArguments().getString(PARAM_IMG_URL);
        statusBarColor = getArguments().getInt(PARAM_STATUS_BAR_COLOR);

        // The dialog is built here with its own theme and content instead of returning a view from
        // onCreateView, so the views are looked up in the dialog's content.
        Dialog dialog = new Dialog(getActivity(), StyleRes.DialogGrowTheme);

        Context context = dialog.getContext();
        imagePadding = context.getResources().getDimensionPixelOffset(DimenResources.image_zoom_bitmap_padding);

        dialog.setContentView(LayoutIds.dialog_image_zoom_scroll);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), ColorIds.transluctant)));

            // statusBarColor is passed to ContextCompat.getColor, so it is read as a color
            // resource id, not as a color value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColor >= 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), statusBarColor));
            }
        }

        dialogRoot = dialog.findViewById(ViewIds.mainLayout);
        // Binding has to happen before startLoading, because startLoading uses progressBar at
        // once.
        unbinder = ButterKnife.bind(this, dialogRoot);
        startLoading();

        // Both click handlers use dismissAllowingStateLoss, so closing the dialog after the
        // activity's state has been saved does not throw.
        dialogRoot.setOnClickListener(this::onContainerClick);
        imageView.setOnClickListener(this::onImageClick);

        return dialog;
    }

    private void onContainerClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onImageClick(View view) {
        dismissAllowingStateLoss();
    }

    // Shows the dialog only if none with this tag is shown yet.
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Looking up the tag first stops repeated calls, such as a quick double tap, from stacking
        // two copies of the dialog.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            super.show(fragmentManager, tag);
        }
    }

    public final void loadImage() {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;

        // The screen size is the target size, and fitCenter scales the image to fit inside it
        // while keeping its aspect ratio.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on and deliver the bitmap to the
                        // CustomTarget below.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showLoadError();
                        // The error toast is shown and the dialog closed here; returning false
                        // still lets Glide pass the failure on to the target as usual.
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>(screenWidth, screenHeight) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Toast and imageView both need a fragment that is still attached, and a
                        // load that finishes after the dialog is gone would otherwise use them.
                        if (!isAdded()) return; // has fragment been detached?

                        if (resource.getWidth() == 0 || resource.getHeight() == 0) { // corrupted image
                            Toast.makeText(getContext(), StringResourceIds.error_loading_image, Toast.LENGTH_LONG).show();
                        } else {
                            // Makes a copy with the padding on every side. For example, an 800x600
                            // bitmap with 16 px padding becomes 832x632, filled white, with the
                            // original drawn at (16,16).
                            Bitmap bmp = Bitmap.createBitmap(resource.getWidth() + imagePadding * 2, resource.getHeight() + imagePadding * 2, resource.getConfig());
                            Canvas canvas = new Canvas(bmp);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(resource, imagePadding, imagePadding, null);
                            imageView.setImageBitmap(bmp);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Uses the fade style, unlike the slide-in style of the settings dialogs.
            params.windowAnimations = StyleRes.fadeDialogAnimation;
        }
    }

    public final void showLoadError() {
        Toast.makeText(getActivity(), StringResourceIds.error_loading_image, Toast.LENGTH_SHORT).show();
        // Closes the dialog after the message, so a failed image never leaves an empty viewer
        // open.
        dismissAllowingStateLoss();
    }

    public final void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty is true for both null and "", so a missing URL goes to the error path
        // without making a request.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage();
        } else {
            showLoadError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
