package base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. prefsName is the preferences file that holds the app-wide flags
 * ("Splash") and the server addresses ("appUrl", "appSubUrl").
 */
public class BaseActivity extends AppCompatActivity {
    public String prefsName = "ActivityCall";

    public SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
