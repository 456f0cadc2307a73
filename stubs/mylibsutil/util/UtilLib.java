/* Replacement for the maker's store, permission, network and threading helpers (not served here). */
package mylibsutil.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import mylibsutil.myinterface.IDoBackGround;

public class UtilLib {
    private static final UtilLib INSTANCE = new UtilLib();

    public static UtilLib getInstance() {
        return INSTANCE;
    }

    /** Opens the developer's page in the store. */
    public void nextMyListAppOnGooglePlay(Activity activity, String nameDeveloper, String idPageDeveloper) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://dev?id=" + idPageDeveloper)).putExtra(Intent.EXTRA_TITLE, nameDeveloper));
    }

    /** Opens the app's page in the store. */
    public void showDetailApp(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public boolean isPermissionAllow(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    @SuppressWarnings("deprecation")
    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Runs onDoBackGround on a worker thread, then onCompleted on the main thread. */
    public void doBackGround(IDoBackGround work) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            work.onDoBackGround(false);
            main.post(work::onCompleted);
        }).start();
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
