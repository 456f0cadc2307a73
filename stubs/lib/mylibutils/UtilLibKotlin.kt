/* Stand-in for the maker's lib.mylibutils view and file helpers (not served here). */
package lib.mylibutils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.io.File

object UtilLibKotlin {

    /** Fades the view out over duration ms, hides it, then calls onContinue. */
    @JvmStatic
    fun hideViewWithAnimationAlpha(view: View, duration: Long, onContinue: OnContinueListener) {
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
            onContinue.onContinueListener()
        }
    }

    /** Writes the bitmap to the app's files folder under name and returns its path. */
    @JvmStatic
    fun saveToInternalStorage(
        context: Context, bitmap: Bitmap, name: String, overwrite: Boolean, format: Bitmap.CompressFormat
    ): String {
        var file = File(context.filesDir, name)
        if (!overwrite && file.exists()) file = File(context.filesDir, "${System.currentTimeMillis()}_$name")
        file.outputStream().use { bitmap.compress(format, 100, it) }
        return file.absolutePath
    }
}
