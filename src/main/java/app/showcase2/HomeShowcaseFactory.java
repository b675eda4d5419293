/*
 * Assembles a step-by-step on-screen tour for a home list fragment and returns the built
 * TourController. One builder receives steps in a fixed order: help button, list, bottom
 * navigation bar when shown, language menu when more than one language is configured, and a final
 * menu step whose text includes the app name.
 */
package app.showcase2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources2.ArrayRes;
import app.resources2.StringResourceIds;

import ui.anchor.BottomCenterAnchor;
import ui.anchor.CenterAnchor;
import ui.anchor.LeftAnchor;
import ui.anchor.RightAnchor;

import app.tour.TourController;
import app.tour.TourStep;

/**
 * Builds the home list tour, passing the dynamic related views to the tour.
 */

public class HomeShowcaseFactory {

    public static TourController buildHomeShowcase(Fragment showcaseFragment, View questionMarkView,
                                                          View bottomNavBar, View menuViewStartUp, String languageChangeQuestionMark) {
        // getContext returns null while the fragment is not attached, and the getString calls
        // below would then throw, so call this only on an attached fragment.
        Context context = showcaseFragment.getContext();
        TourController.TourControllerBuilder controllerBuilder = new TourController.TourControllerBuilder(showcaseFragment);

        // Question Mark (i.e. help button)
        TourStep questionMarkTourStep = new TourStep(questionMarkView, new RightAnchor(),
                context.getString(StringResourceIds.showcase_home_list_question_mark, languageChangeQuestionMark));
        controllerBuilder.addStep(questionMarkTourStep);

        // Home List
        TourStep listTourStep = new TourStep(new CenterAnchor(), context.getString(StringResourceIds.showcase_home_list_activities));
        controllerBuilder.addStep(listTourStep);

        // Showcase the bottom navigation bar if it is enabled (visible).
        if (bottomNavBar != null && bottomNavBar.getVisibility() == View.VISIBLE) {
            TourStep navBarTourStep = new TourStep(bottomNavBar, new BottomCenterAnchor(),
                    context.getString(StringResourceIds.showcase_nav_bar));
            controllerBuilder.addStep(navBarTourStep);
        }

        String[] languages = context.getResources().getStringArray(ArrayRes.config_supported_languages);
        // The step appears only with two or more configured languages; with one or none, the
        // language step is skipped.
        boolean showLanguagePicker = languages.length > 1;
        if (showLanguagePicker) {
            // With a null menu view the step is still added, using the overflow wording instead of
            // the visible-icon wording.
            TourStep menuTouStep = new TourStep(menuViewStartUp, new RightAnchor(),
                    menuViewStartUp != null ?
                            context.getString(StringResourceIds.showcase_home_list_change_language_menu_icon_visible) :
                            context.getString(StringResourceIds.showcase_home_list_change_language_menu_icon_overflow));
            controllerBuilder.addStep(menuTouStep);
        }

        // Menu
        TourStep scrollViewTourStep = new TourStep(new LeftAnchor(), context.getString(StringResourceIds.showcase_menu, context.getString(StringResourceIds.app_name)));
        controllerBuilder.addStep(scrollViewTourStep);

        return controllerBuilder.build();
    }
}
