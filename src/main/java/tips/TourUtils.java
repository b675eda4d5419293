package tips;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.resources2.StringResourceIds;
import app.tour.TourController;
import app.tour.TourStep;

import ui.anchor.CenterAnchor;
import ui.anchor.LeftAnchor;
import ui.anchor.RightAnchor;

/**
 * Builds the help-tips tour of today's page: its title, the translate and help icons, the
 * "let's go" button and the bottom buttons, then the menu.
 */
public final class TourUtils {

    private TourUtils() {
    }

    /**
     * Views that are null or not shown get no step of their own, except the translate icon, which
     * is then found in the overflow menu. The bottom buttons are introduced by their label (their
     * content description).
     */
    public static TourController create(Fragment fragment, ScrollView scrollView, View title,
                                        View translateIcon, View helpIcon, View letsGo,
                                        View button1, View button2, View button3, View button4,
                                        View button5, String childName, String letsGoName) {
        Context context = fragment.getContext();
        TourController.TourControllerBuilder builder = new TourController.TourControllerBuilder(fragment)
                .setScrollView(scrollView);
        builder.addStep(new TourStep(title, new CenterAnchor(),
                context.getString(StringResourceIds.showcase_today_activity, childName)));
        builder.addStep(new TourStep(helpIcon, new RightAnchor(),
                context.getString(StringResourceIds.showcase_today_question_mark)));
        builder.addStep(new TourStep(translateIcon, new RightAnchor(), context.getString(translateIcon != null
                ? StringResourceIds.showcase_today_translate_menu_icon_visible
                : StringResourceIds.showcase_today_translate_menu_icon_overflow)));
        if (isShown(letsGo) && letsGoName != null) {
            builder.addStep(new TourStep(letsGo, null,
                    context.getString(StringResourceIds.showcase_today_lets_check_out, letsGoName)));
        }
        for (View button : new View[]{button1, button2, button3, button4, button5}) {
            if (isShown(button) && button.getContentDescription() != null) {
                builder.addStep(new TourStep(button, null, button.getContentDescription().toString()));
            }
        }
        builder.addStep(new TourStep(new LeftAnchor(), context.getString(StringResourceIds.showcase_menu,
                context.getString(StringResourceIds.app_name))));
        return builder.build();
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
