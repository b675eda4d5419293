/*
 * Builds a vertical view for one group of rows: a LinearLayout with bottom padding from a
 * dimension resource, holding each added ItemRow in the order it was added.
 */
package ui.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.resources2.DimenResources;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup extends LevelItem {

    public List<ItemRow> items = new ArrayList<>();

    public ItemGroup(int level) {
        super(level);
    }

    @Override
	public View createView(Context context, ActionHandler handler, int textSizeLevel, int textColor, int flags, boolean isTinted, boolean shaded) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int paddingBottom = context.getResources().getDimensionPixelOffset(DimenResources.course_content_list_bottom_padding);
        container.setPadding(0, 0, 0, paddingBottom);
        
        // Rows are inflated with flags, tint and shading only; textSizeLevel and textColor are not
        // passed on.
        for(ItemRow item : items)
            container.addView(item.inflate2(context, handler, flags, isTinted, shaded));

        return container;
	}

    public void addItem(ItemRow item){
        items.add(item);
    }

}
