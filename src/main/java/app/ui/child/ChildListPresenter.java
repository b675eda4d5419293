/*
 * Presenter for editing a user's list of children: it holds ChildItem rows, lets the view add,
 * edit and remove them through dialogs, validates them and writes them back into the Realm user
 * profile. A row's module number doubles as its position in the list. addChild assigns the next
 * index and renumberChildren reassigns 0..n-1 after removal, so the name setters can look rows up
 * by module. Saving clears the profile's children and re-adds the current rows, then either syncs
 * to the server and closes or resets the pager, depending on sendToServer.
 */
package app.ui.child;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.text.InputType;
import android.text.TextUtils;

import base.AppContext;

import register.PagerCallback;

import app.cancellation.ConfirmCallback;
import app.child.ChildItem;
import app.child.ChildMapper;
import app.content2.ProfileSyncHelper;
import app.dialog.InputDialogs;
import app.format.ListUtils;
import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import app.dialog.AlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.user.Child;

public class ChildListPresenter extends BasePresenter {
  public ChildListView view;
  /**
   * May be null from the constructor; setRefreshing then builds it from the profile once.
   */
  public List<ChildItem> children;

  /**
   * Module ids from resources; element 0 is the first module that hasUnsavedChanges compares
   * against.
   */
  public List<Integer> moduleIds;
  public InputDialogs inputDialogs;
  public ChildMapper childFactory;

  public boolean sendToServer = false;
  /**
   * Formats the day, the full month name and a four-digit year in UK English for the birthdate
   * text.
   */
  public SimpleDateFormat dateFormat =
      new SimpleDateFormat("dd MMMM yyyy", Locale.UK);
  /**
   * When true, a child needs a birthdate to be valid.
   */
  public boolean birthDateConfigured;

  public ChildListPresenter(
      AppContext context, ChildListView view,
      List<ChildItem> items, boolean sendToServer) {
    super(context, view);
    birthDateConfigured =
        context.getResources().getBoolean(ConfigResources.config_get_child_birth_date);
    childFactory = new ChildMapper(birthDateConfigured);
    this.sendToServer = sendToServer;
    this.view = view;
    inputDialogs = new InputDialogs();
    this.children = items;
    Resources resources = getContext().getResources();
    moduleIds = ListUtils.toIntegerList(resources.getIntArray(ArrayRes.module_ids));
  }

  @Override
  public void setRefreshing(boolean enabled) {
    if (isDisposed()) {
      return;
    }

    // Built only once; later refreshes keep the edited rows rather than reloading them from the
    // profile.
    if (children == null) {
      children = childFactory.toChildItems(getUserProfile(), moduleIds);
    }

    updateAddButton();
    renumberChildren();
  }

  @Override
  public void stop() {
    super.stop();
  }

  public void addChild() {
    // The next free index becomes the new row's module; with two children it gets 2, which matches
    // the position it is appended at.
    int moduleByIndex = children.size();
    ChildItem child = childFactory.newChildItem(
        moduleByIndex, moduleIds, getUserProfile().getLastName());
    child.setActive(true);
    children.add(child);
    view.showChild(child, true);

    updateAddButton();
  }

  /**
   * Asks whether to discard unsaved changes, if there are any.
   * Returns whether the question was shown.
   */
  public boolean confirmDiscardChanges(boolean canDismiss) {
    // Asked only when the view may be dismissed and the rows differ from the profile; confirming
    // closes the view.
    boolean choiceNeeded = false;
    if (canDismiss && hasUnsavedChanges()) {
      choiceNeeded = true;
      new AlertDialogBuilder(getContext(), StringResourceIds.discard_changes)
          .setOkText(StringResourceIds.yes)
          .setCancelText(StringResourceIds.no)
          .setOkListener(this::closeView)
          .show();
    }
    return choiceNeeded;
  }
  private void closeView() {
    view.finish();
  }

  public void showBirthDatePicker(final int position) {
    final ChildItem child = children.get(position);

    // Starts at today unless the row already has a birthdate.
    final Calendar c = Calendar.getInstance();

    if (child.getBirthdate() != null) {
      c.setTime(child.getBirthdate());
    }

    DatePickerDialog dialog = new DatePickerDialog(
        getContext(),
        (view, year, month, day) -> {
            // DatePicker months are zero-based like Calendar's, so they pass straight through; the
            // time of day stays that of now.
            Calendar c1 = Calendar.getInstance();
            c1.set(year, month, day);
            setBirthDate(position, c1.getTime());
        },
        c.get(Calendar.YEAR),
        c.get(Calendar.MONTH),
        c.get(Calendar.DAY_OF_MONTH));
    // Future dates cannot be picked.
    dialog.getDatePicker().setMaxDate(new Date().getTime());
    dialog.show();
  }

