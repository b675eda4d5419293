/*
 * Connects a UserProfileFragment to the views of its inflated layout and wires its click handlers.
 * The constructor looks up each required view under source, checks its type and assigns it to the
 * matching fragment field; four containers also get debounced click listeners that call the
 * fragment's edit methods. unbind reverses this, nulling every fragment view field and removing
 * each listener, and may run only once.
 */
package org.meldafen.ecdc.ui.settings.userprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class UserProfileFragment_ViewBinding implements Unbinder {

	public UserProfileFragment target;
	public View viewContainerChildren;
	public View viewContainerUserLocation;
	public View viewContainerYourDetails;
	public View viewContainerVelveto;

	public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {

		this.target = target;

		// findRequiredViewAsType fails with an exception naming the quoted field if the id is
		// missing from the layout or the view has a different type.
		target.textUserFullName = Utils.findRequiredViewAsType(source,
				ViewIds.text_user_full_name,
				"field 'textUserFullName'",
				TextView.class);

		target.textParentOrTeacher = Utils.findRequiredViewAsType(source,
				ViewIds.text_parent_or_teacher,
				"field 'textParentOrTeacher'",
				TextView.class);

		target.textVelvetoName = Utils.findRequiredViewAsType(source,
				ViewIds.text_velveto_name,
				"field 'textVelvetoName'",
				TextView.class);

		target.textVelvetoArea = Utils.findRequiredViewAsType(source,
				ViewIds.text_velveto_area,
				"field 'textVelvetoArea'",
				TextView.class);

		target.textVelvetoProvince = Utils.findRequiredViewAsType(source,
				ViewIds.text_velveto_province,
				"field 'textVelvetoProvince'",
				TextView.class);

		target.textChildrenEmpty = Utils.findRequiredViewAsType(source,
				ViewIds.text_children_empty,
				"field 'textChildrenEmpty'",
				TextView.class);

		target.containerChildrenItems = Utils.findRequiredViewAsType(source,
				ViewIds.container_children_items,
				"field 'containerChildrenItems'",
				LinearLayout.class);

		target.textUserMobileNumber = Utils.findRequiredViewAsType(source,
				ViewIds.text_user_mobile_number,
				"field 'textUserMobileNumber'",
				TextView.class);

		// The children container is looked up once and used both for the field and for the click
		// listener, so the description names both.
		viewContainerChildren = Utils.findRequiredView(source,
				ViewIds.container_children,
				"field 'containerChildren' and method 'onEditYourChildrenClicked'");

		target.containerChildren = Utils.castView(
				viewContainerChildren,
				ViewIds.container_children,
				"field 'containerChildren'",
				LinearLayout.class);

		// DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
		// a quick double tap does not open the editor twice.
		viewContainerChildren.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onEditYourChildrenClicked();
			}
		});

		target.textUserArea = Utils.findRequiredViewAsType(source,
				ViewIds.text_user_area,
				"field 'textUserArea'",
				TextView.class);

		viewContainerUserLocation = Utils.findRequiredView(source,
				ViewIds.container_user_location,
				"field 'containerUserLocation' and method 'onEditLocationClicked'");

		target.containerUserLocation = Utils.castView(
				viewContainerUserLocation,
				ViewIds.container_user_location,
				"field 'containerUserLocation'",
				ViewGroup.class);

		viewContainerUserLocation.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onEditLocationClicked();
			}
		});

		target.containerModuleSection = Utils.findRequiredViewAsType(source,
				ViewIds.container_module_section,
				"field 'containerModuleSection'",
				ViewGroup.class);

		target.containerModulesRadioGroup = Utils.findRequiredViewAsType(source,
				ViewIds.input_module_container,
				"field 'containerModulesRadioGroup'",
				RadioGroup.class);

		target.textUserProvince = Utils.findRequiredViewAsType(source,
				ViewIds.text_user_province,
				"field 'textUserProvince'",
				TextView.class);

		// This view and the velveto view carry only click handlers. They are still kept in fields
		// so that unbind can remove their listeners.
		viewContainerYourDetails = Utils.findRequiredView(source,
				ViewIds.container_your_details,
				"method 'onEditUserDetailsClicked'");

		viewContainerYourDetails.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onEditUserDetailsClicked();
			}
		});

		viewContainerVelveto = Utils.findRequiredView(source,
				ViewIds.container_velveto,
				"method 'onEditVelvetoClicked'");

		viewContainerVelveto.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onEditVelvetoClicked();
			}
		});
	}

	@Override
	public void unbind() {

		// The target is copied to a local and the field cleared first, so a second unbind call
		// finds null and throws instead of clearing twice.
		UserProfileFragment target = this.target;

		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		// Nulling the fields leaves the fragment holding no views from this layout after
		// unbinding.
		target.textUserFullName = null;
		target.textParentOrTeacher = null;
		target.textVelvetoName = null;
		target.textVelvetoArea = null;
		target.textVelvetoProvince = null;
		target.textChildrenEmpty = null;
		target.containerChildrenItems = null;
		target.textUserMobileNumber = null;
		target.containerChildren = null;
		target.textUserArea = null;
		target.containerUserLocation = null;
		target.containerModuleSection = null;
		target.containerModulesRadioGroup = null;
		target.textUserProvince = null;

		// Each listener is removed because the anonymous class holds the fragment, which would
		// otherwise stay reachable from the view.
		viewContainerChildren.setOnClickListener(null);
		viewContainerChildren = null;

		viewContainerUserLocation.setOnClickListener(null);
		viewContainerUserLocation = null;

		viewContainerYourDetails.setOnClickListener(null);
		viewContainerYourDetails = null;

		viewContainerVelveto.setOnClickListener(null);
		viewContainerVelveto = null;
	}
}
