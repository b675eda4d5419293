/*
 * Loads the tutorial titles and messages for the profile's language, along with image, colour and
 * button resource arrays. It turns each index into a DialogPage whose texts pass through the
 * formatter's replaceAll with the profile, then shows the pages in a TutorialDialogFragment.
 * Callers construct it, call buildPages, then call show. Because show recycles the typed arrays,
 * the builder cannot be reused afterwards.
 */
package app.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.FragmentManager;

import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;
import app.resources2.ArrayRes;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Builder to construct a {@link TutorialDialogFragment} with
 * {@link DialogPage} items to display.
 */
public class TutorialBuilder {

    public List<DialogPage> pages;
    public String[] titles;
    public String[] descriptions;
    public TypedArray imagesArray;
    public TypedArray colorsArray;
    public TypedArray buttonsArray;
    public UserProfile profile;
    public ReplacementFormatter settingsPicker;

    public TutorialBuilder(Context context, UserProfile profile) {

        this.pages = new ArrayList<>();
        this.profile = profile;


        this.settingsPicker = new ReplacementFormatter(new LocalizedStrings(context),
                this.profile.getCurrentLanguage());


        this.titles = context.getResources().getStringArray(LocalizedStrings.tutorialTitles(profile.getCurrentLanguage()));
        this.descriptions = context.getResources().getStringArray(LocalizedStrings.tutorialMessages(profile.getCurrentLanguage()));
        this.imagesArray = context.getResources().obtainTypedArray(ArrayRes.tutorial_images);
        this.colorsArray = context.getResources().obtainTypedArray(ArrayRes.tutorial_colors);
        this.buttonsArray = context.getResources().obtainTypedArray(ArrayRes.tutorial_buttons);

    }

    public final void addPage(DialogPage page) {

        pages.add(page);
    }

    public boolean buildPages() {

        // All five arrays must have the same length. A mismatch, such as five titles with four
        // descriptions, returns false before any page is added.
        if ((titles.length != descriptions.length))
            return false;

        if (imagesArray.length() != descriptions.length)
            return false;

        if (colorsArray.length() != descriptions.length)
            return false;

        if (buttonsArray.length() != descriptions.length)
            return false;

        for (int i = 0; i < descriptions.length; i++) {

            // A missing resource id comes back as -1. A profile without a velveto gets the default
            // provider id.
            DialogPage page = new DialogPage(
                    settingsPicker.replaceAll(titles[i], this.profile),
                    settingsPicker.replaceAll(descriptions[i], this.profile),
                    imagesArray.getResourceId(i, -1),
                    colorsArray.getResourceId(i, -1),
                    buttonsArray.getResourceId(i, -1),
                    this.profile.getVelveto() != null ? this.profile.getVelveto().getProvider() : ContentProviderType.DEFAULT.getId()
            );
            // Pages accumulate in the list, so calling buildPages twice adds every page twice.
            addPage(page);
        }

        return true;
    }

    @SuppressLint("InflateParams")
    public TutorialDialogFragment show(FragmentManager fm) {
        // newInstance copies the list into the fragment arguments, so the cleanup below does not
        // affect the dialog.
        TutorialDialogFragment instance = TutorialDialogFragment.newInstance(pages);
        instance.show(fm, "ECDPagerDialogFragment");


        // Once the pages are built and shown, the references to the profile, formatter and string
        // arrays are dropped.
        profile = null;
        settingsPicker = null;
        titles = null;
        descriptions = null;

        // After recycling, these typed arrays must not be read again, so buildPages cannot run
        // after show.
        imagesArray.recycle();
        colorsArray.recycle();
        buttonsArray.recycle();


        return instance;
    }
}
