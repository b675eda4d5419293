/*
 * Operations the settings presenter calls on its screen: dialogs, account removal feedback, the
 * time picker, sync state and preference lookup. SettingsFragment declares no findPreference or
 * getPreferenceScreen of its own, so those come from its base class.
 */
package app.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.dialog.NegativeCallback;
import app.dialog.PositiveCallback;
import app.ui.base.ContentView;

public interface SettingsView extends ContentView {

    void showConfirmDialog(
            String message,
            int titleId,
            PositiveCallback positiver,
            NegativeCallback negativer);

    void showRetryDialog(String title, String message);

    <T extends Preference> T findPreference(CharSequence charSequence);

    void onRemoveAccountResult(boolean b);

    /**
     * true shows the blocking removal progress dialog, and false hides it.
     */
    void onRemoveAccountProgress(boolean b);

    PreferenceScreen getPreferenceScreen();

    void showTimePicker();

    void setInitialSyncDone(boolean b);

    void showTitledDialog(String title, String description, PositiveCallback positiver, NegativeCallback negativer);
    void showMessageDialog(String title, String message, PositiveCallback positiveCallback, NegativeCallback negativeCallback);
}
