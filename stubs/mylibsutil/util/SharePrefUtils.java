/* Stand-in for the maker's preferences helper (not served here); the Application hands it a context. */
package mylibsutil.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("SharePrefUtils", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
