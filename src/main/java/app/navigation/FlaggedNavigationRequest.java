/*
 * Adds one boolean flag to a navigation request and keeps it across a parcel round trip. The
 * Parcel constructor must call super(in) first so the parent's fields are read before the trailing
 * flag byte. writeToParcel writes the fields in the same order.
 */
package app.navigation;

import android.os.Parcel;

/**
 * flagged is written after the inherited fields, and this class's own CREATOR rebuilds the subtype,
 * so both survive parcelling.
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

    // Parcelable -----------------------------------------------------------------------------------------------------

    public FlaggedNavigationRequest(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, and writeToParcel only ever writes 0 or 1.
        flagged = in.readByte() != 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    /**
     * A reader that uses NavigationRequest.CREATOR instead gets a plain NavigationRequest and
     * leaves the flag byte unread.
     */
    public static final Creator<FlaggedNavigationRequest> CREATOR = new Creator<FlaggedNavigationRequest>() {
        @Override public FlaggedNavigationRequest createFromParcel(Parcel in) {
            return new FlaggedNavigationRequest(in);
        }

        @Override public FlaggedNavigationRequest[] newArray(int size) {
            return new FlaggedNavigationRequest[size];
        }
    };

}
