/*
 * Binds one ActivityItem to a card with two icons and two labels. Setting the item registers it as
 * observed field 0, so its property callbacks come back through onFieldChange into
 * onItemViewModelChanged, which ORs one bit per property into dirtyFlags. executeBindings takes
 * and clears those bits under the lock and refreshes only the views whose masks they touch. The
 * constructor's invalidateAll makes the first pass refresh every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import activity.ActivityItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ImageLoaders;
import app.resources2.IndexTable;

public class ItemCardBinding extends TwoIconBindingBase {
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewIds = null;
	/**
	 * Bits: 0x1 item replaced or all of its properties changed, 0x2 image URL, 0x4 checked, 0x8
	 * title, 0x10 description, 0x20 full invalidation. Reads and writes go through
	 * synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final RelativeLayout rootLayout;
	@Override public void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		ActivityItem languageViewModel = languageModel;
		String languageViewModelImageUrl = null;
		String languageViewModelGetSubtitle;
		String languageViewModelGetTitle;
		boolean languageViewModelIsChecked;
		// 0x3f is the union of every bit. Each mask below is its own property bit plus 0x1 and
		// 0x20. For example, a title change sets 0x8: 0x8 & 0x29 is nonzero while 0x8 & 0x31 is
		// zero, so only the title is read and set.
		if ((dirty & 0x3fL) != 0) {
			// The subtitle mask includes 0x10, so a description change refreshes this text from
			// getSubtitle.
			languageViewModelGetSubtitle = (dirty & 0x31L) != 0 && languageViewModel != null ? languageViewModel.getSubtitle() : null;
			languageViewModelGetTitle = (dirty & 0x29L) != 0 && languageViewModel != null ? languageViewModel.getTitle() : null;
			if ((dirty & 0x23L) != 0 && languageViewModel != null) {
				languageViewModelImageUrl = languageViewModel.getImageUrl();
			}
			if ((dirty & 0x25L) != 0 && languageViewModel != null) {
				languageViewModelIsChecked = languageViewModel.isChecked();
			}
			else {
				languageViewModelIsChecked = false;
			}
		}
		else {
			languageViewModelGetSubtitle = null;
			languageViewModelGetTitle = null;
			languageViewModelIsChecked = false;
		}
		if ((dirty & 0x25L) != 0) {
			// The same checked state drives both icons, with false passed as the last argument for
			// one icon and true for the other.
			ImageLoaders.animateCardFlip(this.primaryIcon, languageViewModelIsChecked, false);
			ImageLoaders.animateCardFlip(this.secondaryIcon, languageViewModelIsChecked, true);
		}
		if ((dirty & 0x23L) != 0) {
			ImageLoaders.loadImage(this.secondaryIcon, languageViewModelImageUrl);
		}
		if ((dirty & 0x31L) != 0) {
			TextViewBindingAdapter.setText(this.primaryLabel, languageViewModelGetSubtitle);
		}
		if ((dirty & 0x29L) != 0) {
			TextViewBindingAdapter.setText(this.secondaryLabel, languageViewModelGetTitle);
		}
	}
	@Override public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	@Override public void invalidateAll() {
		synchronized(this) {
			// 0x20 is part of every mask in executeBindings, so the next pass refreshes all four
			// bindings.
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}
	public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
	}
	public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (ImageView) bindings[2], (ImageView) bindings[1]
			, (TextView) bindings[4], (TextView) bindings[3]
			);
		// Clears the tags that mapBindings used to locate these views, after the base class has
		// received them.
		this.primaryIcon.setTag(null);
		this.secondaryIcon.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.primaryLabel.setTag(null);
		this.secondaryLabel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		if (IndexTable.item == variableId) {
			setLanguageModel((ActivityItem) variable);
			variableSet = true;
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setLanguageModel(ActivityItem LanguageModel) {
		// Moves the change listener to the new item under local field id 0, which is the id
		// onFieldChange dispatches on. Bit 0x1 then refreshes every view.
		updateRegistration(0, LanguageModel);
		this.languageModel = LanguageModel;
		synchronized(this) {
				dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(IndexTable.item);
		super.requestRebind();
	}
	/**
	 * Returns true only for the five known property ids. Any other id sets no bit and reports no
	 * change.
	 */
	public final boolean onItemViewModelChanged(ActivityItem ItemViewModel, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == IndexTable.imageUrl) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == IndexTable.checked) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == IndexTable.title) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == IndexTable.description) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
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
				return onItemViewModelChanged((ActivityItem) object, fieldId);
		}
		return false;
	}
}
