/*
 * Reads and writes a string under one fixed key, and integers under caller-chosen keys, in the
 * app's private preferences.
 */
package app.ads;

import android.content.Context;

/**
 * All values share one preferences file, opened in private mode.
 */
public class SharedPrefsHelper {

    /**
     * Always writes under the fixed key "Memory".
     */
    public static void putMemory(Context context, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).edit().putString("Memory", value).commit();
    }

    /**
     * defaultValue is returned when "Memory" is unset.
     */
    public static String getMemory(Context context, String defaultValue) {
        return context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).getString("Memory", defaultValue);
    }

    /**
     * Works for any key, including "Memory" and the keys used by putInt.
     */
    public static boolean contains(Context context, String key){
        return  context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).contains(key);
    }

    public static void putInt(Context context, String key, int value) {
        try {
            context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a key that was never stored, so an unset value and a stored 0 look the same;
     * contains tells them apart.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).getInt(key, 0);
    }

}
