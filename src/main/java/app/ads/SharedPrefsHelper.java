package app.ads;

import android.content.Context;

/**
 * All values share one preferences file opened in private mode (0).
 */
public class SharedPrefsHelper {

    /**
     * Always writes under the fixed key "Memory". str2 is the value, not a key.
     */
    public static void putString2(Context mActivity, String str2) {
        mActivity.getSharedPreferences("draw_tattoos_shared_prefs", 0).edit().putString("Memory", str2).commit();
    }

    /**
     * str is the default returned when "Memory" is unset, not a key.
     */
    public static String getString2(Context mActivity, String str) {
        return mActivity.getSharedPreferences("draw_tattoos_shared_prefs", 0).getString("Memory", str);
    }

    public static boolean contains2(Context activity, String str){
        return  activity.getSharedPreferences("draw_tattoos_shared_prefs", 0).contains(str);
    }

    public static void putInt2(Context mActivity, String str, int i2) {
        try {
            mActivity.getSharedPreferences("draw_tattoos_shared_prefs", 0).edit().putInt(str, i2).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int getInt2(Context mActivity, String str) {
        // Returns 0 when the key is missing.
        return mActivity.getSharedPreferences("draw_tattoos_shared_prefs", 0).getInt(str, 0);
    }

}
