package app.velveto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialog.AlertDialogBuilder;
import app.analytics.FavoriteLog;
import app.data.realm.VelvetoDao;
import app.data.realm.LocationDao;
import app.listdialog.ListInputDialogBuilder;
import app.listdialog.ListInputPresenter;
import app.listdialog.ListPickerDialogBuilder;
import app.location.UserLocationService;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;
import app.content2.Provinces;

import registration.AreaPicker;
import registration.ColorResolver;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.data.model.user.UserProfile;

import search.CrecheSearch;
import geocoder.GeocoderClient;

/**
 * Presenter for handling the registration process of the user either as a parent or velveto.
 */
public abstract class VelvetoRegistrationPresenter extends BasePresenter {

  public Context context2;
  public RegistrationView view3;

  public ColorResolver dataController;
  public AreaPicker picker;

  public boolean manualArea = false;
  public boolean wasUsingVelveto;
  public boolean locationFetchInProgress = false;
  public boolean prefillDone = false;

  /**
   * wasUsingVelveto snapshots the profile so that setRefreshing can detect a change of velveto mode.
   */
  public VelvetoRegistrationPresenter(Context context, RegistrationView view, boolean manualArea, ColorResolver dataController) {
    super(context, view);

    context2 = context;
    view3 = view;


    this.dataController = dataController;
    this.manualArea = manualArea;

    picker = new AreaPicker(context, getUserProfile());
    wasUsingVelveto = getUserProfile().isUsingVelveto();
  }

  public abstract boolean validateInput(boolean displayErrors);

  public final String getString(int resId) {
    return getString2(resId);
  }

  public abstract void showSearch();

  public abstract void onAreaChanged();

  public abstract void onLocationPermissionNeeded();

  public abstract void clearSelection();

  public boolean isVelvetoRegistration() {
    return false;
  }

  /**
   * Hook for subclasses; does nothing by default.
   * */
  public void onCreateHook() {
  }

  public void applyLocation(Location area) {
    dataController.setLatitude(area.getLatitude());
    dataController.setLongitude(area.getLongitude());
    dataController.setAreaName(area.getAreaName());
  }

  public void applyVelveto(int velvetoId, String velvetoName, int provider) {
    dataController.setVelvetoId(velvetoId);
    dataController.setVelvetoName(velvetoName);
    dataController.setProvider(provider);
  }

  public void applyProvinceCode(String provinceCode) {

    dataController.setProvinceCode(provinceCode);

    Province province = Provinces.findByCode(provinceCode);

    // A code that Provinces does not know throws IllegalStateException.
    if (province == null) {
      throw new IllegalStateException("Looking for province with code " + provinceCode + " in ProvinceController but it does not exist.");
    }

    String selectedProvince = getString2(province.getNameResId());

    dataController.setProvinceName(selectedProvince);
  }

  public void applyVelvetoAndLocation(Velveto velveto, Location location) {

    applyVelveto(velveto.getId(), velveto.getName(), velveto.getProvider());
    applyProvinceCode(location.getProvinceCode());
    applyLocation(location);
  }

  /**
   * The province is left unchanged, and only the area fields are reset.
   */
  public void clearLocation() {
    dataController.setLatitude(0);
    dataController.setLongitude(0);
    dataController.setAreaName(null);
  }

  public Velveto buildVelveto() {
    return new Velveto(dataController.getVelvetoId(), dataController.getVelvetoName(), dataController.getProvider());
  }

  public Location buildLocation() {

    Location user = new Location();
    user.setProvinceCode(dataController.getProvinceCode());
    user.setAreaName(dataController.getAreaName());
    user.setLatitude(dataController.getLatitude());
    user.setLongitude(dataController.getLongitude());
    return user;
  }

  // Listens to updates from the UserLocationService callback
  public final void onLocationFetched(Location location) {
    // Both flags are reset before the view is touched. This lets a new fetch start, and
    // onNextClicked then opens the province picker.
    locationFetchInProgress = false;
    prefillDone = true;
    applyProvinceCode(location.getProvinceCode());
    applyLocation(location);
    if (view3.isProvinceMissing()) {
      view3.hideLoading2();
    }
    if (view3.shouldShowPrefillMessage()) {
      showPrefillResult(true);
    }
  }

  public final void onLocationFailed() {
    locationFetchInProgress = false;
    prefillDone = true;
    if (view3.isProvinceMissing()) {
      // let the user choose the province manually
      showProvincePicker();
      view3.hideLoading2();
    }
    if (view3.shouldShowPrefillMessage()) {
      showPrefillResult(false);
    }
  }

