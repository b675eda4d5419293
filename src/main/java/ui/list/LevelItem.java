/*
 * Base for list items that carry a nesting level fixed at construction.
 */
package ui.list;

import contentviews.ContentItem2;

public abstract class LevelItem extends ContentItem2 {

	public int level;

	public LevelItem(int level){
		this.level = level;
	}

	public int getLevel(){
		return level;
	}

}
