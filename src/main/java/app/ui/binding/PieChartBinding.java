/*
 * Binds a PageItem to the pie-chart card and tracks stale parts in a bit mask. setChartData
 * registers the item in observed slot 0, so later property changes arrive through onFieldChange
 * and onChangeChartData, which set one bit per property. executeBindings snapshots and clears the
 * mask, reads only the properties whose masks match, and pushes each value to its view: group size
 * to the primary label, title to the secondary label, tools to the tertiary label, duration to the
 * pie graph and activity location to the icon. Touch-scale animations are attached only on a full
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageLoaders;
import app.binding.adapters.PieGraphs;
import app.binding.adapters.ViewAnimations;
import app.model.chart.PageItem;
import app.resources2.IndexTable;
import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import org.meldafen.ecdc.ui.common.view.PieGraph;

public class PieChartBinding extends PieChartBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_tools_container, 6);
    }

    // bit 0: chartData, bits 1-5: its properties, bit 6: full rebind
    public long mDirtyFlags;

    public PieChartBinding(DataBindingComponent bindingComponent, View view) {
        // Seven binding slots: 0 container, 1 secondary label, 2 tertiary label, 3 pie graph, 4
        // icon, 5 primary label, and 6 the title-tools container, which is found by id through
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public PieChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object: the chart data in slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (PieGraph) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
        );
        this.mDirtyFlags = -1L;
        // Clears each view's tag after mapBindings has used it to find the view.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.pieGraph.setTag(null);
        this.labelPrimary.setTag(null);
        this.labelSecondary.setTag(null);
        this.labelTertiary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PageItem chartData = this.chartData;
        int chartDataActivityLocation = 0;
        String chartDataTitle = null;
        String chartDataTools = null;
        String chartDataGroupSizeText = null;
        int chartDataDurationMinutes = 0;

        // 127 covers bits 0 to 6; when the mask is zero, nothing is read or set.
        if ((dirtyFlags & 127L) != 0L) {

            // 67 = 64 + 2 + 1, so the title is reread on a full rebind, a new chart item or a
            // title change. A null chart item leaves every value at its null or 0 default.
            if ((dirtyFlags & 67L) != 0L) {
                chartDataTitle = ((chartData) == null) ? null : chartData.getTitle();
            }

            // 69 = 64 + 4 + 1, for tools.
            if ((dirtyFlags & 69L) != 0L) {
                chartDataTools = ((chartData) == null) ? null : chartData.getTools();
            }

            // 81 = 64 + 16 + 1, for activity location.
            if ((dirtyFlags & 81L) != 0L) {
                chartDataActivityLocation = ((chartData) == null) ? 0 :
                        chartData.getActivityLocation();
            }

            // 73 = 64 + 8 + 1, for duration in minutes.
            if ((dirtyFlags & 73L) != 0L) {
                chartDataDurationMinutes = ((chartData) == null) ? 0 :
                        chartData.getDurationMinutes();
            }

            // 97 = 64 + 32 + 1, for group-size text.
            if ((dirtyFlags & 97L) != 0L) {
                chartDataGroupSizeText = ((chartData) == null) ? null : chartData.getGroupSizeText();
            }
        }

        // Tests only the full-rebind bit, so the listeners are attached on a full rebind and not
        // on data changes.
        if ((dirtyFlags & 64L) != 0L) {
            ViewAnimations.attachTouchScale(this.icon, true);
            ViewAnimations.attachTouchScale(this.pieGraph, true);
            ViewAnimations.attachTouchScale(this.labelPrimary, true);
        }

        if ((dirtyFlags & 81L) != 0L) {
            // The icon is loaded from the activity location alone, with no theme name or fallback
            // drawables.
            ImageLoaders.loadImageWithFallback(this.icon, chartDataActivityLocation, null, null, null);
        }

        if ((73L & dirtyFlags) != 0L) {
            PieGraphs.setPieProgress(
                    this.pieGraph,
                    chartDataDurationMinutes);
        }

        if ((97L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.labelPrimary, chartDataGroupSizeText);
        }

        if ((67L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.labelSecondary, chartDataTitle);
        }

        if ((dirtyFlags & 69L) != 0L) {
            TextViewBindingAdapter.setText(this.labelTertiary, chartDataTools);
            // INVISIBLE rather than GONE keeps the label's space in the layout when tools is null.
            this.labelTertiary.setVisibility(chartDataTools == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's all-ones value with bit 6 alone. Every read mask includes
            // 64, so the next pass refreshes every view and attaches the animations.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId , Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChartData((PageItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexTable.slotChartData == variableId) {
            setChartData((PageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChartData(PageItem chartData) {
        // Moves the property-change listener from the previous item to the new one before storing
        // it; with null, slot 0 ends up unobserved.
        updateRegistration(0, chartData);
        this.chartData = chartData;
        synchronized (this) {
            // Bit 0 is part of every per-property mask, so a new item refreshes all five values.
            // Example: 1 & 67 = 1 and 1 & 69 = 1, and likewise for the rest.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexTable.slotChartData);
        super.requestRebind();
    }
    public final boolean onChangeChartData(PageItem chartData, int fieldId) {
        // slotAll means every property changed, so it reuses bit 0. Example: a title change sets
        // bit value 2; 2 & 67 = 2 but 2 & 69 = 0, so only the secondary label is rewritten.
        if (fieldId == IndexTable.slotAll) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == IndexTable.slotTitle) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == IndexTable.slotTools) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == IndexTable.slotDurationMinutes) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == IndexTable.slotActivityLocation) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == IndexTable.slotGroupSizeText) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        // Any other property id returns false and leaves the mask untouched, so it causes no
        // rebind.
        return false;
    }

}
