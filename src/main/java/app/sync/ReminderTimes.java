package app.sync;

/**
 * The sync types of SyncDays.getSyncType (30 full, 20 low profile, 10 nano profile): their names
 * for traces and their codes in analytics events.
 */
public class ReminderTimes {

    public static String toName(int syncType) {
        switch (syncType) {
            case 30:
                return "FULL";
            case 20:
                return "LOW_PROFILE";
            case 10:
                return "NANO_PROFILE";
            default:
                return "UNKNOWN";
        }
    }

    public static int getReminderTime(int syncType) {
        return syncType / 10;
    }
}
