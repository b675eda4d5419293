/*
 * Screen operations the child list presenter calls: show or remove a child row, relist all rows,
 * label the add button, and close.
 */
package app.ui.child;

import app.child.ChildItem;
import app.ui.base.ContentView;

import java.util.List;

public interface ChildListView extends ContentView {
  void showChild(ChildItem child, boolean isEditable);

  void notifyChildRemoved(ChildItem child, boolean isEditable);

  void setAddButton(String label, boolean enabled);

  void finish();

  void showChildren(List<ChildItem> children);
}
