/*
 * Declares a title and a subtitle string for implementers to provide.
 */
package injection;

public interface ToolbarTitles {

    String getTitle2();

    String getSubtitle();
}
