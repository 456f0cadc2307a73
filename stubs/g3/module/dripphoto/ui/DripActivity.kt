/* Stand-in for the drip editor (outside code, not rebuilt here); hands back a file Uri. */
package g3.module.dripphoto.ui

import android.app.Activity
import g3.backgroundchanger.activity.StandInEditorActivity
import g3.backgroundchanger.activity.startEditor
import g3.backgroundchanger.activity.uriResult

class DripActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)

    companion object {
        fun startActivity(path: String, activity: Activity, from: String) =
            activity.startEditor(DripActivity::class.java, 1000, path)
    }
}
