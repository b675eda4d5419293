package signin;

/**
 * What a sign-in provider reports back to the screen that started the sign-in.
 */
public interface SignInCallback {
    void onLoginRequested(int loginType, String userId, String token);

    void onLoginReset();

    void onSignInFailed(int loginType);
}
