/*
 * Tests the view holder of ContentOverviewAdapter on a hand-built row instead of an inflated
 * layout. The row is a FrameLayout holding bare child views with the ids that the holder binds
 * through ButterKnife. The test checks that the holder binds those exact views and that clicks on
 * three of them reach the adapter's listener in the order they happen. The plain Application
 * config keeps the app's own Application class from starting.
 */
package org.meldafen.ecdc.ui.content.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.model.chart.PageItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentOverviewAdapterTest {

    @Test
    public void aRowFindsItsIconsThroughButterKnifeAndSendsTheirClicks() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout row = new FrameLayout(context);
        // Each child only needs the right id for the binding to find it; addChild gives every
        // child the context of the row.
        View duration = addChild(row, R.id.pie_duration);
        View location = addChild(row, R.id.image_location);
        View targetGroup = addChild(row, R.id.text_target_group);
        View tools = addChild(row, R.id.text_tools);
        ContentOverviewAdapter adapter = new ContentOverviewAdapter(context);
        List<String> clicks = new ArrayList<>();
        // The listener records a name per callback, so the click order can be compared with a
        // list. Item clicks are not triggered in this test.
        adapter.listener = new ContentOverviewView.ItemActionListener() {
            @Override public void onItemClick(PageItem page, int position) { clicks.add("item"); }
            @Override public void onDurationClick(int position) { clicks.add("duration"); }
            @Override public void onLocationClick(int position) { clicks.add("location"); }
            @Override public void onTargetGroupClick(int position) { clicks.add("group"); }
        };

        // ViewHolder is an inner class, so it is created through the adapter instance, which
        // supplies the listener. The second constructor argument is left null.
        ContentOverviewAdapter.ViewHolder holder = adapter.new ViewHolder(row, null);

        assertSame(duration, holder.durationIcon);
        assertSame(location, holder.locationIcon);
        assertSame(targetGroup, holder.targetGroupIcon);
        // The tools view is only checked for binding; the listener has no callback for it.
        assertSame(tools, holder.toolsIcon);
        targetGroup.performClick();
        duration.performClick();
        location.performClick();
        // The recorded order matches the performClick order: target group, then duration, then
        // location.
        assertEquals(List.of("group", "duration", "location"), clicks);
    }

    private static View addChild(FrameLayout parent, int id) {
        View child = new View(parent.getContext());
        child.setId(id);
        parent.addView(child);
        return child;
    }
}
