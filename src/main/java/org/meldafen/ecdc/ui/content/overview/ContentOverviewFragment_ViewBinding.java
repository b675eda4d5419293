/*
 * Wires the overview fragment's list, spinner and empty text views, and routes clicks on the story
 * image and on the story title to onMainStoryClicked. The two click views are kept in fields so
 * unbind can remove their listeners and null every reference.
 */
package org.meldafen.ecdc.ui.content.overview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.meldafen.ecdc.R;

public class ContentOverviewFragment_ViewBinding implements Unbinder {
  public ContentOverviewFragment target;

  /**
   * Kept only so unbind can clear the click listener this binding set.
   */
  public View viewImageStory;

  public View viewTextStoryTitle;

  public ContentOverviewFragment_ViewBinding(final ContentOverviewFragment target, View source) {
    this.target = target;

    // Each find throws if the layout lacks the id or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, R.id.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_story, "method 'onMainStoryClicked'");
    viewImageStory = view;
    // DebouncingOnClickListener drops further clicks until the main looper runs again, so a quick
    // double tap calls onMainStoryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainStoryClicked();
      }
    });
    // The title gets the same handler as the image, so a click on either opens the main story.
    view = Utils.findRequiredView(source, R.id.text_story_title, "method 'onMainStoryClicked'");
    viewTextStoryTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainStoryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentOverviewFragment target = this.target;
    // Throws when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListTv = null;
    target.progressBar = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous click handlers.
    viewImageStory.setOnClickListener(null);
    viewImageStory = null;
    viewTextStoryTitle.setOnClickListener(null);
    viewTextStoryTitle = null;
  }
}
