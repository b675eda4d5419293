/*
 * Plain holder for nine event fields, each set once by the constructor and left public and
 * mutable. itemDayNumber, itemId and durationSeconds are long while the ids and action are int, so
 * arguments must follow the field order exactly.
 */
package app.model;

/**
 * One analytics event as sent to the developer server (POST event); the keys are the field names.
 */
public class SyncSummary {

    public int categoryId;
    public int subCategoryId;
    public int action;
    public long itemDayNumber;
    public long itemId;
    public String label;
    public String secondaryLabel;
    public String language;
    public long durationSeconds;

    public SyncSummary(int categoryId, int subCategoryId, int action, long itemDayNumber, long itemId,
                       String label, String secondaryLabel, String language, long durationSeconds) {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.action = action;
        this.itemDayNumber = itemDayNumber;
        this.itemId = itemId;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.language = language;
        this.durationSeconds = durationSeconds;
    }
}
