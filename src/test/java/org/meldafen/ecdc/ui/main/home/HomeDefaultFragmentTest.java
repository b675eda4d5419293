package org.meldafen.ecdc.ui.main.home;

import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;

import app.navigation.NavigationEntry;
import app.navigation.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.contentpage.ContentPageMultiFragment;
import org.meldafen.ecdc.ui.content.message.MessageMainFragment;
import org.meldafen.ecdc.ui.content.resources.ResourcesMainFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

/** Job H2: the default home screen's big buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeDefaultFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * The app is configured for the home list (config_home_screen 2); the home entry is set as
     * config_home_screen 1 sets it (MainNavigator.getHomeFragmentClass) before going home.
     */
    @Test
    public void bigButtonsOpenActivitiesResourcesAndMessages() {
        MainActivity main = start(app, true);
        download(main);
        main.navigator.navEntries.set(Screen.HOME.getId(), new NavigationEntry(Screen.HOME, HomeDefaultFragment.class));
        click(main.findViewById(R.id.toolbar_title));
        assertTrue(shown(main) instanceof HomeDefaultFragment);

        click(main.findViewById(R.id.button_messages));
        assertTrue(shown(main) instanceof MessageMainFragment);
        // These screens replace home without a back-stack entry: the toolbar title leads home.
        click(main.findViewById(R.id.toolbar_title));
        click(main.findViewById(R.id.button_resource_link));
        assertTrue(shown(main) instanceof ResourcesMainFragment);
        click(main.findViewById(R.id.toolbar_title));
        click(main.findViewById(R.id.button_activities));
        assertTrue(shown(main) instanceof ContentPageMultiFragment);
    }
}
