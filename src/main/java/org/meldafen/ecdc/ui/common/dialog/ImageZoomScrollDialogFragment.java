package org.meldafen.ecdc.ui.common.dialog;

import a3.h_2;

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

import b0.a_2;

import b3.b_2;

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

import j2.j_2;
import j2.q_2;

import org.meldafen.ecdc.ui.common.view.TouchImageView;

/**
 * Full-screen dialog that loads one image from imageUrl and shows it with a white border. A tap on
 * the backdrop and a tap on the image lead to the same call.
 */
public class ImageZoomScrollDialogFragment extends DialogFragment {

    public static final String TAG = ImageZoomScrollDialogFragment.class.getSimpleName();
    private static final String PARAM_IMG_URL = "PARAM_IMG_URL";
    private static final String PARAM_STATUS_BAR_COLOR = "PARAM_STATUS_BAR_COLOR";

    public ViewGroup dialogRoot;
    @BindView
    public TouchImageView imageView;
    @BindView
    public ProgressBar progressBar;

    public String imageUrl;
    public int statusBarColor;
    public int imagePadding;

    public Unbinder unbinder;

    /**
     * A negative statusBarColor leaves the status bar unchanged; see the check in E4.
     */
    public static ImageZoomScrollDialogFragment newInstance(String imageUrl, int statusBarColor) {
        ImageZoomScrollDialogFragment f = new ImageZoomScrollDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_IMG_URL, imageUrl);
        args.putInt(PARAM_STATUS_BAR_COLOR, statusBarColor);
        f.f4(args);
        return f;
    }

    @Override
    public Dialog E4(Bundle savedInstanceState) {
        // These keys must match the ones written in newInstance.
        imageUrl = f2().getString(PARAM_IMG_URL);
        statusBarColor = f2().getInt(PARAM_STATUS_BAR_COLOR);

        Dialog dialog = new Dialog(a2(), StyleRes.DialogGrowTheme);

        Context context = dialog.getContext();
        // Read once here and used later by loadImage for the white border.
        imagePadding = context.getResources().getDimensionPixelOffset(DimenResources.image_zoom_bitmap_padding);

        dialog.setContentView(LayoutIds.dialog_image_zoom_scroll);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // Both axes fill the screen, so the translucent backdrop covers everything and taps
            // beside the image reach dialogRoot.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(a_2.d(dialog.getContext(), ColorIds.transluctant)));

            // Colouring the status bar needs Lollipop or later. A negative statusBarColor skips
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColor >= 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(a_2.d(a2(), statusBarColor));
            }
        }

        dialogRoot = dialog.findViewById(ViewIds.mainLayout);
        // Binding must come before startLoading, which uses progressBar directly and imageView
        // through loadImage.
        unbinder = ButterKnife.bind(this, dialogRoot);
        startLoading();

        dialogRoot.setOnClickListener(this::onContainerClick);
        imageView.setOnClickListener(this::onImageClick);

        return dialog;
    }

    private void onContainerClick(View view) {
        A4();
    }

    private void onImageClick(View view) {
        A4();
    }

    // Shows the dialog only if none with this tag is shown yet.
    @Override
    public void K4(FragmentManager fragmentManager, String tag) {
        if (fragmentManager.Y(tag) == null) {
            super.K4(fragmentManager, tag);
        }
    }

    public final void loadImage() {
        DisplayMetrics displayMetrics = a2().getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;

        // The target is sized to the screen width and height in pixels, read when the load starts.
        Glide.with(this)
                .m()
                .H0(imageUrl)
                .l()
                .f(j_2.a)
                .D0(new z2.e_2<Bitmap>() {
                    @Override
                    public boolean b(Bitmap resource, Object model, h_2<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                        // On success only the progress bar is hidden here. A failure goes through
                        // showLoadError instead.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean a(q_2 e, Object model, h_2<Bitmap> target, boolean isFirstResource) {
                        showLoadError();
                        return false;
                    }
                })
                .y0(new a3.c_2<Bitmap>(screenWidth, screenHeight) {
                    @Override
                    public void b(Bitmap resource, b_2<? super Bitmap> transition) {
                        if (!J2()) return; // has fragment been detached?

                        if (resource.getWidth() == 0 || resource.getHeight() == 0) { // corrupted image
                            // A zero-size image only shows this toast. It does not go through
                            // showLoadError.
                            Toast.makeText(h2(), StringResourceIds.error_loading_image, Toast.LENGTH_LONG).show();
                        } else {
                            // Each side gets imagePadding of white. For example, a 100x50 bitmap
                            // with padding 8 becomes 116x66, with the image drawn at (8,8).
                            Bitmap bmp = Bitmap.createBitmap(resource.getWidth() + imagePadding * 2, resource.getHeight() + imagePadding * 2, resource.getConfig());
                            Canvas canvas = new Canvas(bmp);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(resource, imagePadding, imagePadding, null);
                            imageView.setImageBitmap(bmp);
                        }
                    }

                    @Override
                    public void h(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void T2(Bundle savedInstanceState) {
        super.T2(savedInstanceState);
        Window window = C4().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = StyleRes.fadeDialogAnimation;
        }
    }

    public final void showLoadError() {
        Toast.makeText(a2(), StringResourceIds.error_loading_image, Toast.LENGTH_SHORT).show();
        z4();
    }

    public final void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // A null or empty URL skips the request and reports the error at once, even though the
        // progress bar was just made visible.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage();
        } else {
            showLoadError();
        }
    }

    @Override
    public void g3() {
        super.g3();
        if (unbinder != null)
            unbinder.unbind();
    }
}
