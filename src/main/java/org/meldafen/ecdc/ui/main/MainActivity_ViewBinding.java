/*
 * Binds MainActivity's toolbar, navigation drawer, bottom navigation and main content container to
 * views found by id, and sends clicks on the toolbar title to onToolbarTitleClicked. Each lookup
 * throws if the view is missing or has another type. unbind reverses this: it nulls the activity's
 * fields, detaches the title click listener and refuses a second call.
 */
package org.meldafen.ecdc.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.resources2.ViewIds;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import org.meldafen.ecdc.ui.common.EcdcToolbar;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity target;

    /**
     * The title view is not stored on the activity; this field keeps it so unbind can detach its
     * listener.
     */
    public View toolbarTitleView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", EcdcToolbar.class);
        target.navView = Utils.findRequiredViewAsType(source, ViewIds.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, ViewIds.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, ViewIds.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, ViewIds.main_content, "field 'mainContent'", FrameLayout.class);

        View view;
        // The description names only the method, since no field receives this view.
        view = Utils.findRequiredView(source, ViewIds.toolbar_title, "method 'onToolbarTitleClicked'");
        toolbarTitleView = view;
        // Debounced, so rapid repeated taps on the title count once.
        view.setOnClickListener(new DebouncingOnClickListener() {
		
            @Override
            public void doClick(View clickedView) {
            target.onToolbarTitleClicked();
            }
        });
	
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.navView = null;
        target.drawerLayout = null;
        target.bottomNavigationView = null;
        target.mainContent = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
    }
}
