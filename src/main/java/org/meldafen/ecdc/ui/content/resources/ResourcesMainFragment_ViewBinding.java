/*
 * Connects ResourcesMainFragment to its inflated layout. It finds the title TextView for
 * cardNalibaliTv and attaches debounced click listeners to the two cards, which forward to
 * onStoriesClicked and onWordWorksClicked. The cards are kept in fields so that unbind can detach
 * their listeners, then clear every reference.
 */
package org.meldafen.ecdc.ui.content.resources;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import app.resources2.ViewIds;

public class ResourcesMainFragment_ViewBinding implements Unbinder {
  public ResourcesMainFragment target;

  public View storiesCard;

  public View wordWorksCard;

  public ResourcesMainFragment_ViewBinding(final ResourcesMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.cardNalibaliTv = Utils.findRequiredViewAsType(source, ViewIds.card_stories_tv, "field 'cardNalibaliTv'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.card_stories, "method 'onStoriesClicked'");
    storiesCard = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a double tap posts one navigation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoriesClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.card_wordworks, "method 'onWordWorksClicked'");
    wordWorksCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWordWorksClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResourcesMainFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNalibaliTv = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach the
    // detached fragment.
    storiesCard.setOnClickListener(null);
    storiesCard = null;
    wordWorksCard.setOnClickListener(null);
    wordWorksCard = null;
  }
}
