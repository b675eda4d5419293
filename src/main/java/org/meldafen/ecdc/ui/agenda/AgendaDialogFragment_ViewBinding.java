/*
 * Binds the views that AgendaDialogFragment names and wires the settings image to
 * onSettingsImageClicked. The constructor looks up each view by id and fails if one is missing.
 * unbind nulls those fields and detaches the listener, and it may run only once per binding.
 */
package org.meldafen.ecdc.ui.agenda;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.meldafen.ecdc.R;

public class AgendaDialogFragment_ViewBinding implements Unbinder {
  public AgendaDialogFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View settingsView;

  public AgendaDialogFragment_ViewBinding(final AgendaDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, R.id.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.headers = Utils.findRequiredViewAsType(source, R.id.headers, "field 'headers'", LinearLayout.class);
    settingsView = Utils.findRequiredView(source, R.id.image_settings, "method 'onSettingsImageClicked'");
    ((View) settingsView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingsImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgendaDialogFragment target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.progressBar = null;
    target.emptyListTv = null;
    target.textTop = null;
    target.headers = null;

    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
