/* Stand-in for the background cutter (outside code, not rebuilt here); hands back a file Uri. */
package g3.module.pichmanwithhuawei.ui

import android.app.Activity
import g3.backgroundchanger.activity.StandInEditorActivity
import g3.backgroundchanger.activity.startEditor
import g3.backgroundchanger.activity.uriResult

class CutBackgroundHuaweiActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)

    companion object {
        fun startActivity(path: String, activity: Activity) =
            activity.startEditor(CutBackgroundHuaweiActivity::class.java, 10001, path)
    }
}
