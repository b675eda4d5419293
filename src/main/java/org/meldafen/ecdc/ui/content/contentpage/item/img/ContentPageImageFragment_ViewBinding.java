/*
 * Connects ContentPageImageFragment to its inflated views. The constructor looks up each required
 * view by id, assigns the fragment's view fields, and attaches debouncing click listeners that
 * call the fragment's handlers. The clickable views are kept in this object so unbind can detach
 * their listeners, and unbind clears the fragment's fields so the views can be released. Binding
 * must come before unbind, and unbind may run only once.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

import app.resources2.ViewIds;

public class ContentPageImageFragment_ViewBinding implements Unbinder {
  public ContentPageImageFragment target;

  /**
   * Held only so unbind can remove the click listener; the three audio buttons are also stored on
   * the target.
   */
  public View playAudio1View;
  public View playAudio2View;
  public View playAudio3View;
  public View lastImageView;
  public View nextImageView;
  public View theoryImageView;
  public View backButtonView;
  public View youtubeView;
  public View musicView;

  public ContentPageImageFragment_ViewBinding(final ContentPageImageFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with the quoted field name in the
    // error.
    target.imagesViewPager = Utils.findRequiredViewAsType(source, ViewIds.pager_content_images, "field 'imagesViewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, ViewIds.text_title, "field 'titleTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, ViewIds.button_audio_1, "field 'buttonPlayAudio1' and method 'onPlayAudio1Pressed'");
    target.buttonPlayAudio1 = Utils.castView(view, ViewIds.button_audio_1, "field 'buttonPlayAudio1'", ProgressableFloatingActionButton.class);
    playAudio1View = view;
    // The debouncing listener collapses rapid repeated clicks before the handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio1Pressed();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_audio_2, "field 'buttonPlayAudio2' and method 'onPlayAudio2Pressed'");
    target.buttonPlayAudio2 = Utils.castView(view, ViewIds.button_audio_2, "field 'buttonPlayAudio2'", ProgressableFloatingActionButton.class);
    playAudio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio2Pressed();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_audio_3, "field 'buttonPlayAudio3' and method 'onPlayAudio3Pressed'");
    target.buttonPlayAudio3 = Utils.castView(view, ViewIds.button_audio_3, "field 'buttonPlayAudio3'", ProgressableFloatingActionButton.class);
    playAudio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio3Pressed();
      }
    });
    target.contentContainer = Utils.findRequiredViewAsType(source, ViewIds.content_container, "field 'contentContainer'", ViewGroup.class);
    // Views that have only a click method are not stored on the target; they are kept here just
    // for unbind.
    view = Utils.findRequiredView(source, ViewIds.image_last, "method 'onLastImageClicked'");
    lastImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastImageClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.image_next, "method 'onNextImageClicked'");
    nextImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextImageClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.image_linked_theory, "method 'onTheoryImageClicked'");
    theoryImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTheoryImageClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.image_back_button, "method 'onImageBackButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_youtube, "method 'onYoutubeClicked'");
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_music, "method 'onMusicClicked'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentPageImageFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind fails fast.
    this.target = null;

    target.imagesViewPager = null;
    target.titleTv = null;
    target.buttonPlayAudio1 = null;
    target.buttonPlayAudio2 = null;
    target.buttonPlayAudio3 = null;
    target.contentContainer = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    playAudio1View.setOnClickListener(null);
    playAudio1View = null;
    playAudio2View.setOnClickListener(null);
    playAudio2View = null;
    playAudio3View.setOnClickListener(null);
    playAudio3View = null;
    lastImageView.setOnClickListener(null);
    lastImageView = null;
    nextImageView.setOnClickListener(null);
    nextImageView = null;
    theoryImageView.setOnClickListener(null);
    theoryImageView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
