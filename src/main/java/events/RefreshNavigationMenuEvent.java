package events;

/**
 * Asks MainActivity to refresh the drawer menu for the current user profile.
 */
public class RefreshNavigationMenuEvent {
}
