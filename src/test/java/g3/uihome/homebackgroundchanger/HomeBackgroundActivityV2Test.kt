/*
 * Robolectric tests of the home screen. The activity's listener is swapped for a dynamic proxy
 * that records each call as its method name, plus ":" and the arguments when there are any. One
 * test clicks every home button and expects the listener calls in that same order. The others
 * point the saved-photo folder at a temporary directory: images must be listed newest first, a tap
 * must report its position, and an empty folder must show the no-photo layout.
 */
package g3.uihome.homebackgroundchanger

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import g3.uihome.homebackgroundchanger.Utils.UtilView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class HomeBackgroundActivityV2Test {
    @get:Rule
    val folder = TemporaryFolder()

    private val calls = ArrayList<String>()
    private val activity = Robolectric.buildActivity(HomeBackgroundActivityV2::class.java).setup().get().also {
        // Every listener method answers null; e.g. onItemLibClick(1) is recorded as
        // "onItemLibClick:1".
        it.setOnClickListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeBackgroundListener::class.java)) { _, method, args ->
            calls.add(method.name + (args?.joinToString(prefix = ":") ?: ""))
            null
        } as HomeBackgroundListener)
        // Granted only after setup(), so only checks made after creation see the permissions.
        shadowOf(it.application).grantPermissions(*UtilView.PERMISSIONS)
    }

    @Test
    fun everyButtonReachesTheListener() {
        listOf(R.id.btnBackground, R.id.ivAdsHd, R.id.btnSpiral, R.id.btnBlur, R.id.btnEdit, R.id.btnCollage,
            R.id.btnFrames, R.id.btnRate, R.id.btnPrivacy, R.id.btnFeedback)
            .forEach { activity.findViewById<View>(it).performClick() }
        assertEquals(listOf("onBackgroundChanger", "onTopAdsClick", "onSpiral", "onBlur", "onEdit", "onCollage",
            "onFrames", "onRateUs", "onPrivacy", "onFeedback"), calls)
    }

    @Test
    fun savedPhotosAreListedNewestFirstAndATapHandsOnThePosition() {
        // Distinct modification times, in milliseconds, fix the order; the text file checks that
        // non-images are left out of the list.
        val old = image("old.jpg", 1_000_000L)
        image("new.png", 2_000_000L)
        File(folder.root, "notes.txt").writeText("not an image")
        activity.setLibPath(folder.root.path)
        // Runs whatever setLibPath posted to the main thread before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("new.png", "old.jpg"), activity.listImage!!.map { it.name })
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu)
        assertEquals(View.VISIBLE, list.visibility)
        // With newest first, position 1 is old.jpg, so the listener must get index 1 and entry 1
        // must be that file.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("onItemLibClick:1"), calls)
        assertEquals(old.path, activity.listImage!![1].path)
    }

    @Test
    fun anEmptyFolderShowsTheNoPhotoLayout() {
        activity.setLibPath(folder.root.path)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerViewMyPhotoMenu).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutNoPhotoMenu).visibility)
    }

    /**
     * Writes a real 8x8 PNG, then sets its modified time, which decides its place in the sort.
     */
    private fun image(name: String, modified: Long) = File(folder.root, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setLastModified(modified)
    }
}
