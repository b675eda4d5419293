/*
 * Shows a time picker for the daily activity reminder and stores the chosen hour and minute in
 * notification preferences. newInstance passes the currently stored time to the fragment as an
 * "H:MM" string in its arguments. onCreateDialog parses that string for the picker's start value,
 * and onTimeSet decides whether to save at once or ask first. Night hours and a first-ever setting
 * each need an OK on a second dialog before saveTime runs. The picker's negative button instead
 * clears the stored time.
 */
package app.settings;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.dialog.AlertDialogBuilder;
import app.format.DateFormatter;
import app.prefs.AppPrefs;
import app.resources2.StringResourceIds;

public class ReminderTimePickerFragment extends DialogFragment

        implements TimePickerDialog.OnTimeSetListener {

    /**
     * Argument key for the stored reminder time string. An empty or missing value means no time
     * has been set yet, and both onCreateDialog and onTimeSet test for that.
     */
    private static final String PARAM_DEFAULT_DATE = "PARAM_DEFAULT_DATE";


    /// Will reset time to un-set
    private void onUseDefaultClicked(DialogInterface dialog, int i) {
        // The listener is attached only to the negative button, so this check passes for that
        // button's clicks.
        if (i == dialog.BUTTON_NEGATIVE) {
            clearDefaultTime();
        }
    }

    private void onNightTimeConfirmed(Context context, int hourOfDay, int minute) {
        saveTime(context, hourOfDay, minute);
    }

    private void onFirstTimeConfirmed(Context context, int hourOfDay, int minute) {
        saveTime(context, hourOfDay, minute);
    }

    public static ReminderTimePickerFragment newInstance(String defaultDate) {
        ReminderTimePickerFragment reminderTimePickerFragment = new ReminderTimePickerFragment();
        Bundle b = new Bundle();
        b.putString(PARAM_DEFAULT_DATE, defaultDate);
        reminderTimePickerFragment.setArguments(b);

        return reminderTimePickerFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String time = getArguments().getString(PARAM_DEFAULT_DATE);

        if (TextUtils.isEmpty(time)) {
            time = "07:00";
        }

        // The string must be in "H:MM" form. For example, "21:30" splits into hour 21 and minute
        // 30.
        int hour = Integer.valueOf(time.split(":")[0]);
        int min = Integer.valueOf(time.split(":")[1]);

        // Uses the 12- or 24-hour clock according to the device setting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                this,
                hour,
                min,
                DateFormat.is24HourFormat(getActivity()));

        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(StringResourceIds.settings_notification_time_default_use_default),
                (dialogInterface, i) -> this.onUseDefaultClicked(
                dialogInterface,
                i));

        return timePickerDialog;
    }

    public void clearDefaultTime() {
        AppPrefs.NotificationPrefs.clearActivityNotificationTime(getActivity());
    }

    public final void saveTime(Context context, int hour, int min) {
        AppPrefs.NotificationPrefs.setActivityNotificationTime(context, hour, min);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Context context = getActivity();

        // Hours 0 to 4 and 23 count as night: 4:59 asks for confirmation, while 5:00 and 22:59 do
        // not. Cancelling the confirmation saves nothing, since only the OK listener calls
        // saveTime.
        if (hourOfDay < 5 || hourOfDay >= 23) {
            new AlertDialogBuilder(getContext(),
                    getString(StringResourceIds.settings_message_time_picked_at_night,
                            DateFormatter.formatMinutesSeconds(
                                    hourOfDay,
                                    minute)))
                    .setTitle(StringResourceIds.settings_message_time_picked_at_night_title)
                    .setCancelable(true)
                    .setOkListener(
                            () -> onNightTimeConfirmed(context,
                                    hourOfDay,
                                    minute))
                    .show();

        } else {
            // Reads the argument rather than preferences, so "first time" means no time was stored
            // when the picker opened.
            if (TextUtils.isEmpty(getArguments().getString(PARAM_DEFAULT_DATE))) {
                new AlertDialogBuilder(getContext(),
                        StringResourceIds.settings_first_time_notification_set_message)
                        .setTitle(StringResourceIds.settings_notifications_time)
                        .setCancelable(true)
                        .setOkListener(
                                () -> onFirstTimeConfirmed(context,
                                        hourOfDay,
                                        minute))
                        .show();
            } else {
                saveTime(context, hourOfDay, minute);
            }
        }
    }
}
