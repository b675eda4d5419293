package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity. SplashActivity extends it directly and the signed-in screens through
 * AuthenticatedActivity, so fragments and presenters can take their host activity as one.
 */
public abstract class AppContext extends AppCompatActivity {
}
