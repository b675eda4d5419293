/*
 * Turns an ordered list of content items, either messages or content pages, into home-screen rows.
 * buildList walks the input, inserts a welcome header at most once and a section header whenever
 * the day number changes, and creates each row with createItem. createItem sets the basic fields,
 * then calls applySubtitle and applyTheme. Most config flags are read once in the constructor,
 * while the section-title, sort-order, subtitle and image-hiding flags are read again on each
 * call.
 */
package app.home.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import app.content2.ContentPageThemeUtils;
import app.content2.ContentPageUtils;
import app.content2.ContentStartDateSync;
import app.format.DateFormatter;
import app.format.TextUtils2;
import app.format.ViewUtils;
import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;

public class HomeListFactory {
    public boolean showTime;
    public boolean showTodayHeader;
    public boolean showThemeIcon;
    public boolean useThemeColour;
    public Context context;
    /**
     * One formatter instance is shared by every day-label computation this factory makes.
     */
    public DateFormatter formatter = new DateFormatter();

    public HomeListFactory(Context context) {
        this.context = context;
        this.showTime = context.getResources().getBoolean(ConfigResources.config_home_list_show_time_view);
        this.showTodayHeader = context.getResources().getBoolean(ConfigResources.config_home_screen_list_show_today_header);

        context.getResources().getBoolean(ConfigResources.config_home_screen_list_show_section_title);

        this.showThemeIcon = context.getResources().getBoolean(ConfigResources.config_home_screen_list_item_show_theme_icon);
        this.useThemeColour = context.getResources().getBoolean(ConfigResources.config_home_screen_list_item_background_use_theme_colour);
    }

    public TodayHeaderListItem createWelcomeHeader() {
        TodayHeaderListItem item = new TodayHeaderListItem();
        item.setText(TextUtils2.fromHtml(context.getString(StringResourceIds.welcome)));
        item.setTitle(context.getString(StringResourceIds.home_item_today_header_subtitle));
        item.setItemId(Integer.MIN_VALUE);

        return item;
    }

    public HomeListItem createItem(ContentItem data, int currentDayNumber, Date startDate) {
        // Any item that is not a Message is treated as a content page, and later cast to
        // ContentPage when theme icons are off. Such an item must therefore really be a
        // ContentPage, or the cast throws ClassCastException.
        boolean isMessage = data instanceof Message;
        HomeListItem item = new HomeListItem();

        item.setText(data.getTitle());
        item.setDayNumber(data.getDayNumber());
        item.setShowTime(showTime);

        if (showTime) {
            // A null time gives an empty string rather than a formatted time.
            item.setTime(data.getTime() != null ? DateFormatter.formatTimeOfDay(data.getTime(), false) : "");
        }

        // 1 = message, 2 = content page
        item.setKind(isMessage ? 1 : 2);
        // The image is hidden only for messages, and only when the hide config flag is set.
        item.setShowImage(!(isMessage && context.getResources().getBoolean(ConfigResources.config_hide_home_list_message_item_image)));
        item.setItemId(data.getId());
        item.setDateLabel(ContentStartDateSync.getDayLabel(context, formatter, data.getDayNumber(), startDate, currentDayNumber));
        // Only content pages can be "today"; a message on the current day stays false.
        item.setToday(data.getDayNumber() == currentDayNumber && !isMessage);

        // check if header image exists
        if (!showThemeIcon && !isMessage) {
            ContentPage page = (ContentPage) data;
            if (page.getHeaderImageUrl() != null) {
                item.setHeaderImagePath(ContentPageUtils.getImageUrl(context.getFilesDir().toString(),
                                data.getId(), page.getHeaderImageUrl()));
            }
        }
        // -1 marks a content page as having no icon.
        item.setIcon(isMessage ? Drawable2.ic_encouragement_message : -1);

        // Must run after setToday, because applySubtitle reads item.isToday() to decide on the
        // custom today text.
        applySubtitle(data, isMessage, item);
        applyTheme(data, isMessage, item);

        return item;
    }

    public SectionHeaderListItem createSectionHeader(ContentItem data, int currentDayNumber, Date startDate) {
        SectionHeaderListItem item = new SectionHeaderListItem();
        item.setText(ContentStartDateSync.getDayLabel(context, formatter, data.getDayNumber(), startDate, currentDayNumber));
        item.setDayNumber(data.getDayNumber());
        return item;
    }

