/*
 * Stand-ins for the feature editors that the menu starts (outside code, not rebuilt here). Each
 * shows the image it was given and returns a copy of it under the extras that the menu reads.
 */
package g3.backgroundchanger.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import lib.mylibutils.model.PhotoFrames

class MainSkyEditorActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)

    companion object {
        @JvmStatic
        fun startActivity(path: String, activity: Activity, from: String) =
            activity.startEditor(MainSkyEditorActivity::class.java, 100, path)
    }
}

class MainMotionActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) =
        Intent().putExtra("INTERNAL_STORAGE_FILE_MOTION", output)

    companion object {
        @JvmStatic
        fun startActivityIntent(activity: Activity, path: String) =
            activity.startEditor(MainMotionActivity::class.java, 1996, path)
    }
}

class MainBlenderActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) =
        Intent().putExtra("INTERNAL_STORAGE_FILE_BLENDER", output)

    companion object {
        @JvmStatic
        fun startActivityIntent(activity: Activity, path1: String, path2: String) =
            activity.startEditor(MainBlenderActivity::class.java, 1995, path1, path2)
    }
}

class MainPIPActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = Intent().putExtra("MPIP_PATH_SUCCESS", output)

    companion object {
        @JvmStatic
        fun startActivity(path1: String, path2: String, activity: Activity, from: String) =
            activity.startEditor(MainPIPActivity::class.java, 1112, path1, path2)
    }
}

/** Save returns the filtered file only; Edit also names the filter that was applied. */
class MainAutoFilter : StandInEditorActivity() {
    override val buttons = listOf(SAVE, EDIT)

    override fun result(output: String, button: String): Intent {
        val intent = Intent().putExtra("MDSF_PATH_SHARE", output)
        if (button == EDIT) intent.putExtra("MDSF_DATA_SUCCESS_NAME_EN", "Original").putExtra("MDSF_DATA_SUCCESS_POSITION", 0)
        return intent
    }

    companion object {
        @JvmStatic
        fun startActivity(path: String, activity: Activity) =
            activity.startEditor(MainAutoFilter::class.java, 1002, path)
    }
}

/** Started by the menu with PATH and BGCHANGE_CATE_WILL_SHOW; Edit or Save is the click type. */
open class MainAutoBackgroundChanger : StandInEditorActivity() {
    override val buttons = listOf(SAVE, EDIT)

    override fun result(output: String, button: String): Intent = Intent()
        .putExtra("BGCHANGE_PATH_SHARE", output)
        .putExtra("BGCHANGE_TYPE_CLICK", if (button == EDIT) "BGCHANGE_TYPE_CLICK_EDITOR" else "BGCHANGE_TYPE_CLICK_SAVE")
}

class MainEmojiBackgroundActivity : MainAutoBackgroundChanger()

class MainMirrorActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = Intent().putExtra("EXTRA_IMAGE_PATH_OUTPUT", output)

    companion object {
        fun start(activity: Activity, requestCode: Int, path: String, from: String) =
            activity.startEditor(MainMirrorActivity::class.java, requestCode, path)
    }
}

class MainPortraitActivity : StandInEditorActivity() {
    override fun result(output: String, button: String) = uriResult(output)

    companion object {
        @JvmStatic
        fun startActivity(path: String, activity: Activity, from: String) =
            activity.startEditor(MainPortraitActivity::class.java, 10010, path)
    }
}

/** Started by the menu with BUNDLE_KEY_URI_CROP; returns the cropped file's path. */
class CropActivity : StandInEditorActivity() {
    override fun inputPath() = intent.getParcelableExtra<Uri>("BUNDLE_KEY_URI_CROP")?.path

    override val buttons by lazy { listOf(intent.getStringExtra("BUNDLE_KEY_TEXT_BUTTON_SAVE") ?: SAVE) }

    override fun result(output: String, button: String) = Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", output)
}

/** Puts a plain frame on the given picture, or makes one when the menu gives none. */
class PhotoFrameActivity : StandInEditorActivity() {
    override fun inputPath() = intent.getStringExtra("KEY_BUNDLE_PATH_FILE")

    override fun result(output: String, button: String) = Intent()
        .putExtra("BUNDLE_KEY_FRAME_PATH", output)
        .putExtra("BUNDLE_KEY_FRAME_SELECTED", PhotoFrames("plain"))
}

/** Shows the picture, collage or frame it was given. */
class PhotoEditorActivity : StandInEditorActivity() {
    override val buttons = emptyList<String>()

    override fun inputPath() = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR")
        ?: intent.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK")?.firstOrNull()
        ?: intent.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME")
}

class BlurBackgroundActivity : StandInEditorActivity() {
    override val buttons = emptyList<String>()

    companion object {
        fun nextBlurBackground(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, BlurBackgroundActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }
}

/** Stand-in for the ads settings screen: there are no ads to set. */
class AdsSettingActivity : StandInEditorActivity() {
    override val buttons = emptyList<String>()
}
