package g3.uihome.homebackgroundchanger.Utils

import android.Manifest
import android.os.Build

object UtilView {
    /** What reading the saved photos needs: media images from Android 13 on, storage before. */
    val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
