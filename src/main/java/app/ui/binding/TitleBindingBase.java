/*
 * Base binding type holding one final TextView and the SectionHeaderListItem last passed to
 * setModel, which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.item.SectionHeaderListItem;

public abstract class TitleBindingBase extends ViewDataBinding {

  public final TextView titleView;

  public SectionHeaderListItem mModel;

  public TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * TitleBindingImpl registers the item for change callbacks before storing it.
   */
  public abstract void setModel(SectionHeaderListItem model);
}
