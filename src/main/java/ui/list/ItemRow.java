/*
 * Builds the view for one bulleted list row: a horizontal LinearLayout holding a bullet image and
 * a vertical column. The column holds each child content item, inflated in order. The level
 * inherited from LevelItem chooses how the bullet's drawable is picked.
 */
package ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import app.resources2.Drawable2;
import app.resources2.DimenResources;
import contentviews.ContentItem2;

import java.util.ArrayList;
import java.util.List;

public class ItemRow extends LevelItem {

    public List<ContentItem2> children = new ArrayList<>();

    public ItemRow(int level) {
        super(level);
    }

    @Override
	public View createView(Context context, ActionHandler handler, int textSizeLevel, int textColor, int flags, boolean isTinted, boolean shaded) {
	    
		Resources r = context.getResources();		
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(createBullet(context, r, handler));
		
		LinearLayout contentContainer = new LinearLayout(context);
		// The content column takes the width left after the bullet and is centred vertically
		// against it.
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentParams.gravity = Gravity.CENTER_VERTICAL;
		
		contentContainer.setLayoutParams(contentParams);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		
		for(ContentItem2 child : children)
			contentContainer.addView(child.inflate2(context, handler, flags, isTinted, shaded));

		container.addView(contentContainer);
		
	    return container;
	}

    public void addChild(ContentItem2 child){
        children.add(child);
    }

    /**
     * Builds a square bullet whose size comes from a dimension resource, with a fifth of that size
     * as padding on every side (30 px gives 6 px) and a right margin before the content. Any level
     * up to 1, including 0, takes handler.getIndex() as a drawable resource id.
     */
    public final ImageView createBullet(Context context, Resources r, ActionHandler handler){
        
        ImageView bullet = new ImageView(context);
        int size = r.getDimensionPixelOffset(DimenResources.displayable_list_bullet_size);
        int padding = (size / 5);
        
        LinearLayout.LayoutParams bulletParams = new LinearLayout.LayoutParams(size, size);	    
	    int marginRight = r.getDimensionPixelOffset(DimenResources.displayable_list_bullet_margin_right);
	    bulletParams.setMargins(0, 0, marginRight, 0);
	    
	    // nested levels use a plain dot, the top level takes its bullet from the handler
	    if(getLevel() > 1)
	        bullet.setImageResource(Drawable2.ic_dot_6dp);
	    else
	        bullet.setImageResource(handler.getIndex());

		bullet.setPadding(padding, padding, padding, padding);
		bullet.setScaleType(ScaleType.CENTER_INSIDE);
		bullet.setLayoutParams(bulletParams);
		return bullet;
    }

    /**
     * Returns null both for an empty row and for an index at or past the end; with two children,
     * index 2 gives null.
     */
    public ContentItem2 getChild(int index) {
        if(children.size() == 0)
            return  null;
        else if(children.size() <= index)
            return null;
        else
            return children.get(index);
    }

    /**
     * Returns the live list, so changes made by the caller alter what createView inflates.
     */
    public List<ContentItem2> getChildren() {
        return children;
    }
}
