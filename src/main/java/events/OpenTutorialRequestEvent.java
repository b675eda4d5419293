package events;

/**
 * Asks MainActivity to show the first-run tutorial pager.
 */
public class OpenTutorialRequestEvent {
}
