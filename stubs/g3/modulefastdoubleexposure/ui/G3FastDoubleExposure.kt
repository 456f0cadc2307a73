/*
 * Stand-in for the fast double exposure editor (outside code, not rebuilt here): Save hands back
 * MDSF_PATH_SHARE, Edit an empty share path and FDE_PATH_EDITOR.
 */
package g3.modulefastdoubleexposure.ui

import android.app.Activity
import android.content.Intent
import g3.backgroundchanger.activity.StandInEditorActivity
import g3.backgroundchanger.activity.startEditor

class G3FastDoubleExposure : StandInEditorActivity() {
    override val buttons = listOf(SAVE, EDIT)

    override fun result(output: String, button: String): Intent =
        if (button == EDIT) Intent().putExtra("MDSF_PATH_SHARE", "").putExtra("FDE_PATH_EDITOR", output)
        else Intent().putExtra("MDSF_PATH_SHARE", output)

    companion object {
        @JvmStatic
        fun startActivity(path1: String, path2: String, activity: Activity) =
            activity.startEditor(G3FastDoubleExposure::class.java, 1001, path1, path2)
    }
}
