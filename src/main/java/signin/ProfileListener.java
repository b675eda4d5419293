package signin;

/**
 * Told when the provider's profile details have been saved.
 */
public interface ProfileListener {
    void onProfileFetched(boolean success);
}
