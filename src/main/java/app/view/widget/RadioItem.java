/*
 * Value holder for one radio choice: an int id, a title, and an optional subtitle and tag. The
 * two-argument constructor leaves the subtitle and tag null.
 */
package app.view.widget;

public class RadioItem {
	public int id;
	public String title;
	public String subtitle;
	public Object tag;

	public RadioItem(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public RadioItem(int id, String title, String subtitle, Object tag) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.tag = tag;
	}

	public int getId() {
		return id;
	}

	public Object getTag() {
		return tag;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}
}
