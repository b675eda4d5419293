/*
 * Builds a two-step tour over a fragment. The first step is centred and its text is formatted from
 * the chosen language, the app name and the long text. The second is anchored to the left and
 * names the menu using the app name.
 */
package app.showcase;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.resources2.StringResourceIds;

import app.tour.TourController;
import app.tour.TourStep;

import ui.anchor.CenterAnchor;
import ui.anchor.LeftAnchor;

/**
 * Factory for building a {@link TourController} that showcases sections of a {@link Fragment}.
 */
public class ShowcaseFactory {

    public static TourController buildShowcase(Fragment animator, String chosenLang, String longText) {

        // The fragment must be attached, so that getContext() returns a context for the string
        // lookups below.
        Context context = animator.getContext();
        TourController instance = new TourController.TourControllerBuilder(animator)
                .addStep(new TourStep(new CenterAnchor(),
                        context.getString(StringResourceIds.showcase_resource_toc_items, chosenLang, context.getString(StringResourceIds.app_name), longText)))
                .addStep(new TourStep(new LeftAnchor(),
                        context.getString(StringResourceIds.showcase_menu, context.getString(StringResourceIds.app_name))))
                .build();
        return instance;
    }
}
