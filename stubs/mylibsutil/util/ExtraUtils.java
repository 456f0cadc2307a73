/* Replacement for the maker's display, intent and bitmap helpers (not served here). */
package mylibsutil.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExtraUtils {
    private static Context context;

    public static void init(Context context) {
        ExtraUtils.context = context;
        SCREEN.width = getDisplayInfo().widthPixels;
        SCREEN.height = getDisplayInfo().heightPixels;
    }

    public static DisplayMetrics getDisplayInfo() {
        return context.getResources().getDisplayMetrics();
    }

    /** Opens a mail app addressed to the developer, with the package name as subject. */
    public static void feedBack(Activity activity, String email, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + packageName);
        activity.startActivity(Intent.createChooser(intent, email));
    }

    public static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void createFolder(String path) {
        new File(path).mkdirs();
    }

    public static boolean saveBitmapToJPG(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Turns the bitmap upright as the EXIF orientation of the file at path says. */
    public static Bitmap autoRotateBitmap(Bitmap bitmap, String path) {
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
