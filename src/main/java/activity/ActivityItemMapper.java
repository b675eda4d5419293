/*
 * Turns bookmarks into ActivityItems. createItems looks up each bookmark's ContentPage by bookmark
 * id and builds an item whose subtitle joins the activities header string with a date label. The
 * label date is the user's content start date moved forward by the page's day number. The year is
 * shown only when it differs from the year of the shared calendar field.
 */
package activity;

import android.content.Context;
import android.util.SparseArray;

import app.content2.ContentStartDateSync;
import app.format.DateFormatter;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ActivityItemMapper {
    public DateFormatter dateFormatter = new DateFormatter();
    /**
     * Captured when the mapper is built and used only for its year; this class never refreshes it.
     */
    public Calendar calendar = Calendar.getInstance();

    public ActivityItem createItem(Context context, Bookmark bookmark, ContentPage page, UserProfile userProfile) {
        ActivityItem item = new ActivityItem();
        item.setId(bookmark.getId());
        item.setTitle(page.getTitle());
        item.setImageUrl(page.getHeaderImageUrl());
        String dateString = buildDateLabel(page, userProfile);
        // The subtitle is the header text, then " | ", then the date label.
        item.setSubtitle(context.getString(StringResourceIds.activities_header) + " | " + dateString);
        return item;
    }

    public List<ActivityItem> createItems(Context context, List<Bookmark> bookmarks, SparseArray<ContentPage> contentPages, UserProfile userProfile) {
        List<ActivityItem> items = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            // SparseArray.get gives null for an absent id, so bookmarks without a page are
            // dropped; the result can be shorter than the input and keeps bookmark order.
            ContentPage contentPage = contentPages.get(bookmark.getId());
            if (contentPage != null) {
                items.add(createItem(context, bookmark, contentPage, userProfile));
            }
        }
        return items;
    }

    public final String buildDateLabel(ContentPage contentPage, UserProfile userProfile) {
        // A null page gives an empty label; createItems never passes null here.
        if (contentPage == null) { return ""; }
        Date activityDate = ContentStartDateSync.addDays(userProfile.getContentStartDate(), contentPage.getDayNumber());
        Calendar activityCalendar = Calendar.getInstance();
        activityCalendar.setTime(activityDate);
        // Example: if the calendar's year is Y and the activity falls in Y+1, formatDayMonthYear
        // is used; a date within Y uses formatDayMonth.
        boolean differentYear = activityCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR);
        return differentYear ? dateFormatter.formatDayMonthYear(activityDate) : dateFormatter.formatDayMonth(activityDate);
    }
}
