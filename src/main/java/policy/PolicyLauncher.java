/*
 * Builds a dialog around an inflated web view layout. The type picks the document and the
 * connection picks the source: a URL string when online, inline HTML from string resources when
 * offline.
 */
package policy;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.format.ConnectionChecker;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.ui.binding.LegalAgreementBinding;

import org.meldafen.ecdc.data.model.PolicyTypes;

/**
 * Shows a legal document in a web view: the online page when there is a connection, the copy that
 * ships with the app when there is none.
 */
public class PolicyLauncher {

    public static void launch(Activity activity, PolicyTypes type) {
        // Any type other than TERMS_AND_CONDITIONS gets the privacy policy texts.
        boolean terms = type == PolicyTypes.TERMS_AND_CONDITIONS;
        // Inflated with no parent; the dialog takes its root view through setView.
        LegalAgreementBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                LayoutIds.legal_agreement_document_fragment, null, false);
        if (ConnectionChecker.isOnline(activity)) {
            binding.webView.loadUrl(activity.getString(terms ? StringResourceIds.legal_agreement_terms_and_conditions_online
                    : StringResourceIds.legal_agreement_privacy_policy_online));
        } else {
            // The offline string is loaded as HTML content rather than as a URL, decoded as UTF-8.
            binding.webView.loadData(activity.getString(terms ? StringResourceIds.legal_agreement_terms_and_conditions_offline
                    : StringResourceIds.legal_agreement_privacy_policy_offline), "text/html", "UTF-8");
        }
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(terms ? StringResourceIds.legal_agreement_terms_and_conditions : StringResourceIds.legal_agreement_privacy_policy)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
