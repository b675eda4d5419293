/*
 * Fills the language page and saves the choice. setRefreshing bolds the label of each fixed key
 * that the supported-languages resource lists and hides the rest. onContinueClicked stores
 * whatever key the view reports as selected through LanguageHelper, then resets the wizard pager.
 * onIconClicked shows help text that uses the profile's first name when one is set.
 */
package language;

import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.content2.LanguageHelper;
import app.dialog.AlertDialogBuilder;
import app.resources2.ArrayRes;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import java.util.Arrays;
import java.util.List;

import register.PagerCallback;

/**
 * Shows the languages the app supports and stores the one picked as the profile's language (with
 * English beside it), then moves the wizard on.
 */
public class LanguagePresenter extends BasePresenter {
    /**
     * Labels are set in this order. A key missing from this array is never shown or hidden, even
     * when the resource lists it.
     */
    private static final String[] KEYS = {"eng", "xho", "afr", "zul"};

    private final LanguageView languageView;

    public LanguagePresenter(AppCompatActivity context, LanguageView view) {
        super(context, view);
        this.languageView = view;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The resource is read again on each refresh. A key it lists that is not in KEYS is
        // ignored.
        List<String> supported = Arrays.asList(getContext().getResources().getStringArray(ArrayRes.config_supported_languages));
        for (String key : KEYS) {
            boolean visible = supported.contains(key);
            languageView.setLanguageVisible(key, visible);
            if (visible) {
                languageView.setLabelText(key, Html.fromHtml("<b>" + LanguageHelper.getLanguageEntry(getContext(), key) + "</b>"));
            }
        }
    }

    public void onContinueClicked(PagerCallback callbacks) {
        LanguageHelper.saveLanguagePreference(getRealm(), getUserProfile(), languageView.getSelectedLanguage());
        // Saving happens before the reset, so the next page sees the stored language.
        callbacks.onReset();
    }

    public void onIconClicked() {
        String firstName = getUserProfile().getFirstName();
        String message = TextUtils.isEmpty(firstName) ? getString2(StringResourceIds.register_language_help_msg)
                : getFormattedString(StringResourceIds.register_language_help_msg_name, firstName);
        new AlertDialogBuilder(getContext(), message)
                .setTitle(StringResourceIds.register_language_question)
                .show();
    }
}
