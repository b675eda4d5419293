/*
 * Opens a web-type content page through a NavigationRequest whose display type is WEB. It then
 * reads the HTML that the fragment passed to its web view through Robolectric's WebView shadow.
 * That shadow records the last loadDataWithBaseURL call, so the test checks the page text and the
 * anchor-scrolling script without rendering anything.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.navigation.NavigationRequest;
import app.navigation.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;
import org.meldafen.ecdc.ui.content.ContentScreens;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageWebFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** C13: a web-type page shows its HTML in the web view, with the anchor-scrolling script. */
    @Test
    public void showsTheWebPage() {
        MainActivity main = ContentScreens.start(app);
        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        request.setCount(8);
        request.setSectionId(15);
        // The WEB display type makes ContentScreens.open return a ContentPageWebFragment; without
        // it the cast on the next line fails.
        request.setDisplayType(ContentPageDisplayType.WEB);
        ContentPageWebFragment web = (ContentPageWebFragment) ContentScreens.open(main, request);
        // `data` holds the HTML string from the most recent loadDataWithBaseURL call on that web
        // view.
        String html = shadowOf(web.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("scrollToMyAnchor"));
        assertTrue(html.contains("Children learn through play."));
    }
}
