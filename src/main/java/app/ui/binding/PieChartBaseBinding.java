/*
 * Abstract data-binding base for a pie-chart item. It holds the icon, container, PieGraph and
 * three label views, plus the PageItem chart data that subclasses store through setChartData and
 * bind to those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.chart.PageItem;
import org.meldafen.ecdc.ui.common.view.PieGraph;

public abstract class PieChartBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout container;
    public final PieGraph pieGraph;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final TextView labelTertiary;
    /**
     * Written by the subclass setter. PieChartBinding reads its title, tools, group-size text,
     * duration and activity location from here.
     */
    public PageItem chartData;

    public PieChartBaseBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView icon
            , RelativeLayout container
            , PieGraph pieGraph
            , TextView labelPrimary
            , TextView labelSecondary
            , TextView labelTertiary
            , LinearLayout titleToolsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.pieGraph = pieGraph;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
    }

    /**
     * PieChartBinding's implementation also registers the item so that it receives property-change
     * callbacks.
     */
    public abstract void setChartData(PageItem chartData);

}
