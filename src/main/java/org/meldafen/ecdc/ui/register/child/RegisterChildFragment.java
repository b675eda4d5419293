/*
 * Shows and edits the children to be registered, either as a pager page or, in display mode, with
 * a save button and its own background and style. ChildListPresenter holds the child data:
 * restoreState creates it with any saved list, and it drives this view through showChild,
 * showChildren, notifyChildRemoved and setAddButton. Clicks on a row pass that row's ChildItem or
 * its module index to the presenter. The continue button hands the PagerCallback host to
 * validateAndSave. The presenter's children are saved in onSaveInstanceState and given back to a
 * new presenter.
 */
package org.meldafen.ecdc.ui.register.child;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import register.PagerCallback;

import app.ui.child.ChildListPresenter;
import app.ui.child.ChildListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.child.ChildItem;

import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FilterOptionsBinding;

import app.navigation.Screen;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import base.AppContext;

/**
 * Edits a list of children, one data-bound row each. A child's getModule() is used as its index
 * into childViewModels, and its row in childrenContainer is found through the binding's root view.
 */
public class RegisterChildFragment extends BaseContentFragment implements ChildListView {

  @BindView(org.meldafen.ecdc.R.id.children_container) public ViewGroup childrenContainer;
  @BindView(org.meldafen.ecdc.R.id.button_add_child) public ViewGroup buttonAddChild;
  @BindView(org.meldafen.ecdc.R.id.text_add_child) public TextView textAddChild;
  @BindView(org.meldafen.ecdc.R.id.button_continue) public Button buttonContinue;

  public ChildListPresenter presenter;
  public PagerCallback callbacks;

  /**
   * Read from the arguments in onAttach; it switches the style, button text and background, and is
   * passed to the presenter.
   */
  public boolean displayMode = false;
  /**
   * Position n must hold the binding of the child whose getModule() is n, since lookups, rebinds
   * and removals all index by module.
   */
  public List<FilterOptionsBinding> childViewModels = new ArrayList<>();

  private void onFirstNameClicked(ChildItem item, View v) {
    presenter.editFirstName(item);
  }

  private void onLastNameClicked(ChildItem item, View v) {
    presenter.editLastName(item);
  }

  private void onMaleSelected(ChildItem item, View v) {
    // Male and female pass false and true to setChildFlag for this row's index.
    presenter.setChildFlag(item.getModule(), false);
  }

  private void onFemaleSelected(ChildItem item, View v) {
    presenter.setChildFlag(item.getModule(), true);
  }

  private void onModuleFirstSelected(ChildItem item, View v) {
    // The first module input sets enrolled to true and the second sets it to false.
    presenter.setChildEnrolled(item.getModule(), true);
  }

  private void onModuleSecondSelected(ChildItem item, View v) {
    presenter.setChildEnrolled(item.getModule(), false);
  }

  private void onBirthdateClicked(ChildItem item, View v) {
    presenter.showBirthDatePicker(item.getModule());
  }

  private void onDeleteClicked(ChildItem item, View v) {
    presenter.confirmRemoveChild(item);
  }

