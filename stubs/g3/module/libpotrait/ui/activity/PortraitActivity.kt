/* Stand-in for the portrait module's result reader (outside code, not rebuilt here). */
package g3.module.libpotrait.ui.activity

import android.content.Intent
import android.net.Uri

object PortraitActivity {
    /** The edited picture's Uri, handed back as the result's data. */
    @JvmStatic
    fun getUri(intent: Intent): Uri? = intent.data
}
