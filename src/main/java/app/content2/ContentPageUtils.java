package app.content2;

import android.content.Context;
import android.text.TextUtils;

import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.download2.ContentFileCleaner;
import app.format.FileUtils;
import app.format.ListUtils;
import app.navigation.NavigationRequest;
import app.resources.ContentPageMappings;
import app.resources2.StringResourceIds;
import app.today.PageButton;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ContentPageUtils {

    public static void deleteContentPages(final Context context, final Realm realm, final List<ContentPage> pages) {
        deletePagesById(context, realm, getPageIds(pages));
    }

    /**
     * Media files are removed before the database rows. An empty id list does nothing in either
     * step.
     */
    public static void deletePagesById(final Context context, final Realm realm, List<Integer> pageIds) {
        deleteMediaFiles(context, pageIds);
        deleteFromDatabase(realm, pageIds);
    }

    /**
     * Saved states are deleted before the pages they reference.
     */
    public static void deleteFromDatabase(Realm realm, List<Integer> pageIds) {
        if (pageIds.size() == 0) {
            return; // nothing to do
        }

        Integer[] pageIdArray = ListUtils.toIntegerArray(pageIds);
        SavedStateQueries.deleteByPageIds(realm, pageIdArray);
        ContentPageDao.deletePagesByIdsInTransaction(realm, pageIdArray);
    }

    public static void deleteMediaFiles(Context context, List<Integer> pageIds) {
        if (pageIds.size() == 0) {
            return; // nothing to do
        }

        // input parameters are Integer, so there is no risk for path traversal here
        new ContentFileCleaner().deletePageImages(context.getApplicationContext(), pageIds);
    }

    public static List<Integer> getPageIds(List<ContentPage> pages) {
        final List<Integer> pageIds = new ArrayList<>(pages.size());
        for (final ContentPage page : pages) {
            pageIds.add(page.getId());
        }
        return pageIds;
    }

    /**
     * Without a Context, no string resource can be read, so the title is the literal "General".
     */
    public static ContentPageCategory createCategory(Context context, int id, String name) {
        // without a context the category title falls back to "General"
        return new ContentPageCategory(id, name, context != null ? context.getString(StringResourceIds.page_category_unkown) : "General");
    }

    /**
     * Returns true once a delete has been attempted, whatever File.delete reports. Nothing is
     * removed when the new page keeps the same header URL or the old page has none.
     */
    public boolean deleteHeaderImage(Context context, ContentPage oldPage, ContentPage newPage) {
        if (oldPage == null) {
            return false;
        }

        final String pageDir = getImageDir(context.getFilesDir().toString(), oldPage.getId());

        // 1. If the new page keeps the same header image, do not delete it
        if ((newPage != null) && TextUtils.equals(oldPage.getHeaderImageUrl(), newPage.getHeaderImageUrl())) {
            return false;
        }

        // 2. If the page has no header image, there is nothing to delete
        if (oldPage.getHeaderImageUrl() == null) {
            return false;
        }

        // Delete the file
        File headerImage = new File(pageDir, FileUtils.sanitizeFileName(oldPage.getHeaderImageUrl()));
        headerImage.delete();
        return true;
    }

    /**
     * The lists are copied so that removeAll does not touch the pages' own lists. removeAll drops
     * every copy of a name that the new page still uses.
     */
    public List<String> deleteRemovedMedia(final Context context, ContentPage oldPage, ContentPage newPage) {
        List<String> oldMediaFiles = oldPage != null ? new ArrayList<>(oldPage.getMediaFilesAsList()) : null;
        if (oldMediaFiles == null) {
            return new ArrayList<>();
        }

        List<String> newMediaFiles = newPage != null ? new ArrayList<>(newPage.getMediaFilesAsList()) : null;
        if (newMediaFiles == null) {
            deleteFiles(context, oldPage.getId(), oldMediaFiles);
            return new ArrayList<>();
        }

        // Find all media files which are only present in the old page but not in the new page
        oldMediaFiles.removeAll(newMediaFiles);

        // Delete them now
        deleteFiles(context, oldPage.getId(), oldMediaFiles);

        // Return the files which were deleted
        return oldMediaFiles;
    }

    public final void deleteFiles(final Context context, int pageId, List<String> mediaArray) {
        final String pageDir = getAudioDir(context, pageId);

        // media file names are sanitized before they are used to locate the stored files
        for (String mediaFileUrl : mediaArray) {
            File mediaFile = new File(pageDir, FileUtils.sanitizeFileName(mediaFileUrl));
            mediaFile.delete();
        }
    }

    public static boolean containsPageButton(final List<PageButton> buttons, final int buttonId) {
        for (final PageButton pageButton : buttons) {
            if (pageButton.getButtonId() == buttonId) {
                return true;
            }
        }
        return false;
    }

    /**
     * MORE_INFO buttons are kept once, from the first page that yields one. Other button types may
     * repeat. The output follows the order of buttonCodes. For example, codes [MORE_INFO, 7] over
     * pages yielding [7, MORE_INFO, MORE_INFO] give [MORE_INFO, 7]. Codes with no page mapping are
     * added as action buttons with page id -1.
     */
    public static List<PageButton> selectPageButtons(final List<Integer> buttonCodes, List<ContentPage> pageBuilders, int numberOfButtons) {
        // add all buttons only once
        List<PageButton> uniqueButtons = new ArrayList<>();
        for (int pageIdx = 0; pageIdx < pageBuilders.size(); pageIdx++) {
            int buttonId = ContentPageMappings.buttonIdFromCode(pageBuilders.get(pageIdx).getType());
            if (buttonId == -1) {
                continue; // this page does not produce a button, continue to next
            }

            // When we find a more info button, then only add it once
            if (buttonId == ContentPageButtonType.MORE_INFO.getId()) {
                if (!containsPageButton(uniqueButtons, ContentPageButtonType.MORE_INFO.getId())) {
                    uniqueButtons.add(new PageButton(buttonId, pageBuilders.get(pageIdx).getId()));
                }
            } else {
                uniqueButtons.add(new PageButton(buttonId, pageBuilders.get(pageIdx).getId()));
            }
        }

        List<PageButton> pageButtons = new ArrayList<>();
        for (int ctIdx = 0; ctIdx < buttonCodes.size(); ctIdx++) {
            // add all page buttons which remain visible (and according to the order of code)
            for (int idx = 0; idx < uniqueButtons.size(); idx++) {
                if (buttonCodes.get(ctIdx) == uniqueButtons.get(idx).getButtonId()) {
                    pageButtons.add(uniqueButtons.get(idx));
                }
            }

            // add all buttons which are in the list of buttonCodes, but are created by actions
            if (ContentPageMappings.codeFromButtonId(buttonCodes.get(ctIdx)) == -1) {
                pageButtons.add(new PageButton(buttonCodes.get(ctIdx), -1));
            }
        }

        if (pageButtons.size() > numberOfButtons) {
            // subList returns a view of pageButtons, not a copy.
            return pageButtons.subList(0, numberOfButtons);
        }

        return pageButtons;
    }

    /**
     * Returns null when no child page matches the type.
     */
    public static ContentPage getFirstChildPage(Realm realm, final ContentPage parentPage) {
        List<ContentPage> childPages = ContentPageDao.queryPagesByIds(realm, ListUtils.toIntegerArray(parentPage.getChildPageIdsAsList()));
        return ContentPageUtils.findFirstOfType(childPages, 16);
    }

    /**
     * The checks run in order: content id first, then count, then depth. The section id defaults
     * to 1 when it is not positive. Null is returned when none of them is positive.
     */
    public static ContentPage findPageForTarget(Realm realm, NavigationRequest target, final UserProfile user) {
        if (target.getContentId() > 0) {
            return ContentPageDao.findPageById(realm, target.getContentId());

        } else if (target.getCount() > 0) {
            return ContentPageDao.findFirstPageByGroupAndLanguage(realm, target.getCount(), user.getCurrentLanguage());

        } else if (target.getDepth() > 0) {
            return ContentPageDao.findPageByTypeDayLanguage(realm,
                    target.getSectionId() > 0 ? target.getSectionId() : 1, target.getDepth(), user.getCurrentLanguage());
        }

        return null;
    }

    public static int getPageDayNumber(Realm realm, UserProfile user, String language) {
        return ContentPageDao.getDayNumberForLanguage(realm, language) - ContentStartDateSync.daysSince(user.getContentStartDate());
    }

    /**
     * A page with a saved state and no media files counts as consumed. Audio indexes in SavedState
     * are 1-based, so media index 0 is checked as 1.
     */
    public static boolean isPageFullyConsumed(Realm realm, ContentPage page) {
        // Page is not consumed when state does not exist
        final SavedState pageState = SavedStateQueries.findByPageId(realm, page.getId());
        if (pageState == null) {
            return false;
        }

        // Page is not consumed if there are components which are not consumed
        for (int index = 0; index < page.getMediaFilesAsList().size(); index++) {
            if (!pageState.isAudioConsumed(index + 1)) {
                return false;
            }
        }

        return true; // consumed all components
    }

    /**
     * Keeps the input order. The break adds each page at most once, even if its type is listed
     * twice.
     */
    public static List<ContentPage> filterByType(final List<ContentPage> pages, final int... types) {
        final List<ContentPage> filteredPages = new ArrayList<>();
        for (final ContentPage candidate : pages) {
            for (final int type : types) {
                if (candidate.getType() == type) {
                    filteredPages.add(candidate);
                    break;
                }
            }
        }
        return filteredPages;
    }

    public static ContentPage findFirstOfType(final List<ContentPage> pages, final int... types) {
        final List<ContentPage> filteredPages = filterByType(pages, types);
        return (filteredPages.size() > 0) ? filteredPages.get(0) : null;
    }

    /**
     * Ids missing from pageIds give index -1, so those pages sort before all listed ones.
     */
    public static int compareByPageIdOrder(final List<Integer> pageIds, ContentPage lhs, ContentPage rhs) {
        return pageIds.indexOf(lhs.getId()) - pageIds.indexOf(rhs.getId());
    }

    /**
     * The list passed in is sorted in place and returned, not copied.
     */
    public static List<ContentPage> sortByIds(List<ContentPage> items, final List<Integer> pageIds) {
        // order items by the position of their id in pageIds
        Collections.sort(items, (ContentPage lhs, ContentPage rhs) -> compareByPageIdOrder(pageIds, lhs, rhs));

        return items;
    }

    /**
     * Keys are compared with the category's equals and hashCode. Groups appear in the order their
     * first page occurs.
     */
    public static LinkedHashMap<ContentPageCategory, List<ContentPage>> groupByCategory(List<ContentPage> pages) {
        // Group pages by their category. A LinkedHashMap preserves the inserting order

        LinkedHashMap<ContentPageCategory, List<ContentPage>> pageGroups = new LinkedHashMap<>();
        for (ContentPage page : pages) {

            if (page.getCategory() == null) {
                continue; // pages without a category are skipped
            }

            List<ContentPage> categoryPages = pageGroups.get(page.getCategory());
            if (categoryPages == null) {
                categoryPages = new ArrayList<>();
            }
            categoryPages.add(page);

            pageGroups.put(page.getCategory(), categoryPages);
        }

        return pageGroups;
    }

    /**
     * Expects items sorted by ascending day number. An exact match wins. Otherwise the item before
     * the first later one is returned, so for days [1, 3, 7] a request for day 5 returns the day-3
     * item. An empty list gives null.
     */
    public static ContentItem findItemForDay(List<ContentItem> contentItems, int dayNumber) {
        int contentIdx = 0;
        for (ContentItem item : contentItems) {
            if (item.getDayNumber() == dayNumber) {
                return item;
            }

            // Once an item lies past the requested day, the previous item is the last one before it
            if (item.getDayNumber() > dayNumber && contentIdx > 0) {
                // item before is the first item with lower dayCount
                contentIdx += -1;
                return contentItems.get(contentIdx);
            }

            contentIdx += 1;
        }

        // Otherwise we could not find the already completed content item
        if (contentItems.size() > 0 && contentItems.get(contentItems.size() - 1).getDayNumber() < dayNumber) {
            return contentItems.get(contentItems.size() - 1);
        }
        return contentItems.size() > 0 ? contentItems.get(0) : null;
    }

    // region URLS

    public static String getAudioDir(final Context context, final int contentId) {
        // For example, files dir "/data/files" and content id 12 give
        // "/data/files/contentPages/12/audio/".
        return getPageDir(context.getFilesDir().toString(), contentId) + "audio/";
    }

    public static String getAudioPath(final Context context, final int contentId, final String audioFileUrl) {
        return getAudioDir(context, contentId) + FileUtils.sanitizeFileName(audioFileUrl);
    }

    public static String getImageDir(String baseDir, int contentId) {
        return getPageDir(baseDir, contentId) + "img/";
    }

    /**
     * File names are sanitized before they become part of a path.
     */
    public static String getImageUrl(String baseDir, int contentId, String imageUrl) {
        return "file://" + getImageDir(baseDir, contentId) + FileUtils.sanitizeFileName(imageUrl);
    }

    public static List<String> getImageUrls(Context context, int contentId, List<String> imageUrls) {
        List<String> localImagePaths = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            localImagePaths.add(getImageUrl(context.getFilesDir().toString(), contentId, imageUrl));
        }
        return localImagePaths;
    }

    public static String getPageDir(String baseDir, int contentId) {
        return getContentPagesDir(baseDir) + contentId + "/";
    }

    public static String getContentPagesDir(String baseDir) {
        return baseDir + "/contentPages/";
    }

    // endregion
}
