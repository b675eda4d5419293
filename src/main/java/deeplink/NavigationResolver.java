/*
 * Parses a link with Uri and checks its scheme and host against the app_schema and app_host
 * strings, ignoring case. It then reads the first path segment as the target and the second, when
 * numeric, as a number. The Realm passed in is used only for page links, to find the page and its
 * translation. Each match returns a new NavigationRequest; any link that matches nothing gives
 * null.
 */
package deeplink;

import android.content.Context;
import android.net.Uri;

import app.data.realm.ContentPageDao;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.resources2.StringResourceIds;

import io.realm.Realm;

import java.util.EnumSet;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Turns a link into the app (app_schema://app_host/...) into the screen it names:
 * .../page/{page id} opens that page (its version in the user's language when there is one),
 * .../day/{day} opens the day's activity, .../{screen} (home, messages, bookmarks, progress, ...)
 * opens that screen. Any other link resolves to null.
 */
public class NavigationResolver {
    /**
     * Only these screens can be opened by name; other Screen values never match.
     */
    private static final EnumSet<Screen> SCREENS = EnumSet.of(Screen.HOME, Screen.RESOURCES, Screen.MESSAGES,
            Screen.SETTINGS, Screen.USER_PROFILE, Screen.HELP, Screen.BOOKMARKS, Screen.PROGRESS, Screen.SEARCH_OVERVIEW);

    private final Context context;
    private final String language;

    public NavigationResolver(Context context, String language) {
        this.context = context;
        this.language = language;
    }

    public NavigationRequest resolve(Realm realm, String link) {
        Uri uri = Uri.parse(link);
        List<String> path = uri.getPathSegments();
        if (!context.getString(StringResourceIds.app_schema).equalsIgnoreCase(uri.getScheme())
                || !context.getString(StringResourceIds.app_host).equalsIgnoreCase(uri.getHost()) || path.isEmpty()) {
            return null;
        }
        String target = path.get(0).toLowerCase();
        // A missing or non-numeric second segment gives -1, and the checks below reject 0 or less.
        // So /page/abc and /day/0 fall through to the screen-name loop and resolve to null.
        int number = path.size() > 1 ? parse(path.get(1)) : -1;
        if (target.equals("page") && number > 0) {
            ContentPage page = ContentPageDao.findPageById(realm, number);
            if (page == null) return null;
            // A translation is looked up only for a page in a group whose language differs from
            // the user's; when none is found, the page itself is opened.
            ContentPage translated = page.getGroupId() > 0 && !language.equals(page.getLanguage())
                    ? ContentPageDao.findPageByGroupAndLanguage(realm, page.getGroupId(), language) : null;
            if (translated != null) page = translated;
            NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true, page.getType(), page.getId());
            // The depth carries the page's day number.
            request.setDepth(page.getDayNumber());
            return request;
        }
        if (target.equals("day") && number > 0) {
            NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
            request.setDepth(number);
            return request;
        }
        for (Screen screen : SCREENS) {
            // Underscores are ignored on both sides, so /userprofile, /user_profile and
            // /USER_PROFILE all open USER_PROFILE.
            if (screen.name().replace("_", "").equalsIgnoreCase(target.replace("_", ""))) {
                return new NavigationRequest(screen, true);
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            // Non-numeric or overflowing text such as 12345678901 gives -1, which fails the > 0
            // checks, so it never opens a page or a day.
            return -1;
        }
    }
}
