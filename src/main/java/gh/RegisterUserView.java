package gh;

import app.profile.state.ProfileState;
import app.ui.base.ContentView;

/**
 * The registration page of the user's own details.
 */
public interface RegisterUserView extends ContentView {
    void setVelvetoUsageVisible(boolean visible, boolean animate);

    /** Shows the form's state. */
    void onProfileChanged(ProfileState profile);

    /** Closes the page when it is shown as a dialog. */
    void onClose();
}
