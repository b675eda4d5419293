/*
 * Adapter for an expandable table of contents. Section titles (SelectableItem) use view type 1 and
 * their text entries (TextViewModel) use type 2, each mapped to its own layout and binding
 * variable. Expanding a group logs an open for its text entry, and refresh rescales the title and
 * entry text sizes across the current data.
 */
package app.ui.toc;

import android.content.Context;

import app.adapter.ExpandableItemAdapter;

import app.expandable.TocViewHolder;

import app.analytics.ExtraLog;
import app.format.ViewUtils;
import app.resources2.DimenResources;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.ui.items.ItemList;
import app.viewmodel.SelectableItem;
import app.viewmodel.TextViewModel;

import java.util.List;

public class TocAdapter extends ExpandableItemAdapter implements ItemList {
  public Context context;

  public TocAdapter(Context context, List<Object> sectionItems) {
    super(context, sectionItems);
    this.context = context;
  }

  @Override
  public int getLayoutId(int viewItem) {
    // Must stay paired with getViewTypeOf: 1 is a title and 2 a text entry; any other type yields
    // -1.
    switch (viewItem) {
      case 1:
        return LayoutIds.resources_toc_item_exp_title;
      case 2:
        return LayoutIds.resources_toc_item_exp_content;
      default:
        return -1;
    }
  }

  @Override
  public int getVariableId(Object item, int position) {
    // Group titles bind as "item", their text content as "viewModel".
    return item instanceof TextViewModel ? IndexTable.viewModel : IndexTable.item;
  }

  @Override
  public void setItems(List items) {
    super.setData(items);
  }

  @Override
  public int getViewTypeOf(Object item) {
    // Other item types fall back to the base adapter's type, which getLayoutId here maps to -1
    // unless it is 1 or 2.
    if (item instanceof SelectableItem) {
      return 1;
    } else if (item instanceof TextViewModel) {
      return 2;
    } else {
      return super.getViewTypeOf(item);
    }
  }

  @Override
  public void onGroupExpanded(TocViewHolder holder) {
    super.onGroupExpanded(holder);
    List<?> children = holder.getChildren();
    // Only the first child is checked; when it is a text entry, its index and label are logged
    // with the context.
    if (children.get(0) instanceof TextViewModel) {
      TextViewModel viewModel = (TextViewModel) children.get(0);
      ExtraLog.logExtraOpen(viewModel.getIndex(), viewModel.getLabel(), context);
    }
  }

  @Override
  public void refresh() {
    List<?> list = getData();
    // With no data yet there is nothing to rescale.
    if (list == null) {
      return;
    }
    for (Object item : list) {
      if (item instanceof SelectableItem) {
        SelectableItem selectableItem = (SelectableItem) item;
        // Titles get the scaled subtitle size through setTitleTextSize, and their TextViewModel
        // children get the scaled default font size through setCount.
        selectableItem.setTitleTextSize(
            ViewUtils.getScaledDimension(context, DimenResources.subtitle_text_size));
        List<?> children = selectableItem.getChildren();
        // Titles without children still get the title size.
        if (children != null) {
          for (Object child : children) {
            if (child instanceof TextViewModel) {
              TextViewModel textViewModel = (TextViewModel) child;
              textViewModel.setCount(
                  ViewUtils.getScaledDimension(context,
                      DimenResources.font_size_default));
            }
          }
        }
      }
    }
  }
}
