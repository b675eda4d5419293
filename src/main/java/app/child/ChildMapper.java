/*
 * Converts between the stored Child model and ChildItem binding models, using a list of module ids
 * to set each item's first-module flag and each saved Child's module. toChildItems maps every
 * child of a profile through fromChild, and toChild maps an edited item back and marks the result
 * dirty.
 */
package app.child;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ChildMapper {

	public SimpleDateFormat dateFormat;
	public boolean editable;

	public ChildMapper(boolean editable) {
		dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.UK);
		this.editable=editable;
	}

	public List<ChildItem> toChildItems(UserProfile user, List<Integer> moduleIds) {
		List<ChildItem> childItems = new ArrayList<>();
		for (Child child : user.getChildren()) {
			// Passing the current list size makes each item's module field its zero-based
			// position: 0, 1, 2 and so on.
			ChildItem item = fromChild(child, childItems.size(), moduleIds);
			childItems.add(item);
		}
		return childItems;
	}

	public final ChildItem fromChild(Child child, int childPos, List<Integer> moduleIds) {
		ChildItem item = new ChildItem();
		item.setModule(childPos);
		item.setFirstName(child.getFirstName());
		item.setLastName(child.getLastName());
		item.setGender(child.getGender());
		item.setEditable(editable);
		item.setBirthdate(child.getBirthdate());
		if (child.getBirthdate() != null)
			item.setBirthdateText(dateFormat.format(child.getBirthdate()));
		int module = child.getFirstModule();
		// A first module of -1 counts as first; otherwise only a match with the first entry of
		// moduleIds does. With moduleIds [7, 9], a child on 9 gives indexOf 1, so false, and a
		// child on 5 gives -1, also false.
		item.setFirstModule((module == -1) || (moduleIds.indexOf(module) == 0));
		item.setMultipleModules(moduleIds.size() > 1);
		item.setActive(true);
		return item;
	}


	/**
	 * A new item starts inactive and not on the first module; its birth date is editable when
	 * this mapper's are. A null or empty lastName becomes "".
	 */
	public ChildItem newChildItem(int nextModule, List<Integer> moduleIds, String lastName) {
		ChildItem newChild = new ChildItem();
		newChild.setModule(nextModule);
		newChild.setEditable(editable);
		newChild.setLastName(TextUtils.isEmpty(lastName) ? "" : lastName);
		newChild.setMultipleModules(moduleIds.size() > 1);
		return newChild;
	}

	public Child toChild(ChildItem childItem, List<Integer> moduleIds) {
		Child newChild = new Child();
		newChild.setFirstName(childItem.getFirstName());
		newChild.setLastName(childItem.getLastName());
		// moduleIds needs at least one entry, since get(0) is read in both branches. With two or
		// more, firstModule picks entry 0 and otherwise entry 1, so [7, 9] with false gives 9.
		if (moduleIds.size() < 2)
			newChild.setModule(moduleIds.get(0));
		else
			newChild.setModule(childItem.isFirstModule() ? moduleIds.get(0) : moduleIds.get(1));
		if (childItem.getBirthdate() != null)
			newChild.setBirthdate(childItem.getBirthdate());
		newChild.setGender(childItem.getGender());
		newChild.setDirty(true);
		return newChild;
	}
}
