/*
 * Replaces placeholder tags in text with localized words, child names or pronouns, and uses
 * LocalizedStrings for anything not supplied directly. replaceAll runs the user tags first and
 * then the child tags, and applyTo rewrites every TextItem in a content list in place. Each tag is
 * replaced in both its lower-case and capitalized spelling. When the bold flag is set, every
 * inserted value is wrapped in a colored bold font tag.
 */
package app.replace;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.content2.ProfileSyncHelper;
import app.format.TextUtils2;

import contentviews.ContentItem2;
import contentviews.TextItem;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

// looks for placeholder tags like [[user]] and replaces them with localized values.
public class ReplacementFormatter {
    public LocalizedStrings resources;
    public String language;
    /**
     * replaceTag reads this on every call, so setBold affects all later replacements.
     */
    public boolean bold = false;

    public ReplacementFormatter(LocalizedStrings resources, String language) {
        this.resources = resources;
        this.language = language;
    }

    /**
     * A null or empty value is resolved from the tag by LocalizedStrings. The lower-case spelling
     * gets the value as is, and the capitalized spelling gets TextUtils2.capitalize of it. Both
     * are wrapped after capitalizing, so the markup itself is never capitalized.
     */
    public String replaceTag(String content, String lowerCase, String capitalized, String value, List<Child> selectedChildren) {
        if(TextUtils.isEmpty(value)) value = resources.resolveTag(language, lowerCase, selectedChildren);

        String capitalizedValue = TextUtils2.capitalize(value);
        if(bold) value = "<font color='#2cb437'><b>"+value+"</b></font>";
        if(bold) capitalizedValue = "<font color='#2cb437'><b>"+capitalizedValue+"</b></font>";

        return content.replace(lowerCase, value).replace(capitalized, capitalizedValue);
    }

    public String replaceChildAndChild(String content, List<Child> selectedChildren) {
        String value = joinChildNames(selectedChildren, resources.andWord(language));
        return replaceTag(content, "[[child_and_child]]", "[[Child_and_child]]", value, selectedChildren);
    }

    public String replaceChildOrChild(String content, List<Child> selectedChildren) {
        return replaceTag(content, "[[child_or_child]]", "[[Child_or_child]]", joinChildNames(selectedChildren, resources.orWord(language)), selectedChildren);
    }

    /**
     * Returns null for no children, so replaceTag falls back to the generic phrase. Three children
     * Ann, Ben and Cal first build "Ann, Ben, Cal, ", the substring trims the trailing comma and
     * space, and the result goes to replaceLastOccurrence with the comma and the joining word.
     */
    public String joinChildNames(List<Child> selectedChildren, String and) {
        if(selectedChildren == null || selectedChildren.size() == 0) {
            return null;
        }

        if(selectedChildren.size() == 1) {
            return selectedChildren.get(0).getFirstName();
        } else if(selectedChildren.size() == 2) {
            return selectedChildren.get(0).getFirstName() + " " + and + " " + selectedChildren.get(1).getFirstName();
        } else {
            StringBuilder sb = new StringBuilder();
            for(Child child : selectedChildren) {
                sb.append(child.getFirstName()).append(", ");
            }
            sb = new StringBuilder(sb.substring(0, sb.length() - 2));
            return new StringBuilder(TextUtils2.replaceLastOccurrence(sb.toString(), ",", " " + and)).toString();
        }
    }

    public String replaceAll(String text, UserProfile currentUserProfile) {
        text = replaceUserTags(text, currentUserProfile);
        text = replaceChildPronouns(text, currentUserProfile);
        return text;
    }

    /**
     * Without a profile the child list stays empty, so names fall back to the generic phrases and
     * pronoun tags take their zero-child forms. Otherwise only the children that ProfileSyncHelper
     * picks for the current module count.
     */
    public String replaceChildPronouns(String text, UserProfile currentUserProfile) {
        List<Child> selectedChildren = new ArrayList<>();
        if(currentUserProfile != null) {
            selectedChildren = ProfileSyncHelper.childrenForModule(currentUserProfile.getChildren(), currentUserProfile.getCurrentModule());
        }
        text = replaceChildAndChild(text, selectedChildren);
        text = replaceChildOrChild(text, selectedChildren);
        text = replaceTag(text, "[[child_he_she]]", "[[Child_he_she]]", null, selectedChildren);
        text = replaceTag(text, "[[child_he_she_they]]", "[[Child_he_she_they]]", null, selectedChildren);
        text = replaceTag(text, "[[child_his_her]]", "[[Child_his_her]]", null, selectedChildren);
        text = replaceTag(text, "[[child_his_her_their]]", "[[Child_his_her_their]]", null, selectedChildren);
        text = replaceTag(text, "[[child_him_her]]", "[[Child_him_her]]", null, selectedChildren);
        text = replaceTag(text, "[[child_him_her_them]]", "[[Child_him_her_them]]", null, selectedChildren);

        return text;
    }

    /**
     * A null profile passes a null value, which makes replaceTag use the localized generic user
     * word.
     */
    public String replaceUserTags(String text, UserProfile currentUserProfile) {
        return replaceTag(text, "[[user]]", "[[User]]", currentUserProfile != null ? currentUserProfile.getFirstNameOrDisplayName() : null, currentUserProfile != null ? currentUserProfile.getChildren() : new ArrayList<Child>());
    }

    /**
     * Items other than TextItem are left untouched.
     */
    public void applyTo(Context context, List<ContentItem2> items, UserProfile currentUserProfile) {
        for(ContentItem2 item : items) {
            if(item instanceof TextItem) {
                TextItem textItem = (TextItem) item;
                String text = replaceAll(textItem.getText(), currentUserProfile);
                textItem.setText(text);
            }
        }
    }

    // whether to bold displayed replacements, or not
    public void setBold(boolean b) {
        bold = b;
    }
}
