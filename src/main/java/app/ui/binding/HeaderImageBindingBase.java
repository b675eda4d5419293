/*
 * Base binding type holding final references to one ImageView and two TextViews. It also keeps the
 * TodayHeaderListItem last passed to setModel, and subclasses supply setModel and the binding
 * logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.item.TodayHeaderListItem;

public abstract class HeaderImageBindingBase extends ViewDataBinding {

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public TodayHeaderListItem mModel;

  public HeaderImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * HeaderImageBindingImpl registers the item for change callbacks, stores it in mModel and
   * schedules a rebind.
   */
  public abstract void setModel(TodayHeaderListItem model);
}
