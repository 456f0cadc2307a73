/* Stand-in for the maker's toast helper (not served here); the Application hands it a context. */
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static Context context;

    public static void init(Context context) {
        T.context = context;
    }

    public static void show(int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
