/* Stand-in for the house-ads module (ads are not rebuilt here): there is nothing to load. */
package g3.modulehouseads;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InstanceHouseAds {

    public static void loadNative(Activity activity, LinearLayout container, int type) {
    }

    /** No more apps to list: calls back at once so the caller can hide its spinner. */
    public static void loadMoreApp(Activity activity, RecyclerView list, Function0<Unit> onLoaded) {
        onLoaded.invoke();
    }
}
