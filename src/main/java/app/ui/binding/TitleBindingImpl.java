/*
 * Binds a SectionHeaderListItem's text to one TextView inside a RelativeLayout root. setModel and
 * the item's text and title callbacks each set a bit and request a rebind. executeBindings reads
 * getText once for any of them and writes the result to titleView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.IndexTable;
import app.home.item.SectionHeaderListItem;

public class TitleBindingImpl extends TitleBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final RelativeLayout rootLayout;

  /**
   * Bits are 0x1 for a new model or a text change, 0x2 for a title change and 0x4 for full
   * invalidation. The initial -1 is replaced by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;

  public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are two slots: 0 is the RelativeLayout root and 1 is the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView)bindings[1]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
        return onChangeModel((SectionHeaderListItem) object, fieldId);
    }
    return false;
  }

  /**
   * A title change sets 0x2, which falls inside the 0x7 mask in executeBindings, so it also
   * rewrites titleView from getText.
   */
  public final boolean onChangeModel(SectionHeaderListItem Model, int fieldId) {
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
    return false;
  }

  @Override
  public void setModel(SectionHeaderListItem Model) {
    // Local field 0 now observes the new item, and the earlier item stops delivering callbacks
    // here.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(IndexTable.Model);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps any change that arrives mid-pass for the next
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SectionHeaderListItem Model = mModel;
    java.lang.CharSequence TextModelText = null;

    long dirtyFlagsOrDirtyTextModel = dirtyFlags & 0x7L;
    if (dirtyFlagsOrDirtyTextModel != 0) {
      // A null model leaves the text null, and that null is what setText receives.
      if (Model != null) {
        TextModelText = Model.getText();
      }
    }
    if (dirtyFlagsOrDirtyTextModel != 0) {
      TextViewBindingAdapter.setText(this.titleView, TextModelText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only IndexTable.Model is accepted; any other id returns false and changes nothing.
    if (IndexTable.Model == variableId) {
      setModel((SectionHeaderListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
