package g3.backgroundchanger.utils.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Reads the picture at a path; an unreadable file calls nothing back. */
class LoadDataBitmap {
    fun readBitmap(context: Context, path: String, onLoaded: (Bitmap) -> Unit) {
        BitmapFactory.decodeFile(path)?.let(onLoaded)
    }
}
