/*
 * Holds one analytics event as a Realm object whose primary key is eventTime. Each public getter
 * and setter forwards to a same-typed accessor (the short-named ones or the realmGet$/realmSet$
 * pairs) that reads or writes the matching public field, so all access goes through overridable
 * methods instead of the fields. The six-argument constructor fills category, subcategory, action,
 * language and item fields and zeroes timestamp, leaving eventTime, both labels and
 * durationSeconds for the setters. toString turns the category, subcategory and action numbers
 * into names through AnalyticsNames.
 */
package app.analytics2;

import analytics.AnalyticsNames;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.n0_2;

public class AnalyticsEvent extends RealmObject
        implements n0_2 {

    /**
     * Realm primary key, so each stored event needs its own eventTime; neither constructor assigns
     * it, leaving 0 until setEventTime is called.
     */
    @PrimaryKey
    public long eventTime;

    public int categoryId;

    public int action;

    public int subCategoryId;

    public long timestamp;

    public String language;

    public long itemDayNumber;

    public long itemId;

    public String label;

    public String secondaryLabel;

    public long durationSeconds;

    /**
     * Reads through x() rather than the field, so an override of the accessor, not the raw field,
     * decides the value returned.
     */
    public long getTimestamp() {
        return x();
    }

    public int getCategoryId() {
        return C();
    }

    public long getDurationSeconds() {
        return realmGet$durationSeconds();
    }

    public long getItemDayNumber() {
        return Q();
    }

    public long getItemId() {
        return L();
    }

    public long getEventTime() {
        return M();
    }

    public String getLabel() {
        return f();
    }

    public int getSubCategoryId() {
        return g();
    }

    public void setTimestamp(long timestamp) {
        d(timestamp);
    }

    public void setDurationSeconds(long d) {
        e(d);
    }

    public void setEventTime(long eventTime) {
        o(eventTime);
    }

    public void setLabel(String label) {
        a(label);
    }

    public String getSecondaryLabel() {
       return m();
    }

    public int getAction() {
        return realmGet$action();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    @SuppressWarnings("unused") // Placeholder for default constructor for Realm.
    public AnalyticsEvent() {
        // Only a Realm-generated proxy subclass is a RealmObjectProxy; for a plain new
        // AnalyticsEvent() the check fails and no object context is injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setSecondaryLabel(String secondaryLabel) {
        r(secondaryLabel);
    }

    @Override
    public String toString() {
        // Each numeric code is shown twice, as its AnalyticsNames name and its raw value; label
        // and secondaryLabel appear as s1 and s2, while eventTime and timestamp are not printed.
        return "RealmAnalyticsEvent{\n\n"
                + AnalyticsNames.categoryName(C())
                + " ("
                + C()
                + ") : categoryId \n"
                + AnalyticsNames.subCategoryName(g())
                + " ("
                + g()
                + ") : subCategoryId \n"
                + AnalyticsNames.actionName(realmGet$action())
                + " ("
                + realmGet$action()
                + ") : action \n"
                + Q()
                + " : itemDayNumber \n"
                + L()
                + " : itemId \n"
                + f()
                + " : s1 \n"
                + m()
                + " : s2 \n"
                + realmGet$language()
                + " : language \n"
                + realmGet$durationSeconds()
                + " : durationSeconds \n\n"
                + "}";
    }

    public AnalyticsEvent(int categoryId, int subCategoryId,
                          int action, String language, long itemDayNumber, long itemId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Writes go through the accessors, as the setters do; timestamp is forced to 0 here, so
        // callers set a real value later with setTimestamp.
        this.d(0L);
        this.b(categoryId);
        this.u(subCategoryId);
        this.realmSet$action(action);
        this.realmSet$language(language);
        this.c(itemDayNumber);
        this.h(itemId);

    }


    /**
     * Accessor behind getCategoryId and toString; it and the other short-named overrides below
     * each read or write exactly one field.
     */
    @Override
    public int C() {
        return this.categoryId;
    }

    @Override
    public long L() {
        return itemId;
    }

    @Override
    public long M() {
        return eventTime;
    }

    @Override
    public long Q() {
        return itemDayNumber;
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public void b(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void c(long itemDayNumber) {
        this.itemDayNumber = itemDayNumber;
    }

    @Override
    public void d(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void e(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void h(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void o(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public String f() {
        return label;
    }

    @Override
    public int g() {
        return subCategoryId;
    }

    @Override
    public void r(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public String m() {
        return secondaryLabel;
    }

    @Override
    public void u(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    @Override
    public long x() {
        return timestamp;
    }

    /**
     * The realmGet$/realmSet$ pairs for action, durationSeconds and language follow the same
     * one-field pattern as the short-named accessors.
     */
    @Override
    public int realmGet$action() {
        return action;
    }

    @Override
    public long realmGet$durationSeconds() {
        return durationSeconds;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$action(int action) {
        this.action = action;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }
}