  public void validateAndSave(PagerCallback callback) {
    // Saving runs only on a true result, so invalid rows or a declined empty-list prompt leave the
    // profile untouched.
    validateChildren((isValid) -> onConfirmed(callback, isValid));
  }

  private void onConfirmed(PagerCallback callback, boolean isValid) {
    if (isValid) {
      saveProfile(callback);
    }
  }

  public void confirmRemoveChild(final ChildItem child) {
    String displayName = child.getDisplayName();
    // Trimming makes a whitespace-only name count as empty, which selects the unnamed delete
    // message.
    if (displayName != null) {
      displayName = displayName.trim();
    }
    String message;
    if (TextUtils.isEmpty(displayName)) {
      message = getString2(StringResourceIds.register_child_delete_message);
    } else {
      message = getFormattedString(
          StringResourceIds.register_child_delete_message_named, displayName);
    }
    new AlertDialogBuilder(getContext(), message)
        .setTitle(StringResourceIds.register_child_remove)
        .setCancelText(StringResourceIds.cancel)
        .setOkText(StringResourceIds.yes)
        .setOkListener(() -> removeChildConfirmed(child))
        .show();
  }

  private void removeChildConfirmed(ChildItem child) {
    removeChild(child);
  }

  public void editFirstName(final ChildItem child) {
    inputDialogs.createTextInputDialog(
        getContext(),
        getString2(StringResourceIds.register_child_first_name),
        child.getFirstName(),
        InputType.TYPE_TEXT_FLAG_CAP_WORDS
            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        -1,
        -1,
        false,
        (text) -> updateFirstName(child, text)
    ).show();
  }

  private void updateFirstName(ChildItem child, String firstName) {
    // Writes through the module number, which equals the row's list index as long as
    // renumberChildren keeps them in step.
    setFirstName(child.getModule(), firstName);
  }

  public void setFirstName(int position, String text) {
    children.get(position).setFirstName(text);
  }

  public void editLastName(final ChildItem child) {
    inputDialogs.createTextInputDialog(
        getContext(),
        getString2(StringResourceIds.register_child_last_name),
        child.getLastName(),
        InputType.TYPE_TEXT_FLAG_CAP_WORDS
            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        -1,
        -1,
        false,
        (text) -> updateLastName(child, text)
    ).show();
  }

  private void updateLastName(ChildItem child, String lastName) {
    setLastName(child.getModule(), lastName);
  }

  public void setLastName(final int index, String text) {
    children.get(index).setLastName(text);
  }

  public void setChildEnrolled(int position, boolean isChecked) {
    children.get(position).setFirstModule(isChecked);
  }

  public void setChildFlag(int position, boolean isChecked) {
    // Checked stores gender 0, unchecked stores 1.
    children.get(position).setGender(!isChecked ? 1 : 0);
  }

  public List<ChildItem> getChildren2() {
    return children;
  }

  public final void validateChildren(ConfirmCallback callback) {
    // An empty list passes allValid, so it gets its own confirmation instead of returning true
    // directly.
    if (allValid(children)) {
      if (children.isEmpty()) {
        showEmptyChildDialog(callback);
      } else {
        callback.onResult(true);
      }
    } else {
      // Only the first invalid row is named, and the result is false right away, without waiting
      // for the dialog.
      ChildItem incorrectChild = findInvalidChild(children);
      showIncorrectChildDialog(incorrectChild);
      callback.onResult(false);

    }
  }

  public boolean allValid(List<ChildItem> children) {
    return findInvalidChild(children) == null;
  }

  public ChildItem findInvalidChild(List<ChildItem> children) {
    for (ChildItem child : children) {
      if (!isChildValid(child)) {
        return child;
      }
    }
    return null;
  }

  public boolean isChildValid(ChildItem c) {
    // Both names must be non-empty; the birthdate matters only when birthDateConfigured is true.
    return !TextUtils.isEmpty(c.getFirstName()) && !TextUtils.isEmpty(c.getLastName()) &&
        (c.getBirthdate() != null || !birthDateConfigured);
  }

  public final void showEmptyChildDialog(ConfirmCallback callback) {
    new AlertDialogBuilder(getContext(), getString2(StringResourceIds.register_child_empty_msg))
        .setOkListener(() -> onYesClicked(callback))
        .setCancelListener(() -> onNoClicked(callback))
        .setOkText(StringResourceIds.do_continue)
        .setCancelText(StringResourceIds.cancel)
        .setCancelable(true)
        .setTitle(StringResourceIds.register_child_empty_title)
        .show();
  }

  public static void onYesClicked(ConfirmCallback callback) {
    callback.onResult(true);
  }

  public static void onNoClicked(ConfirmCallback callback) {
    callback.onResult(false);
  }

