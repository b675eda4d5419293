/*
 * Binds a ThemeItem to a card with a title, subtitle, background and three included
 * ThemeItemBinding rows, each of which receives a visibility, a color and a label. The view model
 * is observed as local field 2 and the rows as fields 0, 1 and 3, and onFieldChange turns their
 * callbacks into bits of dirtyFlags. executeBindings snapshots and clears those bits, works out
 * which list entries exist and adds marker bits for them. It then pushes only the changed values
 * and lets each row run its own bindings.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.IndexTable;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeItem;
import androidx.core.content.ContextCompat;

public class MainHomeThemeBinding extends StatusBindingBase {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIds;
	/**
	 * Low bits: 0x1, 0x2 and 0x8 the three rows, 0x4 model replaced or all properties, 0x10
	 * background, 0x20 subtitle, 0x40 title, 0x80 color attribute, 0x100 primary colors, 0x200
	 * accent colors, 0x400 full invalidation. Bits from 0x800 up are set only on the local copy
	 * inside executeBindings.
	 */
	public long dirtyFlags = -1L;
	public final LinearLayout itemLayout;
	public final RelativeLayout rootLayout;
	static {
		// Eight binding slots. Slot 1, the root RelativeLayout, includes the same row layout three
		// times into slots 4, 5 and 6, and the title container is found by view id into slot 7.
		includedLayouts = new ViewDataBinding.IncludedLayouts(8);
		String[] includesArray = {
			"main_home_theme_list_item_button",
			"main_home_theme_list_item_button",
			"main_home_theme_list_item_button"
		};
		int[] idsArray = { 4, 5, 6 };
		int[] layoutsArray = new int[3];
		layoutsArray[0] = LayoutIds.main_home_theme_list_item_button;
		layoutsArray[1] = LayoutIds.main_home_theme_list_item_button;
		layoutsArray[2] = LayoutIds.main_home_theme_list_item_button;
		includedLayouts.setIncludes(1, includesArray, idsArray, layoutsArray);
		viewIds = new SparseIntArray();
		viewIds.put(ViewIds.title_container, 7);
	}
	@Override public void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		ThemeItem viewModel = statusModel;
		List<Integer> labelResIds;
		boolean hasFirstLabel;
		boolean hasSecondLabel;
		boolean hasThirdLabel;
		Drawable background;
		String subtitle;
		String title;
		int titleColor;
		List<Integer> primaryColors;
		boolean hasFirstIcon;
		boolean hasSecondIcon;
		boolean hasThirdIcon;
		int firstIconVisibility;
		int secondIconVisibility;
		int thirdIconVisibility;
		// 0x7f4 covers every model-related bit. Changes that touch only the rows (0x1, 0x2, 0x8)
		// skip straight to executeBindingsOn for the rows.
		if ((dirty & 0x7f4L) != 0) {
			// Labels are refreshed by 0x4, 0x200 or 0x400, so an accent-colors change reloads the
			// label resource ids from getLabelResIds.
			long accentDirty = dirty & 0x604L;
			if (accentDirty != 0) {
				if (viewModel != null) {
					labelResIds = viewModel.getLabelResIds();
				}
				else {
					labelResIds = null;
				}
				// A null list counts as empty. For example, two ids give labelCount 2, so the
				// first and second flags are true and the third is false, which sets bits
				// 0x4000000, 0x1000 and 0x8000.
				int labelCount = labelResIds != null ? labelResIds.size() : 0;
				hasFirstLabel = (labelCount > 0);
				hasSecondLabel = (labelCount > 1);
				hasThirdLabel = (labelCount > 2);
				// The high bits record which list entries exist, so only those are read below.
				if (accentDirty != 0) {
					if (hasFirstLabel) {
						dirty |= 0x4000000L;
					}
					else {
						dirty |= 0x2000000L;
					}
				}
				if ((dirty & 0x604L) != 0) {
					if (hasSecondLabel) {
						dirty |= 0x1000L;
					}
					else {
						dirty |= 0x800L;
					}
				}
				if ((dirty & 0x604L) != 0) {
					if (hasThirdLabel) {
						dirty |= 0x10000L;
					}
					else {
						dirty |= 0x8000L;
					}
				}
			}
			else {
				labelResIds = null;
				hasThirdLabel = false;
				hasFirstLabel = false;
				hasSecondLabel = false;
			}
			// Each of these masks is its own property bit plus 0x4 and 0x400, so a subtitle change
			// (0x20) reads only getSubtitle.
			background = (dirty & 0x414L) != 0 && viewModel != null ? viewModel.getBackground() : null;
			subtitle = (dirty & 0x424L) != 0 && viewModel != null ? viewModel.getSubtitle() : null;
			if ((dirty & 0x444L) != 0 && viewModel != null) {
				title = viewModel.getTitle();
			}
			else {
				title = null;
			}
			if ((dirty & 0x484L) != 0) {
				// The model's value is resolved as a color resource through
				// ContextCompat.getColor, using the root view's context.
				int colorAttr = viewModel != null ? viewModel.getColorAttr() : 0;
				titleColor = ContextCompat.getColor(getRoot().getContext(), colorAttr);
			}
			else {
				titleColor = 0;
			}
			// Primary colors drive each row's visibility and color. Each presence flag sets one
			// pair of marker bits per row, so the color read further down checks a single bit.
			long primaryDirty = dirty & 0x504L;
			if (primaryDirty != 0) {
				if (viewModel != null) {
					primaryColors = viewModel.getPrimaryColors();
				}
				else {
					primaryColors = null;
				}
				int primaryCount = primaryColors != null ? primaryColors.size() : 0;
				hasFirstIcon = (primaryCount > 0);
				hasThirdIcon = (primaryCount > 2);
				hasSecondIcon = (primaryCount > 1);
				if (primaryDirty != 0) {
					if (hasFirstIcon) {
						dirty |= 0x100000L | 0x400000L;
					}
					else {
						dirty |= 0x80000L | 0x200000L;
					}
				}
				if ((dirty & 0x504L) != 0) {
					if (hasThirdIcon) {
						dirty |= 0x1000000L | 0x10000000L;
					}
					else {
						dirty |= 0x800000L | 0x8000000L;
					}
				}
				if ((dirty & 0x504L) != 0) {
					if (hasSecondIcon) {
						dirty |= 0x4000L | 0x40000L;
					}
					else {
						dirty |= 0x2000L | 0x20000L;
					}
				}
				// INVISIBLE rather than GONE keeps an absent row's space in the layout.
				secondIconVisibility = hasSecondIcon ? View.VISIBLE : View.INVISIBLE;
				firstIconVisibility = hasFirstIcon ? View.VISIBLE : View.INVISIBLE;
				thirdIconVisibility = hasThirdIcon ? View.VISIBLE : View.INVISIBLE;
			}
			else {
				primaryColors = null;
				hasSecondIcon = false;
				hasFirstIcon = false;
				hasThirdIcon = false;
				secondIconVisibility = 0;
				firstIconVisibility = 0;
				thirdIconVisibility = 0;
			}
		}
		else {
			primaryColors = null;
			background = null;
			subtitle = null;
			labelResIds = null;
			title = null;
			hasThirdLabel = false;
			titleColor = 0;
			hasSecondIcon = false;
			hasFirstLabel = false;
			hasSecondLabel = false;
			hasFirstIcon = false;
			hasThirdIcon = false;
			secondIconVisibility = 0;
			firstIconVisibility = 0;
			thirdIconVisibility = 0;
		}
		String thirdLabel;
		// This branch runs only when the list had at least three entries, so get(2) is within
		// bounds. The entries are string resource ids.
		if ((dirty & 0x10000L) != 0) {
			int labelId = safeUnbox(labelResIds != null ? labelResIds.get(2) : null);
			thirdLabel = getRoot().getContext().getString(labelId);
		}
		else {
			thirdLabel = null;
		}
		String secondLabel;
		if ((dirty & 0x1000L) != 0) {
			int labelId = safeUnbox(labelResIds != null ? labelResIds.get(1) : null);
			secondLabel = getRoot().getContext().getString(labelId);
		}
		else {
			secondLabel = null;
		}
		// Each get runs only when its marker bit shows the list is long enough. For example,
		// get(2) needs 0x10000000, which is set only when the list has more than two entries.
		Integer thirdColor = (dirty & 0x10000000L) != 0 && primaryColors != null ? primaryColors.get(2) : null;
		Integer secondColor = (dirty & 0x4000L) != 0 && primaryColors != null ? primaryColors.get(1) : null;
		Integer firstColor = (dirty & 0x400000L) != 0 && primaryColors != null ? primaryColors.get(0) : null;
		String firstLabel;
		if ((dirty & 0x4000000L) != 0) {
			int labelId = safeUnbox(labelResIds != null ? labelResIds.get(0) : null);
			firstLabel = getRoot().getContext().getString(labelId);
		}
		else {
			firstLabel = null;
		}
		long labelsDirty = dirty & 0x604L;
		// An absent label becomes an empty string, so the row's previous text is replaced. With no
		// label bits set, all three stay null and setLabel is not called.
		if (labelsDirty != 0) {
			if (!hasSecondLabel) {
				secondLabel = "";
			}
			if (!hasThirdLabel) {
				thirdLabel = "";
			}
			if (!hasFirstLabel) {
				firstLabel = "";
			}
		}
		else {
			firstLabel = null;
			thirdLabel = null;
			secondLabel = null;
		}
		long iconsDirty = dirty & 0x504L;
		Integer firstIconColor;
		Integer secondIconColor;
		Integer thirdIconColor;
		if (iconsDirty != 0) {
			// -1 marks an absent row. A present row takes the list entry read above, whose marker
			// bit was set by the same count.
			secondIconColor = hasSecondIcon ? secondColor.intValue() : -1;
			firstIconColor = hasFirstIcon ? firstColor.intValue() : -1;
			thirdIconColor = hasThirdIcon ? thirdColor.intValue() : -1;
		}
		else {
			firstIconColor = null;
			secondIconColor = null;
			thirdIconColor = null;
		}
		if ((dirty & 0x414L) != 0) {
			ViewBindingAdapter.setBackground(this.itemLayout, background);
		}
		if (iconsDirty != 0) {
			// Visibility, color and label are handed to the included bindings, and the rows apply
			// them when executeBindingsOn runs at the end.
			this.firstIcon.getRoot().setVisibility(firstIconVisibility);
			this.firstIcon.setColorId(firstIconColor);
			this.secondIcon.getRoot().setVisibility(secondIconVisibility);
			this.secondIcon.setColorId(secondIconColor);
			this.thirdIcon.getRoot().setVisibility(thirdIconVisibility);
			this.thirdIcon.setColorId(thirdIconColor);
		}
		if (labelsDirty != 0) {
			this.firstIcon.setLabel(firstLabel);
			this.secondIcon.setLabel(secondLabel);
			this.thirdIcon.setLabel(thirdLabel);
		}
		if ((dirty & 0x444L) != 0) {
			TextViewBindingAdapter.setText(this.primaryText, title);
		}
		if ((dirty & 0x484L) != 0) {
			this.primaryText.setTextColor(titleColor);
		}
		if ((dirty & 0x424L) != 0) {
			TextViewBindingAdapter.setText(this.secondaryText, subtitle);
		}
		// Runs after the setters above, so each row applies the values it was just given in this
		// same pass.
		executeBindingsOn(firstIcon);
		executeBindingsOn(secondIcon);
		executeBindingsOn(thirdIcon);
	}
	/**
	 * Pending work in any included row also counts, and is checked after this binding's own bits.
	 */
	@Override public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (firstIcon.hasPendingBindings()) {
			return true;
		}
		if (secondIcon.hasPendingBindings()) {
			return true;
		}
		if (thirdIcon.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override public void invalidateAll() {
		synchronized(this) {
			// 0x400 is part of every model mask. The rows are invalidated too, so they redraw in
			// full.
			dirtyFlags = 0x400L;
		}
		firstIcon.invalidateAll();
		secondIcon.invalidateAll();
		thirdIcon.invalidateAll();
		requestRebind();
	}
	public MainHomeThemeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
	}
	/**
	 * Slot order: 0 item layout, 1 root, 2 and 3 the two text views, 4 to 6 the included rows, 7
	 * the title container. The base class receives four observed fields and a null argument.
	 */
	public MainHomeThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4, null
			, (ThemeItemBinding) bindings[4], (ThemeItemBinding) bindings[5]
			, (ThemeItemBinding) bindings[6], (TextView) bindings[3]
			, (TextView) bindings[2], (LinearLayout) bindings[7]
			);
		this.itemLayout = (LinearLayout) bindings[0];
		this.itemLayout.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[1];
		this.rootLayout.setTag(null);
		// Registers the three rows as children of this binding.
		setContainedBinding(this.firstIcon);
		setContainedBinding(this.secondIcon);
		setContainedBinding(this.thirdIcon);
		this.primaryText.setTag(null);
		this.secondaryText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		if (IndexTable.viewModel == variableId) {
			setStatusModel((ThemeItem) variable);
			variableSet = true;
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setStatusModel(ThemeItem StatusModel) {
		// Observed as local field 2, matching case 2 in onFieldChange. Bit 0x4 then refreshes
		// every model-derived view.
		updateRegistration(2, StatusModel);
		this.statusModel = StatusModel;
		synchronized(this) {
				dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(IndexTable.viewModel);
		super.requestRebind();
	}
	/**
	 * Row callbacks react only to the all-properties id. Their bits fall outside 0x7f4, so they
	 * lead only to executeBindingsOn for the rows.
	 */
	public final boolean onFirstItemChanged(ThemeItemBinding FirstItem, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onSecondItemChanged(ThemeItemBinding SecondItem, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Each model property maps to its own bit. Unknown ids return false and mark nothing.
	 */
	public final boolean onViewModelChanged(ThemeItem ViewModel, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == IndexTable.background) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == IndexTable.subtitle) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == IndexTable.title) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == IndexTable.colorAttr) {
			synchronized(this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == IndexTable.primaryColors) {
			synchronized(this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == IndexTable.accentColors) {
			synchronized(this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	public final boolean onThirdItemChanged(ThemeItemBinding ThirdItem, int fieldId) {
		if (fieldId == IndexTable._all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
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
				return onFirstItemChanged((ThemeItemBinding) object, fieldId);
			case 1 :
				return onSecondItemChanged((ThemeItemBinding) object, fieldId);
			case 2 :
				return onViewModelChanged((ThemeItem) object, fieldId);
			case 3 :
				return onThirdItemChanged((ThemeItemBinding) object, fieldId);
		}
		return false;
	}
}
