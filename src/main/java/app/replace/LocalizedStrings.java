/*
 * Maps a language code from LANGUAGES to localized Android resource ids and holds, for each
 * language, the words used to fill placeholder tags. The static methods pick a resource id and
 * fall back to English. An instance built from a Context loads each word list once. andWord,
 * orWord and resolveTag then turn a language code into an index into those lists. The pronoun tags
 * go through GenderedReplacements, which chooses a form from the number and gender of the selected
 * children.
 */
package app.replace;

import android.content.Context;

import app.format.TextUtils2;
import app.resources2.ArrayRes;
import app.resources2.StringResourceIds;

import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.user.Child;

public class LocalizedStrings {
    /**
     * A language's position in this list is its index into every word list below, so the order
     * eng, afr, xho, zul must match the order in which the constructor passes resource ids.
     */
    public static final List<String> LANGUAGES = Arrays.asList("eng", "afr", "xho", "zul");

    public List<String> userNames;
    public List<String> yourChildNames;
    public List<String> yourChildrenNames;
    public List<String> andWords;
    public List<String> orWords;
    /**
     * The two-form sets get no neutral list. With no children they give both forms joined by the
     * or word, and with several children they follow the first child's gender. The three-form sets
     * give the neutral form for zero or several children.
     */
    public GenderedReplacements himHer;
    public GenderedReplacements himHerThem;
    public GenderedReplacements heShe;
    public GenderedReplacements heSheThey;
    public GenderedReplacements hisHer;
    public GenderedReplacements hisHerTheir;

    /**
     * Null, or any code other than afr, xho or zul, falls back to the English text; the
     * single-language lookups below use the same fallback.
     */
    public static int aboutDialogText(String language) {
        if (language != null && language.equals("afr")) {
            return StringResourceIds.about_dialog_text_af;
        } else if (language != null && language.equals("xho")) {
            return StringResourceIds.about_dialog_text_xh;
        } else if (language != null && language.equals("zul")) {
            return StringResourceIds.about_dialog_text_zu;
        } else {
            return StringResourceIds.about_dialog_text_en;
        }
    }

    public static int helpText(String language) {
        if (language != null && language.equals("afr")) {
            return StringResourceIds.help_text_af;
        } else if (language != null && language.equals("xho")) {
            return StringResourceIds.help_text_xh;
        } else if (language != null && language.equals("zul")) {
            return StringResourceIds.help_text_zu;
        } else {
            return StringResourceIds.help_text_en;
        }
    }

    public static int tutorialMessages(String language) {
        if (language != null && language.equals("afr")) {
            return ArrayRes.tutorial_messages_af;
        } else if (language != null && language.equals("xho")) {
            return ArrayRes.tutorial_messages_xh;
        } else if (language != null && language.equals("zul")) {
            return ArrayRes.tutorial_messages_zu;
        } else {
            return ArrayRes.tutorial_messages_en;
        }
    }

    public static int tutorialTitles(String language) {
        if (language != null && language.equals("afr")) {
            return ArrayRes.tutorial_titles_af;
        } else if (language != null && language.equals("xho")) {
            return ArrayRes.tutorial_titles_xh;
        } else if (language != null && language.equals("zul")) {
            return ArrayRes.tutorial_titles_zu;
        } else {
            return ArrayRes.tutorial_titles_en;
        }
    }

    public static int infoText(String language) {
        if (language != null && language.equals("afr")) {
            return StringResourceIds.info_text_af;
        } else if (language != null && language.equals("xho")) {
            return StringResourceIds.info_text_xh;
        } else if (language != null && language.equals("zul")) {
            return StringResourceIds.info_text_zu;
        } else {
            return StringResourceIds.info_text_en;
        }
    }

    /**
     * Unlike the lookups above, this takes a list and checks membership in a fixed priority, so a
     * list holding both zul and afr yields the Afrikaans text. Only a list with none of the three
     * gives English, and the list must not be null.
     */
    public static int syncDialogText(List<String> languages) {
        if (languages.contains("afr")) {
            return StringResourceIds.sync_dialog_text_afr;
        } else if (languages.contains("xho")) {
            return StringResourceIds.sync_dialog_text_xho;
        } else if (languages.contains("zul")) {
            return StringResourceIds.sync_dialog_text_zul;
        } else {
            return StringResourceIds.sync_dialog_text_eng;
        }
    }

