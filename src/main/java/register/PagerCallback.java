/*
 * Callback contract for a pager, with one reset hook and one notification carrying the selected
 * position.
 */
package register;

public interface PagerCallback {
	void onReset();
	void onPageSelected(int position);
}
