/*
 * Loads the progress items for the user's current language and module from Realm, pairs them with
 * saved states, and pushes the mapped list to the view. loadData builds two live queries and
 * attaches change listeners. Each listener fires reloadItems, which maps the results, calls
 * setItems and then updateEmptyState to settle the spinner and empty hint. stop detaches the
 * listeners, and setRefreshing runs loadData again. Clicking an item posts a navigation request to
 * the details screen.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import base.AppContext;

import app.injection.ComponentSource;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.content2.IdValueTable;
import app.content2.SavedStates;
import app.ui.base.BasePresenter;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;

import io.realm.RealmResults;

import java.util.HashMap;

import javax.inject.Inject;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

import progress.ProgressOverviewContract;

import progressitem.ProgressItem;
import progressitem.ProgressItemMapper;

public class ProgressOverviewPresenter extends BasePresenter implements ProgressOverviewContract,
        ProgressOverviewListAdapter.ProgressItemClickListener {
  public ProgressOverviewView view;
  public ProgressItemMapper itemMapper;
  public RealmResults<ContentPage> contentResults;
  public RealmResults<SavedState> savedStates;
  @Inject
  public IdValueTable moduleFormatter;

  public ProgressOverviewPresenter(AppContext context, ProgressOverviewView view) {
    super(context, view);
    ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    this.view = view;
    itemMapper = new ProgressItemMapper(context);
    // Registers this presenter on the adapter through the view, so the view's adapter must exist
    // before construction.
    view.setItemClickListener(this);
  }

  private void onContentChanged(RealmResults<ContentPage> changedList) {
    // Both listeners ignore which list changed and rebuild from both result sets.
    reloadItems();
  }

  private void onSavedStatesChanged(RealmResults<SavedState> changedList) {
    reloadItems();
  }

  @Override
  public void onItemClick(int position, ProgressItem item) {
    NavigationRequest request = new NavigationRequest(Screen.PROGRESS_DETAILS, true);
    // The item's own index, not the list position, picks the details entry, so the position
    // argument is unused.
    request.setIndex(item.getIndex());
    MainNavigator.postNavRequest(request);
  }

  public final void reloadItems() {
    if (isDisposed()){
      return;
    }
    // Keyed by saved-state id so the mapper can find each page's state without scanning the list.
    HashMap<Integer, SavedState> savedStatesMap = SavedStates.toMapById(savedStates);
    view.setItems(itemMapper.mapItems(contentResults, savedStatesMap));
    // Runs after setItems, so getItemCount sees the new list size.
    updateEmptyState();
  }

  public final void buildContentQuery() {
    boolean showProviders = getContext()
            .getResources()
            .getBoolean(ConfigResources.config_show_providers);
    int defaultProviderType = ContentProviderType.DEFAULT.getId();
    int tliProviderType = ContentProviderType.TLI.getId();
    // Starts at DEFAULT so that a user without a velveto is treated like one on the DEFAULT
    // provider.
    int velvetoProviderType = defaultProviderType;
    if (getUserProfile().getVelveto() != null) {
      velvetoProviderType = getUserProfile().getVelveto().getProvider();
    }
    // With providers shown and a velveto on the DEFAULT provider (or no velveto at all), only
    // TLI-provider pages are listed. Otherwise pages of every provider for the language and module
    // are listed.
    if (showProviders && velvetoProviderType == ContentProviderType.DEFAULT.getId()) {
      contentResults = ContentPageDao.queryPagesByLanguagesModuleProvider(getRealm(),
              new String[] {getUserProfile().getCurrentLanguage()}, getUserProfile().getCurrentModule(), tliProviderType);
    } else {
      contentResults = ContentPageDao.queryPagesByLanguagesAndModule(getRealm(),
              new String[] {getUserProfile().getCurrentLanguage()}, getUserProfile().getCurrentModule());
    }
  }

  /**
   * Within this class, items reach the view only through the change listeners, so the spinner
   * stays up until a listener fires reloadItems.
   */
  public final void loadData() {
    view.setLoading(true);
    // Drops the old queries' listeners first; otherwise they would keep calling reloadItems with
    // stale results after the new queries are built.
    if (contentResults != null) contentResults.removeAllChangeListeners();
    if (savedStates != null) savedStates.removeAllChangeListeners();
    buildContentQuery();
    // buildContentQuery must run before addChangeListener below, because it assigns
    // contentResults.
    savedStates = SavedStateQueries.queryAll(getRealm());
    contentResults.addChangeListener(this::onContentChanged);
    savedStates.addChangeListener(this::onSavedStatesChanged);
  }

  // Spinner while a sync runs and nothing is listed yet; the empty hint once no sync is running.
  public final void updateEmptyState() {
    int itemCount = view.getItemCount();
    boolean isDataEmpty = itemCount > 0;
    // For example, 0 items while a sync runs shows the spinner and hides the hint, 0 items with no
    // sync shows the hint, and any items hide both.
    view.setLoading(SyncJobIntentService.isRunning() && !isDataEmpty);
    view.setDialogVisible(!SyncJobIntentService.isRunning() && !isDataEmpty);
  }

  @Override
  public String getTitle() {
    String moduleName = moduleFormatter.getNameById(getUserProfile().getCurrentModule());
    String modulePrefix = getString2(StringResourceIds.module) + ":";
    // Built as the module label, a colon, a space, then the module name looked up by the current
    // module id.
    return modulePrefix + " " + moduleName;
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    if (isDisposed()){
      return;
    }
    // The flag's value is not read; any call while not disposed rebuilds the queries and shows the
    // spinner.
    loadData();
  }

  @Override
  public void stop() {
    super.stop();
    // Guards cover stop before any loadData, when both result fields are still null.
    if (contentResults != null) {
      contentResults.removeAllChangeListeners();
    }
    if (savedStates != null) {
      savedStates.removeAllChangeListeners();
    }
  }
}
