/*
 * Robolectric tests of the premium dialog shown over the home activity, with counters that record
 * the purchase and restore callbacks. They check that the title follows the item centred in the
 * picker. They also check that close and restore dismiss the dialog, that restore calls back once,
 * and that Get now with no price leaves purchase uncalled.
 */
package g3.module.modulepremium

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import g3.module.modulepremium.ui.dialog.PremiumDialog
import g3.uihome.homebackgroundchanger.HomeBackgroundActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumDialogTest {
    private val activity = Robolectric.buildActivity(HomeBackgroundActivityV2::class.java).setup().get()
    private var paid = 0
    private var restored = 0
    /**
     * Shown during construction; JUnit makes a new instance for each test, so every test starts
     * with a fresh, open dialog and counters at 0.
     */
    private val dialog = PremiumDialog(activity, { paid++ }, { restored++ }).apply { show() }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTitleNamesTheCentredItem() {
        idleFor(100)
        assertEquals("Sky", text(R.id.txtTitleFurte))
        dialog.findViewById<DiscreteScrollView>(R.id.picker)!!.smoothScrollToPosition(3)
        // The wait must outlast the picker's smooth scroll and snap before the title is read
        // again.
        idleFor(1800)
        assertEquals("Mirror", text(R.id.txtTitleFurte))
    }

    @Test
    fun closeDismisses() {
        dialog.findViewById<View>(R.id.btnClosePremium)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun restoreCallsBackAndDismisses() {
        idleFor(100)
        dialog.findViewById<View>(R.id.btnRestoreVip)!!.performClick()
        assertEquals(1, restored)
        assertFalse(dialog.isShowing)
        // After dismissal the title is blanked and the clock run on; it must stay blank, so
        // nothing left running from the dialog rewrites it.
        dialog.findViewById<TextView>(R.id.txtTitleFurte)!!.text = ""
        idleFor(1800)
        assertEquals("", text(R.id.txtTitleFurte))
    }

    @Test
    fun getNowLeavesItUnpaid() {
        dialog.findViewById<View>(R.id.btnGetNow)!!.performClick()
        // One second lets delayed work from the click run before purchase and price are checked.
        idleFor(1000)
        assertEquals(0, paid)
        assertTrue(dialog.isShowing)
        assertEquals("Price unavailable", text(R.id.txtPrice))
    }
}