  /**
   * Fetches the current location and reverse geocodes it to prefill the province and area.
   */
  public void fetchCurrentLocation() {

    // The prompt may show even while a fetch is running, because only the fetch itself is
    // deduplicated.
    if (!view3.isProvinceMissing() && view3.shouldShowPrefillMessage()) {
      view3.showLocationPrompt();
    }
    if (locationFetchInProgress) {
      // A fetch is already running.
      return;
    }
    locationFetchInProgress = true;

    // Coordinates arrive first, and a second call turns them into a Location. Both onGeocodeDone
    // and a failed lookup end in onLocationFailed.
    final UserLocationService locationService = new UserLocationService();
    locationService.refreshProfileLocation(getContext(), getRealm(),
            new UserLocationService.LocationFetchCallback() {
              @Override
              public void onCoordinates(final double lat, final double lon) {
                // Obtain location info from lat-lon coords:
                locationService.reverseGeocode(getContext(), getRealm(), lat, lon,
                        new UserLocationService.LocationResultCallback() {
                          @Override
                          public void onLocationFound(Location location) {
                            onLocationFetched(location);
                          }

                          @Override
                          public void onLocationFailed() {
                            VelvetoRegistrationPresenter.this.onLocationFailed();
                          }
                        });
              }

              @Override
              public void onGeocodeDone() {
                VelvetoRegistrationPresenter.this.onLocationFailed();
              }
            });
  }

  /**
   * Shows the province picker, or asks the view for a location fallback when no province is known yet.
   */
  public void onNextClicked() {
    // Once prefillDone is set, a location attempt has already finished, so the user goes straight
    // to the picker.
    if (isVelvetoRegistration() || dataController.hasProvince() || prefillDone) {
      showProvincePicker();
    } else {
      getView().requestLocationFallback();
    }
  }

  /**
   * Creates the data controller for the current registration type.
   */
  public void loadDataController() {

    // The label is save for velveto or manual-area registration and continue otherwise. The current
    // controller, possibly null, is passed in.
    int providedStringResource = isVelvetoRegistration() || isManualArea() ? StringResourceIds.register_button_save : StringResourceIds.do_continue;
    dataController = getPicker().createDataController(isVelvetoRegistration(), context2.getString(providedStringResource), dataController);
  }

  /**
   * Persist submitted registration data to realm
   */
  public void persistProfile() {

    if (dataController.isUsingVelveto()) {
      persistVelveto();
    } else {
      persistArea();
    }
  }

  /**
   * Called when an area is picked from the area search list.
   */
  private void onVelvetoAreaPicked(GeocoderClient client, int position) {
    applyPickedArea(position, client);
  }

  /**
   * Area was selected from {@link #showVelvetoAreaSearch()} results list by the user, update
   * data controller to reflect their chosen area name and coordinates
   */
  public final void applyPickedArea(int position, GeocoderClient client) {

    Location area = client.getLocation(position);
    // A position that yields no location is ignored.
    if (area != null) {

      // The name is compared before applyLocation overwrites it, so onAreaChanged sees the old
      // value. The picked area's name is expected to be non-null.
      boolean areaChanged = !area.getAreaName().equals(dataController.getAreaName());
      if (areaChanged) {
        onAreaChanged();
      }
      applyLocation(area);
    }
  }

  /**
   * Writes the selected velveto and location to the user profile in a realm transaction.
   */
  public final void persistVelveto() {

    UserProfile profile = getUserProfile();

    // A change is logged only when the chosen id differs from the saved velveto. With no saved
    // velveto, id 0 counts as no choice.
    boolean velvetoChanged = (profile.getVelveto() == null && dataController.getVelvetoId() != 0)
            || (profile.getVelveto() != null && profile.getVelveto().getId() != dataController.getVelvetoId());

    if (velvetoChanged) {
      FavoriteLog.logFavoriteAdded(dataController.getVelvetoId(), this.context2);
    }

    // The profile is read outside the transaction and modified inside it.
    getRealm().executeTransaction(realm -> applyVelvetoSelection(profile, realm));
  }

  /**
   * Writes the selected area to the user profile in a realm transaction.
   */
  public final void persistArea() {

    UserProfile profile = getUserProfile();
    getRealm().executeTransaction(realm -> applyCurrentArea(profile, realm));
  }

