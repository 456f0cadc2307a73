package g3.backgroundchanger.utils.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/**
 * Saves pictures into a folder of external storage and registers them with the media store;
 * onScanned hears each path once the media store has it.
 */
class FileUtilsEditor(private val context: Context, private val onScanned: (String) -> Unit) {

    /**
     * Writes the bitmap as folder/name+ext (folder relative to external storage, mime choosing
     * PNG or JPEG) and hands onSaved the file's path.
     */
    fun saveExternal(
        bitmap: Bitmap, name: String, ext: String, mime: String, folder: String, onSaved: (String) -> Unit
    ) {
        val directory = File(Environment.getExternalStorageDirectory(), folder)
        directory.mkdirs()
        val file = File(directory, name + ext)
        val format = if (mime == "image/png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        file.outputStream().use { bitmap.compress(format, 100, it) }
        MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf(mime)) { path, _ -> onScanned(path) }
        onSaved(file.absolutePath)
    }
}
