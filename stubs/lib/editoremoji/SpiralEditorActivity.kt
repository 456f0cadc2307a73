/*
 * Stand-in for the spiral and color splash editor (outside code, not rebuilt here): its saved
 * path goes to UtilLibSharePrefKotlin under PUT_EXTRA_SAVE_SUCCESS, not into the result.
 */
package lib.editoremoji

import android.content.Intent
import g3.backgroundchanger.activity.StandInEditorActivity
import lib.mylibutils.UtilLibSharePrefKotlin

class SpiralEditorActivity : StandInEditorActivity() {
    override fun result(output: String, button: String): Intent? {
        UtilLibSharePrefKotlin.putString("PUT_EXTRA_SAVE_SUCCESS", output)
        return null
    }

    companion object {
        val KEY_PATH_FILE_EMOJI_EDITOR = EXTRA_PATH
        val KEY_TAB = "KEY_TAB"
        val TAB_SPIRAL = "TAB_SPIRAL"
        val TAB_COLOR_SPLASH = "TAB_COLOR_SPLASH"
    }
}