  public static RegisterChildFragment newInstance(boolean startInDisplayMode) {
    final Bundle args = new Bundle();
    // The same key is read back in onAttach.
    args.putBoolean("PARAM_DISPLAY_TYPE", startInDisplayMode);
    final RegisterChildFragment fragment = new RegisterChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void setAddButton(String text, boolean showButton) {
    textAddChild.setText(text);
    // GONE rather than hidden, so the button takes no space when not shown.
    buttonAddChild.setVisibility(showButton ? View.VISIBLE : android.view.View.GONE);
  }

  @Override public void showChild(ChildItem item, boolean animate) {
    LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
    FilterOptionsBinding binding =
        DataBindingUtil.inflate(layoutInflater, LayoutIds.register_page_child_one, childrenContainer, false);

    // executePendingBindings makes the row show the child's values at once, before it is added to
    // the container.
    bindChildViewModel(binding, item);

    // Appended, so the new binding's index is the old list size; it matches item.getModule() only
    // when modules run 0, 1, 2 in order.
    childViewModels.add(binding);

    final ViewGroup childView = (ViewGroup) binding.getRoot();
    childrenContainer.addView(childView);
    setChildClickListeners(childView, item);

    if (animate) {
      showNewChildAnimation(childView);
    }
  }

  @Override public boolean shouldInterceptBack() {
    // Whether back is intercepted is left to the presenter, which also gets displayMode.
    return presenter.confirmDiscardChanges(displayMode);
  }

  @Override public Presenter getPresenter() {
    return presenter;
  }

  @Override public Screen getScreen() {
    return null;
  }

  @Override public void restoreState(Bundle savedState) {
    final ArrayList<ChildItem> extra =
        savedState == null ? null : savedState.<ChildItem>getParcelableArrayList("PARAM_VIEW_MODEL");
    // Uses displayMode, which must already have been read from the arguments in onAttach.
    presenter = new ChildListPresenter((AppContext) requireActivity(), this, extra, displayMode);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // requireArguments throws if the fragment was created without arguments, as newInstance always
    // supplies them.
    displayMode = requireArguments().getBoolean("PARAM_DISPLAY_TYPE");
    try {
      callbacks = (PagerCallback) context;
    } catch (ClassCastException ignored) {
      // Replaces the cast error with one that names the context that does not implement the
      // callback.
      throw new ClassCastException(context + " must implement " + getClass().getSimpleName() + ".CallBacks");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (displayMode) {
      setStyle(
          2,
          android.R.style.Theme_Holo_Light);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = (ViewGroup) inflater.inflate(LayoutIds.register_page_child, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // A freshly inflated container has no rows, so old bindings would point to discarded views and
    // make showChildren rebind them instead of adding new rows.
    childViewModels.clear();

    if (displayMode) {
      buttonContinue.setText(getString(StringResourceIds.register_button_save));
      rootView.setBackgroundResource(Drawable2.bg_register);
    }

    requireActivity().invalidateOptionsMenu();
    return rootView;
  }

  @Override public void finish() {
    dismiss();
  }

  public final void showNewChildAnimation(final View v) {
    // The add button and the new row both start transparent and fade to full opacity.
    buttonAddChild.setAlpha(0f);
    buttonAddChild.animate().alphaBy(1f).start();
    v.setAlpha(0f);
    v.animate().alphaBy(1f).start();
  }

  public final void animateRemoveChild(final View v) {
    buttonAddChild.setAlpha(0f);
    // The add button fades back in 200 ms after the row starts fading out.
    buttonAddChild.animate().setStartDelay(200).alphaBy(1f).start();
    v.animate().alphaBy(-1f).setListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animator) {

      }

      @Override public void onAnimationEnd(Animator animator) {
        // The fragment may be detached by the time the fade ends; in that case the container is
        // left alone.
        if (!isAdded()) return;

        v.setAlpha(0f);
        childrenContainer.removeView(v);
      }

      @Override public void onAnimationCancel(Animator animator) {

      }

      @Override public void onAnimationRepeat(Animator animator) {

      }
    }).start();
  }

  public final void bindChildViewModel(FilterOptionsBinding binding, ChildItem child) {
    binding.setViewModel(child);
    binding.executePendingBindings();
  }

  /**
   * Each listener captures the item given here, so clicks report this object even if showChildren
   * later binds a different item to the same row.
   */
  public final void setChildClickListeners(ViewGroup child, ChildItem item) {
    child.findViewById(ViewIds.input_firstname_container)
        .setOnClickListener(view -> onFirstNameClicked(item, view));
    child.findViewById(ViewIds.input_lastname_container)
        .setOnClickListener(view -> onLastNameClicked(item, view));
    child.findViewById(ViewIds.radio_gender_male)
        .setOnClickListener(view -> onMaleSelected(item, view));
    child.findViewById(ViewIds.radio_gender_female)
        .setOnClickListener(view -> onFemaleSelected(item, view));
    child.findViewById(ViewIds.input_module_first)
        .setOnClickListener(view -> onModuleFirstSelected(item, view));
    child.findViewById(ViewIds.input_module_second)
        .setOnClickListener(view -> onModuleSecondSelected(item, view));
    child.findViewById(ViewIds.input_birthdate_container)
        .setOnClickListener(view -> onBirthdateClicked(item, view));
    child.findViewById(ViewIds.image_delete)
        .setOnClickListener(view -> onDeleteClicked(item, view));
  }

  @Override public void setLoading(boolean loading) {

  }

  @Override public void showChildren(List<ChildItem> children) {
    for (ChildItem child : children) {
      // Rebinds rows that already exist and appends the others: with 2 bindings and modules 0, 1,
      // 2, rows 0 and 1 are rebound and row 2 is created.
      if (childViewModels.size() > child.getModule()) {
        bindChildViewModel(childViewModels.get(child.getModule()), child);
      } else {
        showChild(child, false);
      }
    }
  }

  @OnClick(org.meldafen.ecdc.R.id.button_add_child)
  public void onAddChildClicked() {
    presenter.addChild();
  }

  @OnClick(org.meldafen.ecdc.R.id.button_continue)
  public void onContinueButtonClicked() {
    presenter.validateAndSave(callbacks);
  }

  @Override public void notifyChildRemoved(ChildItem child, boolean animate) {
    // The row is found through its binding, using the module as the index.
    final View deleted = childViewModels.get(child.getModule()).getRoot();

    if (animate) {
      animateRemoveChild(deleted);
    } else {
      childrenContainer.removeView(deleted);
    }
    // remove(int) removes by index, so later bindings move down one place; they stay aligned only
    // if those children's getModule() values also drop by one.
    childViewModels.remove(child.getModule());
  }

  @Override public void onSaveInstanceState(Bundle outstate) {
    super.onSaveInstanceState(outstate);
    // Nothing is saved if the presenter was never created or has no list.
    if (presenter == null || presenter.getChildren2() == null) return;

    outstate.putParcelableArrayList("PARAM_VIEW_MODEL", new ArrayList<>(presenter.getChildren2()));
  }
}
