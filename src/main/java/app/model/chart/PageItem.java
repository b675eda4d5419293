/*
 * Observable row model for one content page: id, title, tools, duration, location icon and
 * group-size text. Most setters store the value and notify data binding under an IndexTable id;
 * bindings read the values back through the getters.
 */
package app.model.chart;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class PageItem extends BaseObservable {

    public int pageId;
    public String title;
    public String tools;
    /**
     * PageItemMapper fills this with whole minutes times 100 divided by 60; for example, a
     * 5400-second page gives 150.
     */
    public int durationMinutes;
    /**
     * Holds the icon value from ContentPageMappings.locationIcon, not the raw location.
     */
    public int activityLocation;
    public String groupSizeText;

    public int getActivityLocation() {
        return activityLocation;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only raises a change notification for dayNumber; the argument is not kept on this item.
     */
    public void setDayNumber(int dayNumber) {
        notifyPropertyChanged(IndexTable.dayNumber);
    }

    public void setTools(String tools) {
        this.tools = tools;
        notifyPropertyChanged(IndexTable.tools);
    }

    public void setGroupSizeText(String groupSizeText) {
        this.groupSizeText = groupSizeText;
        notifyPropertyChanged(IndexTable.groupSizeText);
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
        notifyPropertyChanged(IndexTable.pageId);
    }

    public void setActivityLocation(int activityLocation) {
        this.activityLocation = activityLocation;
        notifyPropertyChanged(IndexTable.activityLocation);
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
        notifyPropertyChanged(IndexTable.durationMinutes);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }

    public String getTools() {
        return tools;
    }

    public String getGroupSizeText() {
        return groupSizeText;
    }

    public int getPageId() {
        return pageId;
    }

}
