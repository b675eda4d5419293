/*
 * Builds a new ProfileState from a stored UserProfile, takes active and email from the caller
 * rather than from the profile, and always marks the state enabled.
 */
package app.profile.state;

import org.meldafen.ecdc.data.model.user.UserProfile;

public class ProfileStateMapper {

    public ProfileState toProfileState(UserProfile userProfile, boolean active, String email) {
        ProfileState profileState = new ProfileState();
        profileState.setFirstName(userProfile.getFirstName());
        profileState.setLastName(userProfile.getLastName());
        profileState.setType(userProfile.getType());
        profileState.setActive(active);
        profileState.setPhoneNumber(userProfile.getPhoneNumber());
        profileState.setEmail(email);
        profileState.setEnabled(true);
        profileState.setUsingVelveto(userProfile.isUsingVelveto());

        return profileState;
    }
}
