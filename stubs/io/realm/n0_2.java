package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * app.analytics2.AnalyticsEvent: the model implements it; nothing calls through it.
 */
public interface n0_2 {
    int C();
    long L();
    long M();
    long Q();
    void a(String label);
    void b(int categoryId);
    void c(long itemDayNumber);
    void d(long timestamp);
    void e(long durationSeconds);
    void h(long itemId);
    void o(long eventTime);
    String f();
    int g();
    void r(String secondaryLabel);
    String m();
    void u(int subCategoryId);
    long x();
    int realmGet$action();
    long realmGet$durationSeconds();
    String realmGet$language();
    void realmSet$action(int action);
    void realmSet$language(String language);
}
