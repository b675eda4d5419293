/*
 * Connects HomeDefaultFragment's fields to views in the given hierarchy and wires its two
 * annotated click methods to the activities and resources buttons. The clicked views are also kept
 * here so that unbind can remove their listeners after clearing the fragment's fields.
 */
package org.meldafen.ecdc.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class HomeDefaultFragment_ViewBinding implements Unbinder {

    public HomeDefaultFragment target;

    public View activitiesButtonView;

    public View resourcesButtonView;

    public HomeDefaultFragment_ViewBinding(final HomeDefaultFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of the wrong type; the
        // description string names the field in that error.
        target.buttonInstructions = Utils.findRequiredViewAsType(source, ViewIds.button_instructions, "field 'buttonInstructions'", RelativeLayout.class);
        View view;
        // The same lookup result feeds both the field and the click listener, so the view is
        // searched only once.
        target.buttonActivities = Utils.castView(view = Utils.findRequiredView(source, ViewIds.button_activities, "field 'buttonActivities' and method 'onActivitiesButtonClicked'"), ViewIds.button_activities, "field 'buttonActivities'", RelativeLayout.class);
        activitiesButtonView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap posts one navigation request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActivitiesButtonClicked();
            }
        });
        target.buttonResources = Utils.castView(view = Utils.findRequiredView(source, ViewIds.button_resource_link, "field 'buttonResources' and method 'onResourcesButtonClicked'"), ViewIds.button_resource_link, "field 'buttonResources'", RelativeLayout.class);
        resourcesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResourcesButtonClicked();
            }
        });
        target.testViewCaterpillar = Utils.findRequiredViewAsType(source, ViewIds.test_animation_caterpillar, "field 'testViewCaterpillar'", ImageView.class);
        target.testViewFlower = Utils.findRequiredViewAsType(source, ViewIds.test_animation_flower, "field 'testViewFlower'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeDefaultFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.buttonInstructions = null;
        target.buttonActivities = null;
        target.buttonResources = null;
        target.testViewCaterpillar = null;
        target.testViewFlower = null;

        // Listeners are removed because each anonymous listener holds the fragment and would keep
        // it reachable through the view.
        activitiesButtonView.setOnClickListener(null);
        activitiesButtonView = null;
        resourcesButtonView.setOnClickListener(null);
        resourcesButtonView = null;
    }
}
