package app.navigation;

/**
 * flagged is not written by the inherited writeToParcel, and the inherited CREATOR builds a plain
 * NavigationRequest. After parcelling, both the flag and this subtype are lost.
 */
public class FlaggedNavigationRequest extends NavigationRequest {

    // Fields ---------------------------------------------------------------------------------------------------------

    public boolean flagged = false;

    // Getters and Setters --------------------------------------------------------------------------------------------

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    // Constructors ---------------------------------------------------------------------------------------------------

    public FlaggedNavigationRequest(Screen screen, boolean addToBackStack) {
        super(screen, addToBackStack);
    }

}
