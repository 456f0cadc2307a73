/* Stand-in for the double exposure module (outside code, not rebuilt here). */
package g3.module.exposure.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import g3.backgroundchanger.activity.StandInEditorActivity
import g3.backgroundchanger.activity.startEditor
import g3.backgroundchanger.activity.uriResult

object ExposureUtils {
    @JvmStatic
    fun startDoubleExposure(path: String, activity: Activity) =
        activity.startEditor(DoubleExposureActivity::class.java, 2002, path)

    @JvmStatic
    fun getUri(intent: Intent): Uri? = intent.data
}

class DoubleExposureActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)
}
