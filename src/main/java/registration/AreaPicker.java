package registration;

import android.content.Context;

import app.content2.Provinces;
import app.resources2.StringResourceIds;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Makes the form state of the velveto and area page for a kind of registration, from the
 * profile's velveto and location or from the state the page already holds.
 */
public class AreaPicker {
    private final Context context;
    private final UserProfile profile;

    public AreaPicker(Context context, UserProfile profile) {
        this.context = context;
        this.profile = profile;
    }

    /**
     * The form state for choosing an existing velveto or the user's own area (or, when
     * isVelvetoRegistration, for registering a new velveto): current's values when given, else
     * the profile's, with the texts of that kind of registration and the given button label.
     */
    public ColorResolver createDataController(boolean isVelvetoRegistration, String buttonLabel, ColorResolver current) {
        ColorResolver state = current != null ? current : fromProfile();
        String institution = context.getString(StringResourceIds.velveto_institution);
        if (isVelvetoRegistration) {
            state.setUsingVelveto(true);
            state.setNewVelveto(true);
            state.setSearchMode(false);
            state.setSingleButton(true);
            state.setTitle(context.getString(StringResourceIds.register_new_velveto_question, institution));
            state.setCaption(null);
        } else {
            state.setUsingVelveto(profile.isUsingVelveto());
            state.setNewVelveto(false);
            state.setSearchMode(true);
            state.setSingleButton(false);
            state.setTitle(profile.isUsingVelveto() ? context.getString(StringResourceIds.register_velveto_question, institution)
                    : context.getString(StringResourceIds.register_no_velveto_title));
            state.setCaption(context.getString(profile.isUsingVelveto() ? StringResourceIds.register_velveto_subtitle
                    : StringResourceIds.register_no_velveto_subtitle));
        }
        state.setSecondaryText(buttonLabel);
        return state;
    }

    private ColorResolver fromProfile() {
        ColorResolver state = new ColorResolver();
        Location location = profile.getLocation();
        if (location != null) {
            state.setProvinceCode(location.getProvinceCode());
            Province province = Provinces.findByCode(location.getProvinceCode());
            state.setProvinceName(province != null ? context.getString(province.getNameResId()) : null);
            state.setAreaName(location.getAreaName());
            state.setLatitude(location.getLatitude());
            state.setLongitude(location.getLongitude());
        }
        if (profile.getVelveto() != null) {
            state.setVelvetoId(profile.getVelveto().getId());
            state.setVelvetoName(profile.getVelveto().getName());
            state.setProvider(profile.getVelveto().getProvider());
        }
        return state;
    }
}
