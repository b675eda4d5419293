package org.meldafen.ecdc.ui.content.contentpage.item.img;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavigationRequest;
import app.navigation.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageImageFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** C5: a story's images turn with the pager's arrows. */
    @Test
    public void turnsTheStorysImages() {
        FragmentActivity main = ContentScreens.start(app);
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        request.setCount(5);
        request.setSectionId(3);
        ContentPageImageFragment story = (ContentPageImageFragment) ContentScreens.open(main, request);
        assertEquals("The lost kitten", story.titleTv.getText().toString());
        assertEquals(2, story.getImageCount());

        ContentScreens.click(story.getView().findViewById(R.id.image_next));
        assertEquals(1, story.getCurrentImageIndex());
        ContentScreens.click(story.getView().findViewById(R.id.image_last));
        assertEquals(0, story.getCurrentImageIndex());
    }
}
