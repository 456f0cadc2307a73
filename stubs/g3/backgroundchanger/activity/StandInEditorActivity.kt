/*
 * Base of the feature-editor stand-ins (the editors are outside code that is not rebuilt here):
 * shows the image it was given and, on one of its buttons, returns a new file computed from it
 * (a copy) through result().
 */
package g3.backgroundchanger.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.File

abstract class StandInEditorActivity : AppCompatActivity() {

    /** The image this screen was given. */
    protected open fun inputPath(): String? = intent.getStringExtra(EXTRA_PATH)

    /** The buttons' labels; each one finishes with result(output, label). */
    protected open val buttons = listOf(SAVE)

    protected open fun result(output: String, button: String): Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(this).apply { text = javaClass.simpleName })
        layout.addView(ImageView(this).apply {
            tag = TAG_IMAGE
            setImageBitmap(inputPath()?.let { BitmapFactory.decodeFile(it) })
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        buttons.forEach { label ->
            layout.addView(Button(this).apply {
                text = label
                tag = label
                setOnClickListener {
                    setResult(RESULT_OK, result(writeOutput(), label))
                    finish()
                }
            })
        }
        setContentView(layout)
    }

    /** A new file computed from the input: a copy, or a plain picture when there is no input. */
    private fun writeOutput(): String {
        val output = File(cacheDir, "edited_${System.currentTimeMillis()}.jpg")
        val input = inputPath()?.let { File(it) }
        if (input != null && input.exists()) {
            input.copyTo(output, true)
        } else {
            val plain = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
            plain.eraseColor(Color.LTGRAY)
            output.outputStream().use { plain.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        return output.absolutePath
    }

    companion object {
        const val EXTRA_PATH = "PATH"
        const val EXTRA_PATH_2 = "PATH_2"
        const val SAVE = "Save"
        const val EDIT = "Edit"
        const val TAG_IMAGE = "image"
    }
}

/** Starts a stand-in editor for a result, with the picture paths under PATH and PATH_2. */
fun Activity.startEditor(editor: Class<*>, requestCode: Int, vararg paths: String) {
    val intent = Intent(this, editor).putExtra(StandInEditorActivity.EXTRA_PATH, paths[0])
    if (paths.size > 1) intent.putExtra(StandInEditorActivity.EXTRA_PATH_2, paths[1])
    startActivityForResult(intent, requestCode)
}

/** The result of the editors that hand back a file Uri as the intent's data. */
fun uriResult(output: String) = Intent().setData(Uri.fromFile(File(output)))
