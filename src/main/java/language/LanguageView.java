package language;

import android.text.Spanned;

import app.ui.base.ContentView;

/**
 * The registration page where the user picks a language: one choice per language key
 * ("eng", "xho", "afr", "zul").
 */
public interface LanguageView extends ContentView {
    void setLabelText(String languageKey, Spanned label);

    void setLanguageVisible(String languageKey, boolean visible);

    String getSelectedLanguage();
}
