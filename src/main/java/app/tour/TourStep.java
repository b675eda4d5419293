package app.tour;

import android.view.View;

import ui.anchor.PositionProvider;
import ui.anchor.ViewAnchor;

/**
 * A single step in a tour, encapsulating a target for the prompt
 * as well as a text to be shown in the Prompt
 */
public class TourStep {
  public PositionProvider target;
  public String text;

  public TourStep(PositionProvider target, String text) {
    this.target = target;
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public PositionProvider getTarget() {
    return target;
  }

  /**
   * A non-null anchor view takes precedence; target is used only when anchor is null.
   */
  public TourStep(View anchor, PositionProvider target, String text) {
    if (anchor == null) {
      this.target = target;
    } else {
      this.target = new ViewAnchor(anchor);
    }
    this.text = text;
  }
}