    /**
     * Expects the input already grouped by day number, since headers are added only when an item's
     * day differs from the previous one. For example, with current day 5 and descending days 7, 7,
     * 5, 3, the output is: section 7, item, item, welcome header, section 5, item, section 3,
     * item. If no day reaches the current one, no welcome header is added.
     */
    public List<ListItem> buildList(List<ContentItem> inputList, Date startDate) {
        //noinspection UnnecessaryLocalVariable
        List<ContentItem> itemList = inputList;
        // Only decides which side of the current day triggers the welcome header; the list itself
        // is not reordered here.
        boolean sortAscending = context.getResources().getBoolean(ConfigResources.config_home_screen_list_sort_ascending);
        int currentDayNumber = ContentStartDateSync.daysSince(startDate);
        List<ListItem> output = new ArrayList<>();

        boolean shownToday = false;
        ContentItem lastItem = null;

        for (ContentItem item : itemList) {
            if (lastItem == null || lastItem.getDayNumber() != item.getDayNumber()) {
                if (!shownToday && ((item.getDayNumber() <= currentDayNumber && !sortAscending) ||
                        (item.getDayNumber() >= currentDayNumber && sortAscending))) {
                    // When the welcome header is turned off, shownToday stays false and the check
                    // simply repeats for each new day without adding anything.
                    if (showTodayHeader) {
                        output.add(createWelcomeHeader());
                        shownToday = true;
                    }
                }

                if (context.getResources().getBoolean(ConfigResources.config_home_screen_list_show_section_title)) {
                    output.add(createSectionHeader(item, currentDayNumber, startDate));
                }
            }
            output.add(createItem(item, currentDayNumber, startDate));

            lastItem = item;
        }

        return output;
    }

    public final void applyTheme(ContentItem data, boolean isMessage, HomeListItem item) {
        // Items without a theme get the default selector. Messages also get the message colour and
        // a badge tinted with that colour.
        if (data.getTheme() == null) {
            // Set default background for items without a theme
            int backgroundResource = isMessage ? Drawable2.bg_message_item_selector  :
                            Drawable2.bg_home_item_selector;
            item.setBackground(ContextCompat.getDrawable(context, backgroundResource));

            // Set colour/background for message icons
            if (isMessage) {
                item.setColor(ContextCompat.getColor(context, ColorIds.colorAppThemeHomeListMessage));

                Drawable infoCircle = ContextCompat.getDrawable(context, Drawable2.bg_grey_10dp_round_corners);
                // The badge is set only if the drawable resolves; otherwise the badge background
                // stays unset.
                if (infoCircle != null) {
                    int messageColour = ContextCompat.getColor(context, ColorIds.colorAppThemeHomeListMessage);
                    Drawable newInfoCircle = ViewUtils.tintDrawable(infoCircle, messageColour);
                    item.setBadgeBackground(newInfoCircle);
                }
            }
        } else {
            int colour;
            // A non-empty hex is parsed with Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot read. A null or empty hex falls back
            // to grey 600.
            if (!TextUtils.isEmpty(data.getTheme().getColorHex())) {
                colour = Color.parseColor(data.getTheme().getColorHex());
            } else {
                colour = ContextCompat.getColor(context, ColorIds.md_grey_600);
            }

            // Theme drawable that can be tinted with the theme colour
            Drawable d = ContextCompat.getDrawable(context, Drawable2.bg_home_item_selector_theme);
            // If the theme drawable does not resolve, the background, colour and badge are all
            // left unset, but the id and theme image below still apply.
            if (d != null) {
                if (useThemeColour) {
                    // Tint the drawable to the theme colour; older versions get a pressed-state drawable instead
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        d = ViewUtils.tintDrawable(d, colour);
                        item.setBackground(d);
                    } else {
                        item.setBackground(ViewUtils.createPressedStateDrawable(colour));
                    }
                } else {
                    item.setBackground(d);
                }

                item.setColor(colour);

                // Tint the badge icon to the theme colour
                Drawable infoCircle = ContextCompat.getDrawable(context, Drawable2.bg_grey_10dp_round_corners);
                if (infoCircle != null) {
                    infoCircle = ViewUtils.tintDrawable(infoCircle, colour);
                    item.setBadgeBackground(infoCircle);
                }
            }

            item.setItemId(data.getId());
            // The theme image replaces the header image only when theme icons are enabled and the
            // theme has an image URL.
            if (showThemeIcon && data.getTheme().getImageUrl() != null) {
                item.setHeaderImagePath(ContentPageThemeUtils.getThemeImageUrl(context.getFilesDir().toString(),
                                data.getTheme().getId(), data.getTheme().getImageUrl()));
            }
        }
    }

    /**
     * The result goes into the item's title line. With subtitles on, it is the theme title, or
     * else the message or activity string; with subtitles off it is null. When the custom today
     * item is enabled and the row is today, the subtitle is replaced by the item's content with
     * its HTML markup stripped.
     */
    public final void applySubtitle (ContentItem data, boolean isMessage, HomeListItem item) {
        String subtitle;
        if (context.getResources().getBoolean(ConfigResources.config_home_screen_list_item_show_subtitle)) {
            if (data.getTheme() == null) {
                subtitle = context.getString(isMessage ? StringResourceIds.message : StringResourceIds.activity);
            } else {
                subtitle = data.getTheme().getTitle();
            }
        } else {
            subtitle = null;
        }

        if (context.getResources().getBoolean(ConfigResources.config_home_screen_list_show_custom_today_item) && item.isToday()) {
            subtitle = TextUtils2.fromHtml(data.getContent()).toString();
        }
        item.setTitle(subtitle);
    }
}
