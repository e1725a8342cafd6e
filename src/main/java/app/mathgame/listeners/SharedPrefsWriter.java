/*
 * Helper that stores one integer under the given key in the private preferences file
 * draw_tattoos_shared_prefs, committing it asynchronously with apply.
 */
package app.mathgame.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsWriter {

    public static void saveValue(Context context, String title, int value){
        SharedPreferences sharedPrefs = context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(title, value).apply();
    }
}