  public final void showIncorrectChildDialog(ChildItem child) {
    new AlertDialogBuilder(getContext(), buildIncorrectMessage(child))
        .setTitle(StringResourceIds.register_child_incorrect_title)
        .setCancelable(false)
        .show();
  }

  public final String buildIncorrectMessage(ChildItem child) {
    // Without a display name the generic message is used. Otherwise the first missing piece picks
    // the message: first name, then last name, else the general one. For example, a row with a
    // first name but no last name gets the last-name message.
    if (child == null || TextUtils.isEmpty(child.getDisplayName())) {
      return getString2(
          StringResourceIds.register_child_incorrect_msg_all);
    }

    int formatter;
    if (TextUtils.isEmpty(child.getFirstName())) {
      formatter = StringResourceIds.register_child_incorrect_msg_firstname;
    } else if (TextUtils.isEmpty(child.getLastName())) {
      formatter = StringResourceIds.register_child_incorrect_msg_lastname;
    } else {
      formatter = StringResourceIds.register_child_incorrect_msg;
    }
    return getFormattedString(formatter, child.getDisplayName());
  }

  public final void removeChild(ChildItem child) {
    // The view is told while the row is still in the list; removal and renumbering follow so the
    // module numbers stay contiguous.
    view.notifyChildRemoved(child, true);
    children.remove(child);
    updateAddButton();
    renumberChildren();
  }

  public final void updateAddButton() {
    // With no rows the button reads as add child, otherwise as add another child; it stays enabled
    // in both cases.
    String label = getContext().getString(
        children.size() == 0 ? StringResourceIds.add_child : StringResourceIds.add_another_child);
    view.setAddButton(label, true);
  }

  public final void renumberChildren() {
    int index = 0;
    for (ChildItem child : children) {
      // Assigns positions 0..n-1 in list order; for example, after the middle of three rows is
      // removed, the last one moves from 2 to 1.
      child.setModule(index++);
    }
    view.showChildren(children);
  }

  /**
   * We remember the new child birthdate.
   */
  public final void setBirthDate(int position, Date date) {
    // Keeps the Date for validation and comparison, and its formatted text for display.
    children.get(position).setBirthdate(date);
    children.get(position).setBirthdateText(dateFormat.format(date));
  }

  /**
   * Stores the children in the user profile, then either syncs the profile
   * and closes the view or moves on.
   */
  public final void saveProfile(PagerCallback pagerCallback) {
    // Rows are written to the profile before either branch, so both the server sync and the pager
    // reset see the new list.
    saveChildrenToProfile();

    if (sendToServer) {
      new UserProfileSender(getContext())
          .saveUserProfileAtServerIfDirty(getRealm(), getContext());
      view.finish();
    } else {
      pagerCallback.onReset();
    }
  }

  public final boolean hasUnsavedChanges() {
    boolean bChanged = false;
    // A different count is a change; otherwise each row is compared with the profile child at the
    // index indexOf returns for it.
    if (children.size() != getUserProfile().getChildren().size()) {
      bChanged = true;
    } else {
      if (children.size() > 0) {
        List<Child> childProfile = getUserProfile().getChildren();

        for (ChildItem c : children) {
          Child cC = childProfile.get(children.indexOf(c));
          // Birthdates differ unless they are the same reference, which covers both being null, or
          // both are non-null and equal.
          boolean diffBirthdate = cC.getBirthdate() != c.getBirthdate()
              && (cC.getBirthdate() == null
                    || c.getBirthdate() == null
                    || !c.getBirthdate().equals(cC.getBirthdate()));
          int cFirstModule = cC.getFirstModule();
          // A stored first module of -1 always counts as changed. Otherwise the row's flag must
          // match whether the stored value is moduleIds[0]; with moduleIds[0] = 7, a stored 7
          // matches a checked flag and a stored 9 matches an unchecked one.
          boolean diffFirstRegister = !(cFirstModule != -1
              && (!c.isFirstModule()
                  || cFirstModule == moduleIds.get(0))
              && (c.isFirstModule()
                  || cFirstModule != moduleIds.get(0)));
          if (!(TextUtils.equals(c.getFirstName(), cC.getFirstName())
              && TextUtils.equals(c.getLastName(), cC.getLastName())
              && !diffBirthdate
              && !diffFirstRegister
              && c.getGender() == cC.getGender())) {
            bChanged = true;
          }
        }
      }
    }
    return bChanged;
  }

  public final void saveChildrenToProfile() {
    // Replaces rather than merges: the profile's children are cleared, then each row is mapped and
    // re-added in list order.
    ProfileSyncHelper.clearChildren(getRealm(), getUserProfile());
    for (ChildItem child : children) {
      Child persistedChild =
          childFactory.toChild(child, moduleIds);
      ProfileSyncHelper.addChild(getRealm(), getUserProfile(), persistedChild);
    }
  }
}
