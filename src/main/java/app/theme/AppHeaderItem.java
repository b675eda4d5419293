/*
 * Marks the titled header row that ThemeItemBuilder.buildItems places first.
 */
package app.theme;

public class AppHeaderItem extends TitledItem {
}
