package app.themelist;

import java.util.List;

import app.theme.TitledItem;

/**
 * The rows of the theme list: a header, then one ThemeItem per theme.
 */
public interface ThemeListItems {

    void setItems(List<TitledItem> items);

    TitledItem getItem(int position);

    void notifyDataSetChanged();
}
