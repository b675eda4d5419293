/*
 * Connects a ContentPageItemFragment to its inflated views. The constructor looks up each field by
 * id: missing required views throw, while the sheet, peek bar, peek image and peek text may stay
 * null. The three audio buttons also get debounced click listeners that call the matching
 * onPlayAudio handler. unbind undoes this by nulling every field and listener, and a second unbind
 * throws.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public class ContentPageItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public ContentPageItemFragment target;

  /**
   * Each button view is kept so unbind can remove its click listener.
   */
  public View audioButton1View;

  public View audioButton2View;

  public View audioButton3View;

  public ContentPageItemFragment_ViewBinding(final ContentPageItemFragment target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear in the exception message when a lookup fails or the type does
    // not match.
    target.headerImage = Utils.findRequiredViewAsType(source, ViewIds.content_image, "field 'headerImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, ViewIds.text_title, "field 'titleTv'", TextView.class);
    target.bottomSheet = Utils.findOptionalViewAsType(source, ViewIds.bottom_sheet, "field 'bottomSheet'", ViewGroup.class);
    target.bottomSheetPeekBar = Utils.findOptionalViewAsType(source, ViewIds.bottom_sheet_peek_bar, "field 'bottomSheetPeekBar'", ViewGroup.class);
    target.imagePeek = Utils.findOptionalViewAsType(source, ViewIds.image_peek, "field 'imagePeek'", ImageView.class);
    target.textPeek = Utils.findOptionalViewAsType(source, ViewIds.text_peek, "field 'textPeek'", TextView.class);
    target.containerAudio = Utils.findRequiredViewAsType(source, ViewIds.container_audio, "field 'containerAudio'", ViewGroup.class);
    // Looks the view up once and casts it separately, so the same reference both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, ViewIds.button_audio_1, "field 'buttonPlayAudio1' and method 'onPlayAudio1Pressed'");
    target.buttonPlayAudio1 = Utils.castView(view, ViewIds.button_audio_1, "field 'buttonPlayAudio1'", ProgressableFloatingActionButton.class);
    audioButton1View = view;
    // The debouncing listener drops a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio1Pressed();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_audio_2, "field 'buttonPlayAudio2' and method 'onPlayAudio2Pressed'");
    target.buttonPlayAudio2 = Utils.castView(view, ViewIds.button_audio_2, "field 'buttonPlayAudio2'", ProgressableFloatingActionButton.class);
    audioButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio2Pressed();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.button_audio_3, "field 'buttonPlayAudio3' and method 'onPlayAudio3Pressed'");
    target.buttonPlayAudio3 = Utils.castView(view, ViewIds.button_audio_3, "field 'buttonPlayAudio3'", ProgressableFloatingActionButton.class);
    audioButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAudio3Pressed();
      }
    });
    target.contentPageMain = Utils.findRequiredViewAsType(source, ViewIds.content_page_main, "field 'contentPageMain'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.scrollView, "field 'scrollView'", ScrollView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, ViewIds.content_container, "field 'contentContainer'", ViewGroup.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, ViewIds.button_container, "field 'buttonContainer'", ConstraintLayout.class);
    target.contentPageContainer = Utils.findRequiredViewAsType(source, ViewIds.content_page_container, "field 'contentPageContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContentPageItemFragment target = this.target;
    // Guards against a double unbind, which would otherwise call methods on the nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.titleTv = null;
    target.bottomSheet = null;
    target.bottomSheetPeekBar = null;
    target.imagePeek = null;
    target.textPeek = null;
    target.containerAudio = null;
    target.buttonPlayAudio1 = null;
    target.buttonPlayAudio2 = null;
    target.buttonPlayAudio3 = null;
    target.contentPageMain = null;
    target.scrollView = null;
    target.contentContainer = null;
    target.buttonContainer = null;
    target.contentPageContainer = null;

    // Removing the listeners stops the button views from holding a reference to the fragment after
    // unbinding.
    audioButton1View.setOnClickListener(null);
    audioButton1View = null;
    audioButton2View.setOnClickListener(null);
    audioButton2View = null;
    audioButton3View.setOnClickListener(null);
    audioButton3View = null;
  }
}
