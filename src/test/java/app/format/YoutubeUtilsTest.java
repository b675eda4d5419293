/*
 * Tests YoutubeUtils: building a thumbnail address from a string resource and the video id found
 * in several link forms, and telling which hosts count as YouTube.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YoutubeUtilsTest {

    @Test
    public void thumbnailUrlComesFromThePinnedStringWithTheVideoId() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The id ends at the next parameter, so from a watch link with v=abc123 followed by &t=5,
        // only abc123 is kept.
        assertEquals("https://img.youtube.com/vi/abc123/0.jpg",
                YoutubeUtils.getThumbnailUrl(resources, "https://www.youtube.com/watch?v=abc123&t=5"));
        // A short-host link gives its id from the path.
        assertEquals("https://img.youtube.com/vi/xyz/0.jpg",
                YoutubeUtils.getThumbnailUrl(resources, "https://youtu.be/xyz"));
        // A /v/ path gives the same id as the watch link.
        assertEquals("https://img.youtube.com/vi/abc123/0.jpg",
                YoutubeUtils.getThumbnailUrl(resources, "https://www.youtube.com/v/abc123"));
    }

    @Test
    public void onlyYoutubeHostsCount() {
        // A short-host link without a scheme still counts, but the mobile host below does not.
        assertTrue(YoutubeUtils.isYoutubeUrl("youtu.be/xyz"));
        assertFalse(YoutubeUtils.isYoutubeUrl("https://m.youtube.com/watch?v=1"));
        assertFalse(YoutubeUtils.isYoutubeUrl(""));
    }
}
