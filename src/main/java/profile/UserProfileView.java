package profile;

import java.util.List;

import app.ui.base.ContentView;

/**
 * Calls the profile presenter makes on the profile screen: the user's details, the day-care and
 * location, the children and their modules, and the edit dialogs.
 */
public interface UserProfileView extends ContentView {

    void setUserFullName(String value);

    void setParentOrTeacher(String value);

    void setParentOrTeacherVisible(boolean show);

    void setUserMobileNumber(String value);

    /**
     * false marks the number as missing.
     */
    void setUserMobileNumberEntered(boolean entered);

    void setVelvetoName(String value);

    void setVelvetoArea(String value);

    void setVelvetoProvince(String value);

    void setVelvetoAreaVisible(boolean show);

    void setUserArea(String value);

    void setUserProvince(String value);

    void setUserLocationVisible(boolean show);

    void clearChildren();

    /**
     * details null hides the child's details line; moduleName null hides its module choice.
     */
    void addChild(int id, String name, String details, boolean boy, String moduleName);

    void setChildModuleChecked(int id, boolean selected);

    void setChildrenVisible(boolean show);

    void setChildrenEmptyVisible(boolean show);

    /**
     * ids and names are parallel; selectedModuleId is the one shown checked.
     */
    void setModules(List<Integer> ids, List<String> names, int selectedModuleId);

    void setModuleSectionVisible(boolean show);

    void setSectionVisible(boolean visible);

    void showEditUserDetails();

    void showEditVelveto();
}
