/*
 * Row type for a day section header; it adds nothing to ListItem and is told apart only by its
 * class.
 */
package app.home.item;

public class SectionHeaderListItem extends ListItem {
}
