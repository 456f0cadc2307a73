/* Stand-in for the maker's lib.mylibutils logging helper (not served here): writes to Logcat. */
package lib.mylibutils;

import android.util.Log;

public class MyLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
