/*
 * Robolectric checks of the menu's rules. Each case starts a menu through MenuTestBase's startMenu
 * and advances the main looper with idle. The cases cover staged loading over successive launches,
 * opening a feature from continue-with extras, a cancelled intro, the exit dialog with its ads,
 * the reminder set on destroy, passing edited paths on, the network check on a spiral save,
 * keeping the ads-control answer and opening a tapped saved photo.
 */
package g3.backgroundchanger.activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import g3.backgroundchanger.AppConst
import g3.backgroundchanger.R
import g3.crophoto.libsticker.myobject.ContinueWith
import lib.mylibutils.UtilLibSharePrefKotlin
import mylibsutil.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MenuRulesTest : MenuTestBase() {

    /**
     * Visibility of the loading overlay on the current menu instance.
     */
    private fun loading() = menu.findViewById<View>(R.id.layoutLoading).visibility

    /**
     * Takes the next start request off the shadow's queue and gives its short class name, or null
     * when none is pending.
     */
    private fun nextStarted() = shadowOf(menu).nextStartedActivity?.component?.shortClassName

    @Test
    fun policyStagesAdvanceOnePerLaunch() {
        // Each startMenu is a new activity, so the stage must come from state that outlives it.
        // The first launch hides loading at once; the second shows it until the 3.5 s delayed
        // setup opens AdsSettingActivity; the third runs the delay and starts nothing.
        startMenu()
        assertEquals(View.GONE, loading())
        assertTrue(menu.isHideLoading)

        startMenu()
        assertEquals(View.VISIBLE, loading())
        assertFalse(menu.isHideLoading)
        idle(3500)
        assertEquals(".activity.AdsSettingActivity", nextStarted())
        assertEquals(View.GONE, loading())
        assertTrue(menu.isHideLoading)

        startMenu()
        idle(3500)
        assertNull(nextStarted())
        assertTrue(menu.isHideLoading)
    }

    @Test
    fun continueWithExtrasOpenTheirFeature() {
        // The extra has to name a real file.
        val image = writeImage(File(app.filesDir, "shared.png")).path
        startMenu(launcherIntent().putExtra("KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH", ContinueWith.SKY.value)
            .putExtra("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH", image))
        assertEquals(listOf("MainSkyEditorActivity", "SavedPhotoActivity"), follow(listOf("MainSkyEditorActivity", "SavedPhotoActivity")))

        // A path without a type extra starts nothing.
        startMenu(launcherIntent().putExtra("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH", image))
        assertNull(nextStarted())
    }

    @Test
    fun aCancelledScreenOpensNothing() {
        startMenu()
        tap("btnBlur")
        val intro = shadowOf(menu).nextStartedActivity
        val screen = Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get()
        // Back leaves the intro's result cancelled, because only its try button sets RESULT_OK.
        screen.onBackPressed()
        // Hands the intro's result to the menu against the request it started with, as the system
        // would.
        shadowOf(menu).receiveResult(intro, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        assertNull(nextStarted())
    }

    @Test
    fun backAsksToExitShowingTheAdsAndYesFinishes() {
        startMenu()
        // On the second launch loading is still showing, and a back press then opens no dialog.
        startMenu()
        menu.onBackPressed()
        assertNull(ShadowDialog.getLatestDialog())

        idle(3500)
        menu.onBackPressed()
        val ads = menu.findViewById<LinearLayout>(R.id.llAds)
        // While the dialog is open its slot holds the ad view, so llAds is empty; yes finishes the
        // menu, and the dismiss puts the one view back.
        assertEquals(0, ads.childCount)
        clickYes()
        idle()
        assertTrue(menu.isFinishing)
        assertEquals(1, ads.childCount)
    }

    @Test
    fun destroyingSetsTheReminderThatANewMenuCancels() {
        // Taken before start so the alarm time can be bounded on both sides: 86,400,000 ms is 24
        // hours.
        val before = System.currentTimeMillis()
        startMenu()
        controller.pause().stop().destroy()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm!!
        assertTrue(alarm.triggerAtMs >= before + 86_400_000 && alarm.triggerAtMs <= System.currentTimeMillis() + 86_400_000)

        // Firing the alarm's PendingIntent sends its broadcast; idle lets the receiver post the
        // notification.
        alarm.operation!!.send()
        idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("I miss you!", shadowOf(notification).contentText)
        assertEquals(MenuActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // A new menu cancels the pending reminder, so none remains scheduled.
        startMenu()
        assertNull(alarms.nextScheduledAlarm)

        // Closed before the delayed setup of the second launch has run.
        startMenu()
        // The delayed setup is still pending here, and destroy must still complete.
        controller.pause().stop().destroy()
        assertTrue(menu.isDestroyed)
    }

    @Test
    fun editorFlowsHandTheirPathToTheSaveScreenAsItIs() {
        startMenu()
        tap("btnEdit")
        // Takes the picker start off the queue, so the next check sees only the save screen.
        shadowOf(menu).nextStartedActivity
        val edited = writeImage(File(app.cacheDir, "edited.png")).path
        // 1996 is passed as the request code; the edited path returned in
        // INTERNAL_STORAGE_FILE_MOTION must reach the save screen unchanged.
        menu.onActivityResult(1996, android.app.Activity.RESULT_OK, Intent().putExtra("INTERNAL_STORAGE_FILE_MOTION", edited))
        assertEquals(edited, shadowOf(menu).nextStartedActivity.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"))
    }

    @Test
    fun theSpiralSaveWaitsForANetwork() {
        startMenu()
        // With no active network info the device looks offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap("txt_features_spiral")
        follow(listOf("IntroActivity", "PickImageExtendsActivity", "SpiralEditorActivity"))
        idle()
        // Offline, the save shows the no-network toast and opens no screen, yet a save path is
        // already stored under PUT_EXTRA_SAVE_SUCCESS.
        assertEquals(app.getString(R.string.message_network_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
        assertTrue(UtilLibSharePrefKotlin.getString("PUT_EXTRA_SAVE_SUCCESS", "").isNotEmpty())
    }

    @Test
    fun onlyANonEmptyAdsControlAnswerIsKept() {
        // Counts requests served, so the test can wait for the menu's background fetch.
        val served = AtomicInteger()
        // Port 0 asks for any free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/empty") ByteArray(0) else "{\"ads\":1}".toByteArray()
            // A length of -1 sends headers with no body.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            served.incrementAndGet()
        }
        server.start()
        try {
            // count is the running total of requests: /data is stored first, then /empty answers
            // with nothing and the earlier value must remain.
            for ((path, count) in listOf("/data" to 1, "/empty" to 2)) {
                // A plain static, so it has to be set before startMenu for the menu to use this
                // server.
                AppConst.API_CONTROL_ADS = "http://127.0.0.1:${server.address.port}$path"
                startMenu()
                // Polls up to 100 times at 50 ms (5 s), then waits a little longer and idles so
                // that anything posted to the main looper runs.
                repeat(100) { if (served.get() < count) Thread.sleep(50) }
                Thread.sleep(100)
                idle()
                assertEquals("{\"ads\":1}", SharePrefUtils.getString("KEY_SAVE_DATA_CONTROL_ADS_VIA_API", null))
            }
        } finally {
            // Runs even when an assertion fails, which frees the port.
            server.stop(0)
        }
    }

    @Test
    fun aTappedSavedPhotoOpensInTheGallery() {
        // Modification times set so ReadFileLib's newest-first order puts newer.png at 0 and
        // older.png at 1.
        val older = writeImage(File(AppConst.PATH_FILE_SAVE_PHOTO, "older.png")).apply { setLastModified(1_000_000) }
        writeImage(File(AppConst.PATH_FILE_SAVE_PHOTO, "newer.png")).setLastModified(2_000_000)
        startMenu()
        idle()
        // Position 1 must open the older photo, which PhotoGalleryActivity finds by reading the
        // folder again in the same order.
        menu.findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Builds the gallery from the intent the menu started.
        val gallery = Robolectric.buildActivity(PhotoGalleryActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        assertEquals(older.path, gallery.findViewById<TextView>(R.id.txtSavedPhotoPath).text.toString())
    }
}
