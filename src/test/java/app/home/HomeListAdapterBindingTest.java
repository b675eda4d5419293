package app.home;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import app.home.item.ListItem;
import app.home.item.SectionHeaderListItem;
import app.ui.binding.TitleBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Data binding as the home list joins it: DataBindingUtil hands the row's layout to the app's
 * mapper, which picks the binding class by the root's tag, and the binding puts its model into the views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeListAdapterBindingTest {
    private Context context;

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
    }

    @Test
    public void sectionTitleRowShowsItsHeader() {
        HomeListAdapter adapter = new HomeListAdapter(context);
        SectionHeaderListItem header = new SectionHeaderListItem();
        header.setText("Day 3");
        adapter.setItems(Collections.<ListItem>singletonList(header));

        HomeListAdapter.HomeViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        assertTrue(holder.sectionBinding instanceof TitleBindingImpl);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Day 3", holder.sectionBinding.titleView.getText().toString());
    }
}
