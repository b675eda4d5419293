/*
 * Steps through a list of TourStep prompts one at a time. start calls advance, which moves
 * stepIndex forward and, when a scroll view and a scroll position exist, scrolls the step's target
 * into view through ScrollWaiter before showing a non-cancelable Prompt. Dismissing that prompt
 * advances again, and moving past the last step calls finish, which dismisses the prompt and
 * clears the steps. canShow halts progress once the host fragment is detached or the activity is
 * finishing.
 */
package app.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.prompt.PromptOptions;
import app.resources3.Prompt;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that handles showing Prompts subsequently during a product tour
 * Methods are NOT thread safe, the lifecycle has to be handled in the onUi thread
 */
public class TourController {

  public Activity activity;
  public Fragment fragment;
  public List<TourStep> steps = new ArrayList<>();

  /**
   * Holds -1 before the first step and again after finish.
   */
  public int stepIndex = -1;
  public Context context;
  public Prompt prompt;
  public ScrollView scrollView;
  public ScrollWaiter scrollWaiter;
  public float scrollMargin;

  /**
   * No builder method sets activity, so unless the field is assigned directly, a built controller
   * takes its context from the fragment and shows prompts on it.
   */
  public static class TourControllerBuilder {
    public List<TourStep> steps = new ArrayList<>();
    public Fragment fragment;
    public Activity activity;
    public ScrollView scrollView;

    public TourControllerBuilder(Fragment fragment) {
      this.fragment = fragment;
    }

    public TourControllerBuilder addStep(TourStep step) {
      steps.add(step);
      return this;
    }

    public TourController build() {
      TourController tourController = new TourController(activity, fragment, scrollView);
      tourController.setSteps(steps);
      return tourController;
    }

    public TourControllerBuilder setScrollView(ScrollView scrollView) {
      this.scrollView = scrollView;
      return this;
    }
  }

  public TourController(Activity activity, Fragment fragment,
      ScrollView scrollView) {
    this.activity = activity;
    this.fragment = fragment;
    this.scrollView = scrollView;
    // Without an activity the context comes from fragment.getContext(), so fragment must then be non-null.
    this.context = activity == null ? fragment.getContext() : activity;
    // 70 dp converted to pixels for the current display; each prompt's options receive it as the
    // margin.
    scrollMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().
        getDisplayMetrics());
    if (scrollView != null) {
      this.scrollWaiter = new ScrollWaiter(scrollView);
    }
  }

  public void setSteps(List<TourStep> steps) {
    this.steps = steps;
  }

  public void start() {
    advance();
  }

  public void advance() {
    if (!canShow()) return;
    if (stepIndex < steps.size() - 1) {
      stepIndex++;
      scrollToStep(steps.get(stepIndex));
    } else {
      finish();
    }
  }

  public void finish() {
    if (prompt != null) {
      prompt.dismiss();
    }
    stepIndex = -1;
    // Clears the list that was passed to setSteps, which for a built controller is the builder's
    // own list.
    steps.clear();
  }

  public void scrollToStep(TourStep nextStep) {
    Point scrollPosition = nextStep.getTarget().computeScrollPosition(scrollView);
    // Without a scroll view, or when the target needs no scroll, the prompt appears immediately.
    if (scrollPosition == null || scrollWaiter == null) {
      showPrompt(nextStep);
      return;
    }
    // Hides the current prompt while scrolling; showPrompt dismisses it afterwards.
    if (prompt != null) {
      prompt.hide();
    }
    scrollWaiter.scrollToTarget(nextStep, () -> runAfterScroll(nextStep));
  }

  private void runAfterScroll(TourStep nextStep) {
    showPrompt(nextStep);
  }

  /** Show a prompt for a given {@link TourStep}*/
  public void showPrompt(TourStep nextStep) {
    if (!canShow()) return;
    if (this.prompt != null) {
      prompt.dismiss();
    }

    // Captures the step this prompt belongs to. advanceIfCurrent compares it on dismiss, so a
    // prompt dismissed after a newer step began, or dismissed by finish after stepIndex was reset
    // to -1, does not advance the tour again.
    int currentStepIndex = stepIndex;
    this.prompt = new Prompt.PromptBuilder(context).target(nextStep.getTarget()).
        options(new PromptOptions(scrollMargin)).cancelable(false).
        onDismiss(() -> advanceIfCurrent(currentStepIndex)).
        text(nextStep.getText()).
        build();

    if (activity == null) {
      prompt.show(fragment);
    } else {
      prompt.show(activity);
    }
  }

  private void advanceIfCurrent( int stepToCheck ) {
    if (stepToCheck == stepIndex) advance();
  }

  /**
   * A fragment, when present, decides over the activity; with neither, showing is allowed.
   */
  public boolean canShow() {
    if (fragment != null) return fragment.isAdded();
    if (activity != null) return !activity.isFinishing();
    return true;
  }
}
