/*
 * Stand-in for the ads connector (ads are not rebuilt here): interstitials continue at once, and
 * a native ad is a plain "Ad" placeholder view.
 */
package g3.moduleconnectlibwithads;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InstanceConnectLibWithAds {
    public static final int nativeLager = 1;
    public static final long time30s = 30000L;

    public static void loadAdsNative(LinearLayout container, int type) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Ad");
        container.addView(placeholder);
    }

    public static void showInterstitial(Function0<Unit> onContinue) {
        onContinue.invoke();
    }

    public static void showInterstitialWithTime(Function0<Unit> onContinue, long timeWait) {
        onContinue.invoke();
    }
}
