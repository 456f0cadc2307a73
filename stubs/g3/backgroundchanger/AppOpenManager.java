/* Stand-in for the app-open ad manager (ads are not rebuilt here): there is never an app-open ad. */
package g3.backgroundchanger;

import lib.admob.OnContinueListener;

public class AppOpenManager {
    public static AppOpenManager Instance = null;

    public boolean isAdAvailable() {
        return false;
    }

    public void showAdIfAvailable(OnContinueListener onContinue) {
        onContinue.onContinue();
    }
}
