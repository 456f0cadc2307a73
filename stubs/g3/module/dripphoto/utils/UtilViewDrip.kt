/* Stand-in for the drip module's result reader (outside code, not rebuilt here). */
package g3.module.dripphoto.utils

import android.content.Intent
import android.net.Uri

object UtilViewDrip {
    /** The edited picture's Uri, handed back as the result's data. */
    @JvmStatic
    fun getUri(intent: Intent): Uri? = intent.data
}
