/*
 * Binds a TodayHeaderListItem to a header layout, with the title TextView showing the item's title
 * and the subtitle TextView showing its text. setModel, or a property change on the observed item,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and rewrites only the views whose masks they hit. The ImageView is found by
 * id and never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.home.item.TodayHeaderListItem;

public class HeaderImageBindingImpl extends HeaderImageBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The header_image id maps to slot 3 of the bindings array, which the constructor casts to the
    // ImageView.
    sViewsWithIds.put(R.id.header_image, 3);
  }

  public final LinearLayout rootLayout;

  /**
   * Bits are 0x1 for a new model or a text change, 0x2 for a title change, 0x4 for a subtitle
   * change and 0x8 for full invalidation. The initial -1 is overwritten by the constructor's
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public HeaderImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are four slots: 0 is the root LinearLayout, 1 and 2 are the subtitle and title
    // TextViews, and 3 is the ImageView found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public HeaderImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so smaller pending bits are dropped. 0x8 alone is enough
      // because both view masks include it.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((TodayHeaderListItem) object, fieldId);
    }
    return false;
  }

  /**
   * Returning true makes the framework request a rebind. An unrecognised property returns false
   * and leaves dirtyFlags alone. A subtitle change sets 0x4, which executeBindings answers by
   * re-reading getText into subtitleView.
   */
  public final boolean onChangeModel(TodayHeaderListItem Model, int fieldId) {
    if (fieldId == IndexTable.text) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == IndexTable.title) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == IndexTable.subtitle) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModel(TodayHeaderListItem Model) {
    // Observes the new item under local field 0, so its property changes reach onFieldChange
    // instead of the previous item's.
    updateRegistration(0, Model);
    this.mModel = Model;
    // 0x1 lies in both view masks, so a new model refreshes the title and the subtitle.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(IndexTable.Model);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The pending bits are copied and cleared under the lock. Changes that arrive while views are
    // being written then set fresh bits for the next pass and are not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TodayHeaderListItem Model = mModel;
    java.lang.CharSequence TextModelText = null;
    java.lang.String ModelTitle = null;

    // 0xb = 0x8 | 0x2 | 0x1 gates titleView and 0xd = 0x8 | 0x4 | 0x1 gates subtitleView. A null
    // model leaves both values null.
    long dirtyFlagsOrDirtyModelTitle = dirtyFlags & 0xbL;
        long dirtyFlagsOrDirtyModelText = dirtyFlags & 0xdL;
        // 0xf covers every bit this class uses, so the model is only read when some view will be
        // written.
        long dirtyFlagsOrDirtyModel = dirtyFlags & 0xfL;
    if (dirtyFlagsOrDirtyModel != 0) {
      if (dirtyFlagsOrDirtyModelTitle != 0) {
        if (Model != null) {
          // read Model.title
          ModelTitle = Model.getTitle();
        }
      }
      if (dirtyFlagsOrDirtyModelText != 0) {
        if (Model != null) {
          // read Model.text
          TextModelText = Model.getText();
        }
      }
    }
    if (dirtyFlagsOrDirtyModelTitle != 0) {
      TextViewBindingAdapter.setText(this.titleView, ModelTitle);
    }
    if (dirtyFlagsOrDirtyModelText != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, TextModelText);
    }
  }

  /**
   * Only IndexTable.Model is accepted and forwarded to setModel. A value of another type fails the
   * cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (IndexTable.Model == variableId) {
      setModel((TodayHeaderListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
