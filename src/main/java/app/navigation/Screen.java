/*
 * Lists the screens, each with an explicit int id. The static lookups turn an int back into a
 * constant, either by id or by ordinal, and both fall back to HOME when nothing matches. The ids 0
 * to 16 are declared in order, so each id currently equals its ordinal and the two lookups agree.
 * Reordering or renumbering the constants would make them differ.
 */
package app.navigation;

/**
 * Constants of user interface screens
 */
public enum Screen {

    // Constants ------------------------------------------------------------------------------------------------------

    HOME                    (0),
    CONTENT_PAGE_SINGLE     (1),
    RESOURCES               (2),
    MESSAGES                (3),
    SETTINGS                (4),
    USER_PROFILE            (5),
    RESOURCES_TOC           (6),
    HELP                    (7),
    BOOKMARKS               (8),
    SU_SETTINGS             (9),
    CONTENT_PAGE_MULTI      (10),
    CONTENT_OVERVIEW        (11),
    PROGRESS                (12),
    MESSAGE_SINGLE          (13),
    PROGRESS_DETAILS        (14),
    SEARCH_OVERVIEW         (15),
    SEARCH_DETAILS          (16);

    // Fields ---------------------------------------------------------------------------------------------------------

    public int id;

    // Statics --------------------------------------------------------------------------------------------------------

    public static Screen fromId(int id) {
        // A linear scan over the 17 constants. Integer.compare returning 0 means the two ints are
        // equal.
        for (Screen screen : values()) {
            if (Integer.compare(id, screen.getId()) == 0) return screen;
        }
        // Example: fromId(42) returns HOME, the same as fromId(0), so the result cannot tell an
        // unknown id from HOME.
        return HOME;
    }

    public static Screen fromOrdinal(int ordinal) {
        for (Screen screen : values()) {
            if (Integer.compare(ordinal, screen.ordinal()) == 0) return screen;
        }
        // Negative or out-of-range ordinals also give HOME.
        return HOME;
    }

    // Constructor ----------------------------------------------------------------------------------------------------

    Screen(int id) {
        this.id = id;
    }

    // Getters and Setters --------------------------------------------------------------------------------------------

    public int getId() {
        return id;
    }

}