    /**
     * Loads every word list in one pass, and each getStrings call receives the resource ids in en,
     * af, xh, zu order to line up with LANGUAGES.
     */
    public LocalizedStrings(Context c) {
        userNames = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_user_en,
                StringResourceIds.replacement_user_af,
                StringResourceIds.replacement_user_xh,
                StringResourceIds.replacement_user_zu);
        yourChildNames = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_your_child_en,
                StringResourceIds.replacement_your_child_af,
                StringResourceIds.replacement_your_child_xh,
                StringResourceIds.replacement_your_child_zu);
        yourChildrenNames = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_your_children_en,
                StringResourceIds.replacement_your_children_af,
                StringResourceIds.replacement_your_children_xh,
                StringResourceIds.replacement_your_children_zu);
        andWords = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_and_en,
                StringResourceIds.replacement_and_af,
                StringResourceIds.replacement_and_xh,
                StringResourceIds.replacement_and_zu);
        orWords = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_or_en,
                StringResourceIds.replacement_or_af,
                StringResourceIds.replacement_or_xh,
                StringResourceIds.replacement_or_zu);

        // The him, her and them lists are each loaded once and shared by the two object-pronoun
        // replacement sets.
        List<String> him = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_him_en,
                StringResourceIds.replacement_him_af,
                StringResourceIds.replacement_him_xh,
                StringResourceIds.replacement_him_zu);
        List<String> her = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_her_en,
                StringResourceIds.replacement_her_af,
                StringResourceIds.replacement_her_xh,
                StringResourceIds.replacement_her_zu);
        List<String> them = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_them_en,
                StringResourceIds.replacement_them_af,
                StringResourceIds.replacement_them_xh,
                StringResourceIds.replacement_them_zu);
        // Passing null as the neutral list is what makes select fall back to the male and female
        // forms.
        himHer = new GenderedReplacements(him, her, null);
        himHerThem = new GenderedReplacements(him, her, them);

        List<String> he = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_he_en,
                StringResourceIds.replacement_he_af,
                StringResourceIds.replacement_he_xh,
                StringResourceIds.replacement_he_zu);
        List<String> she = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_she_en,
                StringResourceIds.replacement_she_af,
                StringResourceIds.replacement_she_xh,
                StringResourceIds.replacement_she_zu);
        List<String> they = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_they_en,
                StringResourceIds.replacement_they_af,
                StringResourceIds.replacement_they_xh,
                StringResourceIds.replacement_they_zu);
        heShe = new GenderedReplacements(he, she, null);
        heSheThey = new GenderedReplacements(he, she, they);

        List<String> his = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_his_en,
                StringResourceIds.replacement_his_af,
                StringResourceIds.replacement_his_xh,
                StringResourceIds.replacement_his_zu);
        List<String> their = TextUtils2.getStrings(c, 
                StringResourceIds.replacement_their_en,
                StringResourceIds.replacement_their_af,
                StringResourceIds.replacement_their_xh,
                StringResourceIds.replacement_their_zu);
        // The her list also serves as the female possessive form, so the his/her sets reuse the
        // list loaded above.
        hisHer = new GenderedReplacements(his, her, null);
        hisHerTheir = new GenderedReplacements(his, her, their);
    }

    /**
     * The language must be one of LANGUAGES, since indexOf returns -1 otherwise and get then
     * throws IndexOutOfBoundsException. For example, afr gives index 1 and the Afrikaans and word.
     */
    public String andWord(String language) {
        int languageIndex = LANGUAGES.indexOf(language);
        return andWords.get(languageIndex);
    }

    /**
     * Follows the same index rule as andWord, applied to the or words.
     */
    public String orWord(String language) {
        int languageIndex = LANGUAGES.indexOf(language);
        return orWords.get(languageIndex);
    }

    /**
     * Despite its name, lowerCase may hold either spelling of a tag; both spellings resolve to the
     * same value, and the caller handles capitalization. A null tag throws in the switch, and an
     * unknown language throws from the list lookup as in andWord.
     */
    public String resolveTag(String language, String lowerCase, List<Child> selectedChildren) {
        int languageIndex = LANGUAGES.indexOf(language);
        switch (lowerCase) {
            case "[[user]]":
            case "[[User]]":
                return userNames.get(languageIndex);
            case "[[child_and_child]]":
            case "[[Child_and_child]]":
                // The and tag and the or tag resolve here to generic your-children and your-child
                // phrases, which ReplacementFormatter reaches when it has no child names to join.
                return yourChildrenNames.get(languageIndex);
            case "[[child_or_child]]":
            case "[[Child_or_child]]":
                return yourChildNames.get(languageIndex);
            case "[[child_him_her]]":
            case "[[Child_him_her]]":
                // Worked case: with no selected children, himHer returns the male form, the or
                // word and the female form separated by spaces, while himHerThem returns the
                // neutral form.
                return himHer.select(languageIndex, selectedChildren, orWords);
            case "[[child_him_her_them]]":
            case "[[Child_him_her_them]]":
                return himHerThem.select(languageIndex, selectedChildren, orWords);
            case "[[child_he_she]]":
            case "[[Child_he_she]]":
                return heShe.select(languageIndex, selectedChildren, orWords);
            case "[[child_he_she_they]]":
            case "[[Child_he_she_they]]":
                return heSheThey.select(languageIndex, selectedChildren, orWords);
            case "[[child_his_her]]":
            case "[[Child_his_her]]":
                return hisHer.select(languageIndex, selectedChildren, orWords);
            case "[[child_his_her_their]]":
            case "[[Child_his_her_their]]":
                return hisHerTheir.select(languageIndex, selectedChildren, orWords);
            default:
                // the error message is built but not logged
                new StringBuilder().append("ERROR: no String found for replacement tag: ").append(lowerCase);
                break;
        }
        // Any unmatched tag resolves to an empty string.
        return "";
    }
}
