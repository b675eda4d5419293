/*
 * Binds a ThemeItem to a search screen whose only data-bound part is one included row; the edit
 * text, recycler view and empty-list text view are only located and exposed. Setting the model
 * registers it as observed field 1 and marks bit 0x2. executeBindings passes the model to the row
 * when 0x2 or 0x4 is set, then always lets the row run its own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme2.ThemeItem;

public class SearchOverviewBinding extends SearchBindingBase {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIds;
	/**
	 * Bits: 0x1 row changed, 0x2 model replaced or all its properties changed, 0x4 full
	 * invalidation.
	 */
	public long dirtyFlags = -1L;
	public final RelativeLayout rootLayout;
	static {
		// Five slots: slot 0 includes the row layout into slot 1, and slots 2 to 4 are found by
		// view id.
		includedLayouts = new ViewDataBinding.IncludedLayouts(5);
		String[] includesArray = {
			"search_overview_list_item"
		};
		int[] idsArray = { 1 };
		int[] layoutsArray = new int[1];
		layoutsArray[0] = LayoutIds.search_overview_list_item;
		includedLayouts.setIncludes(0, includesArray, idsArray, layoutsArray);
		viewIds = new SparseIntArray();
		viewIds.put(ViewIds.edit_text_search, 2);
		viewIds.put(ViewIds.recyclerView, 3);
		viewIds.put(ViewIds.empty_list_tv, 4);
	}
	@Override public void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		ThemeItem searchViewModel = searchModel;
		// A change that touches only the row (0x1) skips setModel and reaches only
		// executeBindingsOn.
		if ((dirty & 0x6L) != 0) {
			this.searchBar.setModel(searchViewModel);
		}
		executeBindingsOn(searchBar);
	}
	@Override public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (searchBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override public void invalidateAll() {
		synchronized(this) {
			// 0x4 is in the 0x6 mask, so the next pass hands the model to the row again. The row
			// is invalidated too.
			dirtyFlags = 0x4L;
		}
		searchBar.invalidateAll();
		requestRebind();
	}
	public SearchOverviewBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
	}
	public SearchOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
			, (CardItemBinding2) bindings[1], (EditText) bindings[2]
			, (TextView) bindings[4], (RecyclerView) bindings[3]
			);
		// Registers the included row as a child of this binding.
		setContainedBinding(this.searchBar);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		if (IndexTable.viewModel == variableId) {
			setSearchModel((ThemeItem) variable);
			variableSet = true;
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setSearchModel(ThemeItem SearchModel) {
		// Observed as local field 1, matching case 1 in onFieldChange.
		updateRegistration(1, SearchModel);
		this.searchModel = SearchModel;
		synchronized(this) {
				dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(IndexTable.viewModel);
		super.requestRebind();
	}
	public final boolean onSearchItemChanged(CardItemBinding2 SearchItem, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Only the all-properties id is handled here. Changes to single properties of the model are
	 * ignored.
	 */
	public final boolean onSearchViewModelChanged(ThemeItem SearchViewModel, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
		switch (localFieldId) {
			case 0 :
				return onSearchItemChanged((CardItemBinding2) object, fieldId);
			case 1 :
				return onSearchViewModelChanged((ThemeItem) object, fieldId);
		}
		return false;
	}
}
