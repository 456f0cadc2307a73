/*
 * Stand-in for the ads manager (ads are not rebuilt here): interstitials continue at once, the
 * ads-control data is only kept, and nobody is premium.
 */
package g3.moduleadsmanager;

import android.app.Activity;

import lib.admob.OnContinueListener;
import mylibsutil.util.SharePrefUtils;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void showInterstitialWithTime(Activity activity, OnContinueListener onContinue, long timeWait) {
        onContinue.onContinue();
    }

    public long getTimeWaitForShowInterstitial30S() {
        return 30000L;
    }

    public void setAdsControl(String data) {
        SharePrefUtils.putString("KEY_SAVE_DATA_CONTROL_ADS_VIA_API", data);
    }

    public boolean isPremium() {
        return false;
    }
}
