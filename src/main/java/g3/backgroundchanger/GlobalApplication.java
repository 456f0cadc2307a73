package g3.backgroundchanger;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import lib.mylibutils.UtilLibSharePrefKotlin;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

/**
 * Starts Hawk and hands the helpers that are called without a Context their context.
 */
public class GlobalApplication extends Application {
    /** Set when a screen is opened from the menu. */
    public static boolean isMenu = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConst.initFolders();
        Hawk.init(this).build();
        SharePrefUtils.init(this);
        UtilLibSharePrefKotlin.init(this);
        ExtraUtils.init(this);
        T.init(this);
    }
}