  /**
   * Applies changes to the profile after the transaction begins.
   */
  private void applyVelvetoSelection(UserProfile profile, Realm realm) {

    // The old velveto and location records are deleted and fresh ones are saved from the data
    // controller. The profile ends up referencing only the new records.
    if (profile.getVelveto() != null) {
      VelvetoDao.deleteVelvetoById(realm, profile.getVelveto().getId());
    }

    if (profile.getLocation() != null) {
      LocationDao.deleteLocationById(realm, profile.getLocation().getId());
    }
    Location location = LocationDao.saveLocation(realm, buildLocation());
    Velveto velveto = VelvetoDao.saveVelveto(realm, buildVelveto());
    profile.setLocation(location);
    profile.setVelveto(velveto);
  }

  private void applyCurrentArea(UserProfile profile, Realm realm) {

    // The area-only path deletes the velveto record. The location is kept and updated in place, and
    // is created first if absent.
    if (profile.getVelveto() != null) {
      VelvetoDao.deleteVelvetoById(realm, profile.getVelveto().getId());
    }

    if(profile.getLocation() == null) {
      profile.setLocation(LocationDao.saveLocation(realm, new Location()));
    }

    Location user = profile.getLocation();
    if (user != null) {
      user.setProvinceCode(dataController.getProvinceCode());
      user.setAreaName(dataController.getAreaName());
      user.setLatitude(dataController.getLatitude());
      user.setLongitude(dataController.getLongitude());
    }
  }

  public void refreshNextState(boolean animate) {

    // The Next button is enabled only for velveto users or velveto registration.
    getView().updateNextButton(dataController.isUsingVelveto() || isVelvetoRegistration(), animate);
  }

  /**
   * Shows a warning dialog asking the user to choose a province first.
   */
  public final void showMissingProvinceWarning() {
    String message = getString2(StringResourceIds.warning_fields_missing_province);
    // Only the first character of the resource text is capitalised.
    String formattedMessage = message.substring(0, 1).toUpperCase() + message.substring(1);
    new AlertDialogBuilder(context2, formattedMessage)
            .setTitle(StringResourceIds.almost)
            .show();
  }

  /**
   * Shows a warning dialog asking the user to choose an area (and a province if missing) first.
   */
  public final void showMissingAreaWarning() {
    String message = getString2(StringResourceIds.warning_fields_missing_area);

    // Without a province, the combined message is used and capitalised. The area-only message is
    // shown as written.
    if (!dataController.hasProvince()) {
      message = getString2(StringResourceIds.warning_fields_missing_province_area);
      message = message.substring(0, 1).toUpperCase() + message.substring(1);
    }

    new AlertDialogBuilder(context2, message)
            .setTitle(StringResourceIds.almost)
            .show();
  }

  public final boolean isProvinceChanged(String code) {

    // Any difference counts as a change, including a province that was never set.
    return !code.equals(dataController.getProvinceCode());
  }

  public AreaPicker getPicker() {

    return picker;
  }

  public RegistrationView getView() {

    return view3;
  }

  public ColorResolver getDataController() {

    return dataController;
  }

  public boolean isManualArea() {

    return manualArea;
  }

  @Override
  public void setRefreshing(boolean refresh) {
    // Once disposed, no view or data controller work happens.
    if (isDisposed()) {
      return;
    }
    // If the profile's velveto mode changed since the last refresh, the controller is dropped and
    // rebuilt for the new mode.
    if (wasUsingVelveto != getUserProfile().isUsingVelveto()) {
      wasUsingVelveto = getUserProfile().isUsingVelveto();
      dataController = null;
    }

    if (getDataController() == null)
      loadDataController();


    // The view is rebound on every refresh because the controller may have been replaced.
    attachListener(getDataController());

    refreshNextState(false);
  }

  public void attachListener(ColorResolver dataController2) {
    view3.setLocationListener(dataController2);
  }

  public void requestLocationIfNeeded() {

    if (isVelvetoRegistration()) {
      return;
    }
    UserProfile profile = getUserProfile();
    Location location = profile.getLocation();
    boolean needsGpsLocation = location == null || TextUtils.isEmpty(location.getProvinceCode());
    // The fallback is requested only on API 22 and below, and only when the province is unknown.
    boolean beforeMarshmallowAndDoesNotKnowWhere = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && needsGpsLocation;
    if (beforeMarshmallowAndDoesNotKnowWhere) {
      view3.requestLocationFallback();
    }
  }

  /**
   * EventSink method for when the plus icon is clicked, or the area name is clicked on a velveto registration
   */
  public void onAreaSelectionRequested() {

    if (!dataController.hasProvince()) {
      showMissingProvinceWarning();
    } else {
      showVelvetoAreaSearch();
    }
  }

