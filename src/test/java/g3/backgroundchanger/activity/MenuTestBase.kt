/*
 * Shared Robolectric harness for menu journeys. Before each test it grants storage permissions and
 * writes two small PNGs into the public Pictures folder, so that the picker has images to list.
 * assertJob launches the menu and taps one entry. follow then takes each activity the menu started
 * in turn: open builds it from the menu's own intent, acts on it as intro, picker, saved photo or
 * editor, and hands any finished result back to the menu. Every step first advances the paused
 * main looper, so posted clicks and starts have happened before the next intent is read.
 */
package g3.backgroundchanger.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.piclistphotofromgallery.activity.PickImageExtendsActivity
import g3.backgroundchanger.AppConst
import g3.backgroundchanger.R
import g3.uihome.homebackgroundchanger.Utils.UtilView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Starts the menu as the launcher does and walks each screen that it opens, as a user would. */
abstract class MenuTestBase {
    /**
     * Set by startMenu; tap, follow and open all read it, so startMenu must run before any of
     * them.
     */
    lateinit var menu: MenuActivity
    lateinit var controller: ActivityController<MenuActivity>
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun placeImagesAndGrantStorage() {
        shadowOf(app).grantPermissions(*UtilView.PERMISSIONS)
        // Two files are needed because a multi-select step taps adapter positions 0 and 1, and a
        // missing position fails on the !! in pick.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        writeImage(File(pictures, "a.png"))
        writeImage(File(pictures, "b.png"))
        // Points the ads endpoint at a port on this machine, so no ads request made during the
        // journey goes out to the network.
        AppConst.API_CONTROL_ADS = "http://127.0.0.1:1/"
    }

    /**
     * Creates parent folders first; apply returns the file itself, so the call can be chained.
     */
    fun writeImage(file: File) = file.apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The launcher's own intent, so the menu starts with the action and category of a home-screen
     * launch; !! fails the test if the package has no launcher activity.
     */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun startMenu(intent: Intent = launcherIntent()): MenuActivity {
        // setup() runs create, start, post-create, resume and visible; idle(0) then runs only what
        // the main looper has due now, without moving its clock.
        controller = Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
        menu = controller.get()
        idle(0)
        return menu
    }

    /**
     * Advances the main looper's clock by millis and runs every task due in that window; the 100
     * ms default lets short delayed posts in the screens run.
     */
    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Presses the positive button of the most recently shown dialog; the cast fails if no dialog
     * was shown or it is not an androidx AlertDialog.
     */
    fun clickYes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Taps a home button by id name, or a feature item by its string name. */
    fun tap(name: String) {
        // getIdentifier gives 0 when no id has this name, and only then is the name tried as a
        // string resource.
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        // .let {} turns performClick's Boolean into Unit, so that the early return matches tap's
        // type.
        if (id != 0) return menu.findViewById<View>(id).performClick().let {}
        val features = menu.findViewById<ViewGroup>(R.id.layoutListFeatures)
        // Feature items are matched by their shown text; first throws if no child shows it, and
        // the cast assumes every child of layoutListFeatures is a TextView.
        val text = app.getString(app.resources.getIdentifier(name, "string", app.packageName))
        (0 until features.childCount).map { features.getChildAt(it) as TextView }.first { it.text == text }.performClick()
    }

    /**
     * Follows the screens the menu opens, one per step: "Yes" confirms the open dialog, "Name:Edit"
     * presses Edit on that editor (Save otherwise). Returns what was seen, in the steps' form.
     */
    fun follow(steps: List<String>): List<String> {
        val seen = ArrayList<String>()
        for (step in steps) {
            // Idles before each step, so that the dialog or activity start posted by the previous
            // click exists.
            idle()
            if (step == "Yes") {
                clickYes()
                seen += step
                continue
            }
            // When no activity was started the walk stops, and the shorter seen list then fails
            // assertJob's equality check.
            val started = shadowOf(menu).nextStartedActivity ?: break
            // The text after the colon is the button tag, e.g. "MainAutoFilter:Edit" gives "Edit";
            // a step with no colon gets the SAVE tag.
            seen += open(started, step.substringAfter(':', StandInEditorActivity.SAVE))
        }
        return seen
    }

    private fun open(started: Intent, button: String): String {
        // An intent with no component is implicit; its data string is recorded, read from the
        // wrapped EXTRA_INTENT when one is present, as with a chooser.
        val component = started.component
            ?: return (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started).dataString!!
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, started).setup().get()
        idle()
        // Any screen not named here is treated as an editor; if no view carries the step's tag,
        // nothing is clicked.
        when (screen) {
            is IntroActivity -> screen.findViewById<View>(R.id.btnTryIntro).performClick()
            is PickImageExtendsActivity -> pick(screen, started)
            is SavedPhotoActivity -> assertSaved(screen, started)
            else -> screen.window.decorView.findViewWithTag<View>(button)?.performClick()
        }
        // Only a finished screen hands back a result; receiveResult matches it to the menu's
        // pending request through the started intent, so the menu's onActivityResult runs as in
        // the app.
        if (screen.isFinishing) {
            val result = shadowOf(screen)
            shadowOf(menu).receiveResult(started, result.resultCode, result.resultIntent)
        }
        // Gives the step's own form, e.g. MainAutoFilter with Edit pressed records
        // "MainAutoFilter:Edit".
        return screen.javaClass.simpleName + if (button == StandInEditorActivity.EDIT) ":Edit" else ""
    }

    private fun pick(picker: Activity, started: Intent) {
        // The grid is the first child of the first child of the content frame, which is the layout
        // the picker builds.
        val grid = (picker.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // KEY_ACTION 1, the default, takes one tap; otherwise it takes KEY_LIMIT_MIN_IMAGE taps,
        // e.g. 2 for a minimum of 2, the fewest that enables Done.
        val count = if (started.getIntExtra("KEY_ACTION", 1) == 1) 1 else started.getIntExtra("KEY_LIMIT_MIN_IMAGE", 1)
        repeat(count) { grid.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        // A single-select tap has already finished the picker and there is no done view, so ?.
        // skips the click.
        picker.window.decorView.findViewWithTag<View>("done")?.performClick()
    }

    private fun assertSaved(screen: Activity, started: Intent) {
        val path = started.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")!!
        // The saved file must lie under the app's save folder and be non-empty; the path serves as
        // the failure message.
        assertTrue(path, path.startsWith(AppConst.PATH_FILE_SAVE_PHOTO) && File(path).length() > 0)
        assertNotNull((screen.findViewById<ImageView>(R.id.imgSavedPhoto)).drawable)
    }

    /**
     * expected is the space-separated step list; e.g. "CropActivity Yes" drives two steps and must
     * get the same two entries back.
     */
    fun assertJob(start: String, expected: String) {
        startMenu()
        tap(start)
        val steps = expected.split(" ")
        assertEquals(steps, follow(steps))
    }
}
