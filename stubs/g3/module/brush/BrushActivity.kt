/* Stand-in for the brush editor (outside code, not rebuilt here); hands back a file Uri. */
package g3.module.brush

import android.app.Activity
import g3.backgroundchanger.activity.StandInEditorActivity
import g3.backgroundchanger.activity.startEditor
import g3.backgroundchanger.activity.uriResult

class BrushActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)

    companion object {
        fun startActivity(path: String, activity: Activity) =
            activity.startEditor(BrushActivity::class.java, 10101, path)
    }
}
