/*
 * Small file-system helpers for making directories, deleting a directory tree, reading a file
 * extension from a path or URL, and turning arbitrary text into a usable file name.
 */
package app.format;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.logging.ErrorLogger;

import java.io.File;

public class FileUtils {

    /**
     * Returns true when something already exists at filePath. Otherwise that path is created as a
     * directory along with any missing ancestors, and false means the creation failed. Because the
     * method is static and synchronized, concurrent callers run one at a time.
     */
    public static synchronized boolean ensureParentDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists() && !file.mkdirs()) {
            new StringBuilder().append("Creation of directory failed for folder of file: ").append(filePath);
            return false;
        }
        return true;
    }

    public static void deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.isDirectory()) {
            fileOrDirectory.delete();
            return;
        }
        // Children are removed first because a directory must be empty before it can be deleted.
        // If listing returns null, the directory is left in place.
        String[] children = fileOrDirectory.list();
        if (children == null) {
            return;
        }
        for (String child : children) {
            File f = new File(fileOrDirectory, child);
            if (f.isDirectory()) {
                f.getPath();
                deleteRecursively(f);
            } else {
                f.getPath();
                f.delete();
            }
        }
        fileOrDirectory.delete();
    }

    public static String getFileExtension(String url) {
        // Lower-casing first means "IMAGE.SVG" yields "svg", which is the value isSvgFile compares
        // against.
        url = url.toLowerCase();
        String extension;
        try {
            extension = MimeTypeMap.getFileExtensionFromUrl(url);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            extension = "";
        }
        return extension;
    }

    public static boolean isSvgFile(String pathOrUrl) {
        String extension = getFileExtension(pathOrUrl);
        return TextUtils.equals("svg", extension) || TextUtils.equals("svgz", extension);
    }

    public static String sanitizeFileName(String name) {
        // Replace all special characters
        String fileName = name.replaceAll("[^a-zA-Z0-9.-]", "_");
        // Keeps the last 125 characters so that a trailing extension survives; "my file?.png"
        // becomes "my_file_.png".
        if (fileName.length() > 125) {
            fileName = fileName.substring(fileName.length() - 125);
        }
        return fileName;
    }

}
