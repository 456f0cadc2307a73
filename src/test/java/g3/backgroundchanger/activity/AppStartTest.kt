package g3.backgroundchanger.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import g3.backgroundchanger.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the host does, from the manifest's launcher intent, lets the menu finish its
 * setup, writes a picture of the screen to target/menu.png and prints the menu's visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : MenuTestBase() {

    @Test
    fun theMenuOpensWithItsFeatureList() {
        startMenu(launcherIntent())
        idle(3500)
        val screen = menu.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/menu.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        visibleTexts(screen).forEach { println("menu text: $it") }

        val features = menu.findViewById<ViewGroup>(R.id.layoutListFeatures)
        assertEquals(22, features.childCount)
        assertEquals(listOf("Photo editor", "Sky"), (0..1).map { (features.getChildAt(it) as TextView).text.toString() })
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
