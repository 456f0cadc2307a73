/* Stand-in for the brush module's result reader (outside code, not rebuilt here). */
package g3.module.brush.utils

import android.content.Intent
import android.net.Uri

object UtilsViewBrush {
    /** The edited picture's Uri, handed back as the result's data. */
    @JvmStatic
    fun getUri(intent: Intent): Uri? = intent.data
}
