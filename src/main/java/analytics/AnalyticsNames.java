/*
 * Turns numeric analytics codes into readable names, with one static lookup each for categories,
 * actions and sub categories. Each lookup is a plain switch, so the methods share no state and can
 * be called in any order. A code with no case does not throw; it falls through to an error string
 * that differs for each lookup.
 */
package analytics;

public class AnalyticsNames {

    /**
     * Returns the category name for codes 0 to 14. Code 8 has no case here, so categoryName(8)
     * returns the unknown-category text, just as a negative or larger code does.
     */
    public static String categoryName(int catId) {
        switch (catId) {
            case 0:
                return "OTHER";
            case 1:
                return "ACTIVITY";

            case 2:
                return "RESOURCES";

            case 3:
                return "PROFILE";
            case 4:
                return "OPEN_APP";
            case 5:
                return "CLOSE_APP";

            case 6:
                return "SETTINGS";

            case 7:
                return "MESSAGE";

            case 9:
                return "PROGRESS";

            case 10:
                return "SYNCING";

            case 11:
                return "SYNCING_CHANGES";

            case 12:
                return "SYNCING_VELVETO";

            case 13:
                return "SYNCING_LANGUAGE";

            case 14:
                return "SEARCH";

            default:
                return "ERROR, UNKNOWN CATEGORY";

        }
    }

    /**
     * Covers action codes 0 to 24 with no gaps. The cases for 16 to 19 are listed out of numeric
     * order, which a switch ignores, so actionName(18) still returns PLAY_LOVED.
     */
    public static String actionName(int actionId) {
        switch (actionId) {

            case 0:
                return "OTHER";
            case 1:
                return "SHOWN";
            case 2:
                return "OPENED";
            case 3:
                return  "CONSUMED";
            case 4:
                return "LOVED";
            case 5:
                return "SHARE_CLICKED";
            case 6:
                return "SNOOZED";
            case 7:
                return "CLICK";
            case 8:
                return "BOOKMARK";
            case 9:
                return "UNBOOKMARK";
            case 10:
                return "PLAY";
            case 11:
                return "PLAY_CONSUMED";
            case 12:
                return "PLAY_COMPLETED";
            case 13:
                return "PLAY_CONSUMED_ALL_FILES";
            case 14:
                return "DISABLED";
            case 15:
                return "REENABLED";
            case 18:
                return "PLAY_LOVED";
            case 19:
                return "PLAY_ADORED";
            case 16:
                return "ZOOM";
            case 17:
                return "CHANGE_VELVETO";
            case 20:
                return "THUMBS_UP";
            case 21:
                return "THUMBS_DOWN";
            case 22:
                return "DOWNLOAD";
            case 23:
                return "CANCEL_DOWNLOAD";
            case 24:
                return "SEARCH";

            // The fallback is a sentence rather than a code name, so it never equals any name this
            // method returns for a known code.
            default:
                return "ERROR, UNKNOWN ACTION";
        }
    }

    /**
     * Returns the sub category name for codes 0 to 23, each with its own case. For example,
     * subCategoryName(8) gives YOUTUBE_VIDEO and 24 gives the unknown-sub-category text.
     */
    public static String subCategoryName(int subCatId) {
        switch (subCatId) {
            case 0:
                return "OTHER";
            case 1:
                return "NOTIFICATION";
            case 2:
                return "COMPLETION";
            case 3:
                return "MEDIA_FILE";
            case 4:
                return "VOCAB";
            case 5:
                return "QUESTIONS";
            case 6:
                return "PARENT_IDEAS";
            case 7:
                return "TELL_ME_MORE";
            case 8:
                return "YOUTUBE_VIDEO";
            case 9:
                return "BONUS_ACTIVITY";
            case 10:
                return "POSTERS";
            case 11:
                return "STORIES";
            case 12:
                return "RHYME";
            case 13:
                return "IMAGE";
            case 14:
                return "FEEDBACK";
            case 15:
                return "ACTIVITY_TIME";
            case 16:
                return "ACTIVITY_LOCATION";
            case 17:
                return "ACTIVITY_GROUP_SIZE";
            case 18:
                return "THEORY_ODL";
            case 19:
                return "TEXT";
            case 20:
                return "HEALTH";
            case 21:
                return "TRAINING";
            case 22:
                return "MUSIC";
            case 23:
                return "THEMES";

            default:
                return "ERROR, UNKNOWN SUB CATEGORY";
        }
    }
}
