/*
 * Binds one activity row: a ContentPageGroup supplies the icon and title visibility, the shared
 * text colour and the subtitle text, and a separate count supplies the number shown in the title.
 * Setters store the value, set a bit in mDirtyFlags and request a rebind. Property changes
 * reported by the registered group set narrower bits through onChangeItem. executeBindings then
 * takes and clears the bits under the lock, calls only the getters the bits need and writes only
 * the matching views. The bits are 0x1 for a new group, 0x2 for count, 0x4 for icon visibility,
 * 0x8 for colour, 0x10 for text and 0x20 for everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources2.IndexTable;
import org.meldafen.ecdc.R;
import app.content3.ContentPageGroup;

public class ActivitiesItemBinding extends FlexTagBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array; slots 4
     * to 6 are filled this way, while slot 0 holds the root and slots 1 to 3 the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_line_top, 4);
        sViewsWithIds.put(R.id.flex_activities, 5);
        sViewsWithIds.put(R.id.vertical_line_bottom, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivitiesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-slot array; the slot numbers cast in
        // the other constructor must match sViewsWithIds and the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitiesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        // The tags only let mapBindings find these views; they are cleared once the views are held
        // in fields.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the initial values, which may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: the single 0x20 bit stands for every binding
                // because each mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its IndexTable id and returns false for ids this layout does not use,
     * so callers can tell an unknown variable from one that was set.
     */
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (IndexTable.count == variableId) {
            // A non-Integer value for IndexTable.count throws ClassCastException here, while null is
            // accepted.
            setCount((Integer) variable);
        }
        else if (IndexTable.item == variableId) {
            // A value that is not a ContentPageGroup throws ClassCastException; null clears the
            // group.
            setTagItem((ContentPageGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@androidx.annotation.Nullable Integer Count) {
        // The count is not registered for change observation, so a changed number shows only after
        // another setCount call.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are notified first, then executeBindings is scheduled; the
        // views are not updated inside this call.
        notifyPropertyChanged(IndexTable.count);
        super.requestRebind();
    }
    @Override
    public void setTagItem(@androidx.annotation.Nullable ContentPageGroup TagItem) {
        // Registers the group as local field 0 in place of any earlier one; its property changes
        // then reach onFieldChange with localFieldId 0.
        updateRegistration(0, TagItem);
        this.mTagItem = TagItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, since the constructor passes 1 as the field count, so any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ContentPageGroup) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property to its dirty bit and returns true, which lets a rebind be scheduled.
     * _all sets 0x1, which is part of every group mask and so refreshes every group-driven view.
     * An unknown property id returns false and changes nothing.
     */
    public final boolean onChangeItem(ContentPageGroup Item, int fieldId) {
        if (fieldId == IndexTable._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.iconVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        app.content3.ContentPageGroup tagItem = mTagItem;
        java.lang.String countInt = null;
        boolean tagItemIconVisible = false;
        java.lang.String tagItemText = null;
        int tagItemTextColor = 0;
        int tagItemIconVisibleViewINVISIBLEViewVISIBLE = 0;
        int tagItemIconVisibleViewVISIBLEViewINVISIBLE = 0;

        // 0x3d is the union of all group-driven masks; when none of those bits is set, no getter
        // on the group is called.
        if ((dirtyFlags & 0x3dL) != 0) {



                // 0x29 is 0x1 | 0x8 | 0x20, so a new group, a colour change or a full refresh
                // re-reads the colour; a null group yields colour 0.
                if ((dirtyFlags & 0x29L) != 0) {
                    // read tagItem.getColor()
                    tagItemTextColor = (tagItem != null) ? tagItem.getColor() : 0;
                }
                // Visibility is recomputed for 0x1, 0x4 or 0x20; a null group counts as not all
                // viewed.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (tagItem != null) {
                            // read tagItem.isAllViewed()
                            tagItemIconVisible = tagItem.isAllViewed();
                        }
                    if((dirtyFlags & 0x25L) != 0) {
                        if(tagItemIconVisible) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read tagItem.isAllViewed() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                        tagItemIconVisibleViewVISIBLEViewINVISIBLE = ((tagItemIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read tagItem.isAllViewed() ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                        tagItemIconVisibleViewINVISIBLEViewVISIBLE = ((tagItemIconVisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                // A null group leaves tagItemText null, which clears the subtitle.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (tagItem != null) {
                            // read tagItem.getCategoryTitle()
                            tagItemText = tagItem.getCategoryTitle();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

                // read count + 1
                countInt = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(count) + 1);
        }

        // The icon and the title share the space: when isAllViewed is true the icon is VISIBLE and
        // the title INVISIBLE, otherwise the reverse. INVISIBLE keeps the hidden view's room in
        // the layout.
        if ((dirtyFlags & 0x25L) != 0) {

            this.icon.setVisibility(tagItemIconVisibleViewVISIBLEViewINVISIBLE);
            this.title.setVisibility(tagItemIconVisibleViewINVISIBLEViewVISIBLE);
        }
        // The title text is the count plus one as a string: count 0 gives "1", count 4 gives "5",
        // and a null count unboxes to 0 and also gives "1".
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.title, countInt);
        }
        // Title and subtitle always get the same colour.
        if ((dirtyFlags & 0x29L) != 0) {

            this.title.setTextColor(tagItemTextColor);
            this.subtitle.setTextColor(tagItemTextColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, tagItemText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
