/*
 * Row type for the welcome header; it adds nothing to ListItem and is told apart only by its
 * class.
 */
package app.home.item;

public class TodayHeaderListItem extends ListItem {
}