  /**
   * Entry point for the user to search for a region/suburb
   */
  public final void showVelvetoAreaSearch() {

    ListInputPresenter presenter = new ListInputPresenter();
    GeocoderClient client = new GeocoderClient(context2, buildLocationFromData());

    // This needs a set province, which onAreaSelectionRequested checks before calling.
    Province selected = Provinces.findByCode(dataController.getProvinceCode());

    String empty = getFormattedString(StringResourceIds.warning_velveto_area_search_empty, getString2(selected.getNameResId()));
    String contentProviderName = getString2(selected.getNameResId());
    String no_results = getFormattedString(StringResourceIds.warning_velveto_area_results_empty, contentProviderName);
    String placeholder = !dataController.isUsingVelveto() ? getFormattedString(StringResourceIds.register_no_velveto_area_dialog_question, contentProviderName)
            : getFormattedString(StringResourceIds.register_velveto_area_dialog_question, contentProviderName, getString2(StringResourceIds.velveto_institution_capital));

    new ListInputDialogBuilder(getContext(), presenter, client, position -> onVelvetoAreaPicked(client, position))
            .setTitle(placeholder)
            .setCancelable(true)
            .setListHeader(empty)
            .setEmptyMessage(getString2(StringResourceIds.error_fetching_items_default))
            .setListFooter(no_results)
            .build();
  }

  /**
   * Shows the velveto search with the given presenter, search source and messages.
   */
  public abstract void showVelvetoResults(ListInputPresenter presenter, CrecheSearch searchControllerInfo, String province, String empty, String no_results);

  /**
   * Entry point for the user to search for a velveto
   */
  public void showVelvetoSearch() {

    // An area must be chosen first. The warning also asks for a province if that is missing.
    if (!dataController.hasArea()) {
      showMissingAreaWarning();
    } else {


      ListInputPresenter presenter = new ListInputPresenter();
      CrecheSearch client = new CrecheSearch(context2, buildLocationFromData());

      Province selected = Provinces.findByCode(dataController.getProvinceCode());
      String empty = getFormattedString(StringResourceIds.warning_velveto_search_empty, dataController.getAreaName(), getString2(selected.getNameResId()), getString2(StringResourceIds.velveto_institution_plural), getString2(StringResourceIds.velveto_institution));
      String no_results = getFormattedString(StringResourceIds.warning_velveto_results_empty, dataController.getAreaName(), getString2(selected.getNameResId()), getString2(StringResourceIds.velveto_institution_plural), getString2(StringResourceIds.velveto_institution));

      showVelvetoResults(presenter, client, getString2(selected.getNameResId()), empty, no_results);
    }
  }

  /**
   * Shows a dialog prompting the user to pick a province (see {@link Provinces}).
   */
  public void showProvincePicker() {

    ListPickerDialogBuilder builder = new ListPickerDialogBuilder(getContext(), Provinces.getProvinceOptions(getContext()), position -> onProvincePicked(position))
            .setTitle(dataController.isUsingVelveto()
                    ? getFormattedString(StringResourceIds.register_velveto_province_question, getString2(StringResourceIds.velveto_institution_capital))
                    : getString2(StringResourceIds.register_no_velveto_province_question))
            .setSelectedIndex(Provinces.indexOfCode(dataController.getProvinceCode()));

    builder.build();
  }

  private void onProvincePicked(int position) {

    String provinceCode = Provinces.PROVINCES.get(position).getCode();

    // clearSelection runs while the old province is still stored, before the new code is applied.
    if (isProvinceChanged(provinceCode)) {
      clearSelection();
    }
    applyProvinceCode(Provinces.PROVINCES.get(position).getCode());
  }

  /**
   * Convenience method to build a {@link Location} from
   * values stored in the data controllers.
   *
   * @return {@link Location}
   */
  public final Location buildLocationFromData() {
    return new Location(dataController.getProvinceCode(), dataController.getAreaName(),
            dataController.getLatitude(), dataController.getLongitude());
  }

  public final void showPrefillResult(boolean success) {
    String message;
    if (success) {
      // The wording depends on both velveto mode and the prefill outcome.
      if (dataController.isUsingVelveto()) {
        message = getFormattedString(StringResourceIds.register_velveto_area_prefill_success, getString2(StringResourceIds.velveto_institution));
      } else {
        message = getString2(StringResourceIds.register_user_area_prefill_success);
      }
    } else {
      if (dataController.isUsingVelveto()) {
        message = getFormattedString(StringResourceIds.warning_velveto_area_prefill_failed, getString2(StringResourceIds.velveto_institution));
      } else {
        message = getString2(StringResourceIds.warning_user_area_prefill_failed);
      }
    }

    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }
}
