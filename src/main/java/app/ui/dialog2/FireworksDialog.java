/*
 * Builds and shows a borderless dialog from the fireworks layout with an optional title and top
 * icon. The setters store the choices, and build inflates the view, applies them, makes the window
 * transparent without dimming, shows the dialog and returns it already on screen. The layout's
 * GravView animation is stopped when the dialog is dismissed or cancelled, and a tap anywhere on
 * the content dismisses it.
 */
package app.ui.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.glomadrian.grav.GravView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class FireworksDialog {

  public Context context;
  public String title = null;
  /**
   * -1 means no icon.
   */
  public int iconRes = -1;

  public FireworksDialog(Context context) {
    this.context = context;
  }

  public FireworksDialog setTitleRes(int resId) {
    // Resolved immediately from the stored context.
    this.title = context.getString(resId);
    return this;
  }

  public FireworksDialog setIconRes(int resId) {
    this.iconRes = resId;
    return this;
  }

  @SuppressLint("InflateParams")
  public Dialog build() {
    View rootView = LayoutInflater.from(context)
        .inflate(LayoutIds.dialog_fireworks, null);

    Dialog dialog = new AlertDialog.Builder(context)
        .setCancelable(true)
        .setView(rootView)
        .create();

    TextView titleView = (TextView) rootView.findViewById(ViewIds.title);
    // A missing title collapses with GONE, while a missing icon uses INVISIBLE and keeps its space
    // in the layout.
    if (title == null) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
    }

    AppCompatImageView iconView = rootView.findViewById(ViewIds.image_top_icon);
    if (iconRes == -1) {
      iconView.setVisibility(View.INVISIBLE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      iconView.setImageResource(iconRes);
    }

    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    dialog.show();

    GravView gravView = rootView.findViewById(ViewIds.graffityView);
    // Stopped on both dismiss and cancel so the animation does not keep running after the dialog
    // goes away.
    if (gravView != null) {
      dialog.setOnDismissListener((d) -> gravView.stop());
      dialog.setOnCancelListener((d) -> gravView.stop());
    }

    rootView.setOnClickListener((view) -> {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    });

    return dialog;
  }
}
