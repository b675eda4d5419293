/*
 * Finds YouTube video IDs in URLs with regular expressions, builds a thumbnail URL from the ID,
 * and checks whether a URL's host is a YouTube host.
 */
package app.format;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import app.resources2.StringResourceIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUtils {

    public static String extractVideoId(String url) {
        if (url == null) {
            return null;
        }
        // The first pattern takes everything after a known prefix up to #, & or ?, so
        // "youtu.be/abc123?t=5" gives "abc123". The broader second pattern, read at group 7, is
        // tried only when the first finds nothing.
        String videoId = findFirstMatch(url, "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*", 0);
        if (videoId == null) {
            videoId = findFirstMatch(url, "^.*((youtu.be\\/)"
                    + "|(v\\/)"
                    + "|(\\/u\\/w\\/)"
                    + "|(embed\\/)"
                    + "|(watch\\?))\\??v?=?([^#\\&\\?]*).*", 7);
        }
        return videoId;
    }

    public static String findFirstMatch(String text, String pattern, int group) {
        // The pattern is compiled on every call. Group 0 is the whole match.
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        if (matcher.find()) {
            return matcher.group(group);
        }
        return null;
    }

    public static String getThumbnailUrl(Resources resources, String videoUrl) {
        return resources.getString(StringResourceIds.youtube_thumb_url, extractVideoId(videoUrl));
    }

    public static boolean isYoutubeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String urlWithScheme = url.startsWith("http") ? url : "http://" + url;
        String host = Uri.parse(urlWithScheme).getHost();
        return TextUtils.equals(host, "www.youtube.com")
                || TextUtils.equals(host, "youtube.com")
                || TextUtils.equals(host, "youtu.be");
    }

}
