package profile;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.content2.Provinces;
import app.content2.UserProfileHelper;
import app.format.ListUtils;
import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Shows the default profile on the profile screen and applies the module choices made there. The
 * edits themselves run in the registration pages, opened as dialogs; each change to the profile
 * refreshes the screen, and leaving it sends a changed profile to the server.
 */
public class UserProfilePresenter extends BasePresenter {

    public final SimpleDateFormat birthdateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.UK);
    public UserProfileView view2;

    public UserProfilePresenter(Context context, UserProfileView view) {
        super(context, view);
        this.view2 = view;
    }

    public void editUserDetails() {
        view2.showEditUserDetails();
    }

    public void editVelveto() {
        view2.showEditVelveto();
    }

    /**
     * A user without a day-care sets the area on the same registration page as the day-care.
     */
    public void editLocation() {
        view2.showEditVelveto();
    }

    /**
     * The chosen module becomes the current one.
     */
    public void selectModule(int moduleId) {
        UserProfile profile = getUserProfile();
        if (profile.getCurrentModule() != moduleId) {
            getRealm().executeTransaction(realm -> profile.setCurrentModule(moduleId));
        }
    }

    /**
     * Checking a child's module makes it the current module; unchecking changes nothing.
     */
    public void toggleChildModule(int childId, boolean checked) {
        if (!checked) {
            return;
        }
        for (Child child : getUserProfile().getChildren()) {
            if (child.getId() == childId && child.getFirstModule() >= 0) {
                selectModule(child.getFirstModule());
                return;
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (isDisposed()) {
            return;
        }
        UserProfile profile = getUserProfile();
        Resources res = getContext().getResources();

        view2.setUserFullName(profile.getDisplayName());
        view2.setParentOrTeacherVisible(profile.isParent() || profile.isTeacher());
        view2.setParentOrTeacher(getString2(profile.isTeacher()
                ? StringResourceIds.profile_user_type_teacher : StringResourceIds.profile_user_type_parent));
        boolean hasPhone = !TextUtils.isEmpty(profile.getPhoneNumber());
        view2.setUserMobileNumber(hasPhone ? profile.getPhoneNumber() : getString2(StringResourceIds.profile_no_mobile_number));
        view2.setUserMobileNumberEntered(hasPhone);

        showVelvetoAndLocation(profile);
        showChildrenAndModules(profile, res);
    }

    public final void showVelvetoAndLocation(UserProfile profile) {
        Location location = profile.getLocation();
        String area = location != null ? location.getAreaName() : null;
        Province province = location != null ? Provinces.findByCode(location.getProvinceCode()) : null;
        String provinceName = province != null ? getString2(province.getNameResId()) : null;

        if (profile.isUsingVelveto()) {
            view2.setVelvetoName(profile.getVelveto() != null ? profile.getVelveto().getName()
                    : getString2(StringResourceIds.profile_no_velveto_selected));
            view2.setVelvetoArea(area);
            view2.setVelvetoProvince(provinceName);
            view2.setVelvetoAreaVisible(profile.getVelveto() != null && location != null);
            view2.setUserLocationVisible(false);
        } else {
            view2.setVelvetoName(getString2(StringResourceIds.profile_no_velveto));
            view2.setVelvetoAreaVisible(false);
            view2.setUserArea(area);
            view2.setUserProvince(provinceName);
            view2.setUserLocationVisible(true);
        }
    }

    /**
     * A module choice is offered only when the user has more than one module: a parent picks it by
     * a child, a teacher from the list of modules.
     */
    public final void showChildrenAndModules(UserProfile profile, Resources res) {
        List<Integer> moduleIds = ListUtils.toIntegerList(res.getIntArray(ArrayRes.module_ids));
        List<String> moduleNames = Arrays.asList(res.getStringArray(ArrayRes.module_names));
        List<Integer> modules = UserProfileHelper.getUniqueModules(getContext(), profile);
        boolean choice = modules.size() > 1;
        int current = profile.getCurrentModule();

        boolean showChildren = profile.isParent() && res.getBoolean(ConfigResources.config_register_children_enabled);
        view2.setChildrenVisible(showChildren);
        view2.clearChildren();
        if (showChildren) {
            for (Child child : profile.getChildren()) {
                int module = child.getFirstModule();
                int index = moduleIds.indexOf(module);
                String moduleName = choice && index >= 0 ? moduleNames.get(index) : null;
                String details = child.getBirthdate() != null ? birthdateFormat.format(child.getBirthdate()) : null;
                view2.addChild(child.getId(), child.getDisplayName(), details, child.isBoy(), moduleName);
                view2.setChildModuleChecked(child.getId(), moduleName != null && module == current);
            }
        }
        view2.setChildrenEmptyVisible(showChildren && profile.getChildren().isEmpty());

        boolean showModules = !profile.isParent() && choice;
        view2.setModuleSectionVisible(showModules);
        if (showModules) {
            List<String> names = new ArrayList<>();
            for (int id : modules) {
                names.add(moduleNames.get(moduleIds.indexOf(id)));
            }
            view2.setModules(modules, names, current);
        }
    }

    /**
     * Changes made in the edit dialogs are sent to the server once, when the screen closes.
     */
    @Override
    public void stop() {
        super.stop();
        new UserProfileSender(getContext()).saveUserProfileAtServerIfDirty(getRealm(), getContext());
    }
}
