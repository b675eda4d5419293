/*
 * Builds the agenda: one PageState per day number counted from the profile's content start date. A
 * day may merge that day's messages and content pages. Gaps between the first and last day are
 * filled with placeholders. setRefreshing sets the top text and calls loadAgendaAsync, which runs
 * loadAgenda on the io scheduler and hands the result to onAgendaLoaded on the main thread.
 * Messages are added before content pages so a content page can mark a message day as having both.
 */
package org.meldafen.ecdc.ui.agenda;

import android.util.SparseArray;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import agendaview.AgendaAdapterModel;
import agendaview.AgendaView;
import base.AppContext;
import app.ui.base.BasePresenter;
import app.content2.ContentPageUtils;
import app.content2.ContentStartDateSync;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.data.realm.ContentPageDao;
import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.state.PageState;
import app.format.FileUtils;
import app.format.ListUtils;
import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

import io.reactivex.Observable;

// Selected index of a day: 1 messages only, 2 content only, 3 both, 4 nothing
public class AgendaPresenter extends BasePresenter {
  public AgendaView view;
  public AgendaAdapterModel adapter;
  /**
   * Titles show the weekday, month abbreviation and day of month; UK locale keeps the names fixed.
   */
  public SimpleDateFormat dayFormat = new SimpleDateFormat("EEE MMM d", Locale.UK);
  public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

  public AgendaPresenter(AppContext appContext, AgendaAdapterModel adapter,
                         AgendaView view) {
    super(appContext, view);
    this.adapter = adapter;
    this.view = view;
  }

  /**
   * Returns an empty list when there is no default profile. SparseArray keeps keys sorted, so the
   * list comes out ordered by day number.
   */
  private List<PageState> loadAgenda() throws Exception {

    try (Realm realm = Realm.getDefaultInstance()) {

      UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
      if (userProfile == null) {
        return new ArrayList<>();
      }

      SparseArray<PageState> days = new SparseArray<>();
      addMessages(realm, days, userProfile);
      addContentPages(realm, days, userProfile);
      fillEmptyDays(days, userProfile);
      return ListUtils.sparseArrayValues(days);
    }
  }

  public final SparseArray<PageState> fillEmptyDays(SparseArray<PageState> days, UserProfile
          userProfile) {
    // An empty array is returned as is, because keyAt(0) needs at least one entry.
    if(days.size() == 0) return days;
    int today = ContentStartDateSync.daysSince(userProfile.getContentStartDate());
    int first = days.keyAt(0);
    int last = days.keyAt(days.size() - 1);
    // Only gaps strictly inside the range are filled. With days 2 and 5 present, days 3 and 4 get
    // placeholders with selected index 4.
    for(int i = first; i < last; i++) {
      PageState pageState = days.get(i);
      if(pageState == null) {
        pageState = new PageState();
        pageState.setIndex(i);
        pageState.setEnabled(today == pageState.getIndex());
        pageState.setTitle(dayFormat.format(ContentStartDateSync.addDays(userProfile.getContentStartDate(), i)));
        pageState.setSelectedIndex(4);
        days.put(i, pageState);
      }
    }
    return days;
  }

  /**
   * Several messages on one day share one PageState, each adding its language label. Every message
   * day ends with selected index 1.
   */
  public final SparseArray<PageState> addMessages(Realm realm, SparseArray<PageState>
          days, UserProfile userProfile) {
    List<Message> messages =
            MessageQueries.findAllSortedByDay(realm);

    int today = ContentStartDateSync.daysSince(userProfile.getContentStartDate());

    if(messages == null) return days;
    for (Message message : messages) {
      PageState pageState = days.get(message.getDayNumber());
      if (pageState == null) {
        pageState = new PageState();
      }
      pageState.setIndex(message.getDayNumber());
      pageState.setTitle(dayFormat.format(ContentStartDateSync.addDays(userProfile.getContentStartDate(), message.getDayNumber())));
      // Only the entry for today's day number is enabled.
      pageState.setEnabled(today == pageState.getIndex());
      pageState.getLabels().add(message.getLanguage());
      pageState.setSelectedIndex(1);

      days.put(pageState.getIndex(), pageState);
    }
    return days;
  }

  public final SparseArray<PageState> addContentPages(Realm realm, SparseArray<PageState>
          days,
                                                UserProfile userProfile) {
    List<ContentPage> contentPages =
            ContentPageDao.listPagesByLanguages(realm, Language.ALL);

    int today = ContentStartDateSync.daysSince(userProfile.getContentStartDate());

    if(contentPages == null) return days;
    for (ContentPage contentPage : contentPages) {
      // Day-0 pages are skipped, so they never create an agenda entry.
      if(contentPage.getDayNumber() == 0) continue;
      PageState pageState = days.get(contentPage.getDayNumber());
      if (pageState == null) {
        pageState = new PageState();
      }

      pageState.setIndex(contentPage.getDayNumber());
      pageState.setTitle(dayFormat.format(ContentStartDateSync.addDays(userProfile.getContentStartDate(), contentPage.getDayNumber())));
      pageState.setEnabled(today == pageState.getIndex());
      pageState.addLabel(contentPage.getLanguage());

      // Add a note if the image has been downloaded
      if (contentPage.getHeaderImageUrl() != null) {
        // The header image counts as downloaded if a file with the sanitized name exists in the
        // page's image directory.
        String pictureFileName = FileUtils.sanitizeFileName(contentPage.getHeaderImageUrl
                ());
        String pictureDownloadPath = ContentPageUtils.getImageDir(getContext()
                .getFilesDir()
                .toString(), contentPage.getId());

        File pictureFile = new File(pictureDownloadPath, pictureFileName);

        if (pictureFile.exists()) {
          pageState.addNote(contentPage.getLanguage());
        }
      }

      // Add a tag if the last media file has been downloaded
      List<String> files = contentPage.getMediaFilesAsList();
      if(files.size() > 0) {
        // Only the last file in the media list is checked.
        String soundFileName = FileUtils.sanitizeFileName(files.get(files.size() - 1));
        String soundDownloadPath = ContentPageUtils.getAudioDir(getContext(),
                contentPage.getId());
        File soundFile = new File(soundDownloadPath, soundFileName);

        if (soundFile.exists()) {
          pageState.addTag(contentPage.getLanguage());
        }
      }

      // A message day (1) becomes both (3), and a day already at 3 stays at 3. Any other state
      // becomes content only (2), so a second page on the same day leaves 2 or 3 unchanged.
      if(pageState.getSelectedIndex() == 1) {
        pageState.setSelectedIndex(3);
      } else {
        if(pageState.getSelectedIndex() != 3) {
          pageState.setSelectedIndex(2);
        }
      }

      days.put(pageState.getIndex(), pageState);
    }
    return days;
  }

  public final void onAgendaLoaded(List<PageState> pageStates) {
    // After disposal the view may be gone, so results are dropped.
    if (isDisposed()) {
      return;
    }

    adapter.setItems(pageStates);
    adapter.refresh();
    view.setLoading(false);
    view.setDialogVisible(adapter.getItemCount() == 0);
  }

  public void onSettingsClicked() {
    NavigationRequest navigationRequest = new NavigationRequest(Screen.SU_SETTINGS, true);
    MainNavigator.postNavRequest(navigationRequest);
    view.dismissView();
  }

  public final void loadAgendaAsync() {
    // Loads only when an adapter exists and is still empty, so refreshes after a successful load
    // do not reload. On error the spinner is hidden and the error is not shown.
    if (adapter != null && adapter.getItemCount() == 0) {
      Observable.fromCallable(this::loadAgenda)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(this::onAgendaLoaded, throwable -> {
                if (!isDisposed()) {
                  view.setLoading(false);
                }
              });
    }
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    // A disposed presenter leaves the view and the load untouched.
    if (isDisposed()) {
      return;
    }

    // The top text shows the velveto name only when the profile has a velveto.
    if(getUserProfile().getVelveto() != null) {
      // The text starts with the content start date, formatted as day, month and four-digit year.
      view.setTopText("Content start date: " + dateFormat.format(getUserProfile()
              .getContentStartDate()) + ". Velveto: " + getUserProfile()
              .getVelveto()
              .getName() + ".");
    } else {
      view.setTopText("No velveto found.");
    }
    loadAgendaAsync();
  }

  @Override
  public void stop() {
    super.stop();
  }
}
