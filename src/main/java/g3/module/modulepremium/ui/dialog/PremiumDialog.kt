/*
 * Shows the premium screen as a full-screen dialog. Construction inflates the layout, calls
 * showLayout with the activity so the embedded view builds its content and billing, then
 * subscribes to its events. Every event dismisses the dialog, after first running the caller's
 * callback for payment success or restore.
 */
package g3.module.modulepremium.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import g3.module.modulepremium.R
import g3.module.modulepremium.ui.view.PremiumView

class PremiumDialog(
    activity: Activity,
    private val onPayUpdate: () -> Unit,
    private val onRestoreClick: () -> Unit
) :
    AppCompatDialog(activity, R.style.ThemeDialogFullScreen) {

    init {
        setContentView(R.layout.layout_dialog_premium)
        findViewById<PremiumView>(R.id.prVip)!!.showLayout(activity)
        listener()

    }

    fun setTitleAppName(title: String) {
        findViewById<PremiumView>(R.id.prVip)?.setTitleApp(title)
    }

    fun setShowCheckVip(isShow: Boolean) {
        findViewById<PremiumView>(R.id.prVip)?.setShowCheckVip(isShow)
    }

    /**
     * Closing only dismisses. Success and restore call back before dismissing, so the caller hears
     * of the event while the dialog is still up.
     */
    private fun listener() {
        findViewById<PremiumView>(R.id.prVip)!!.setPremiumListener(object :
            PremiumView.PremiumListener {
            override fun closeClick() {
                dismiss()
            }

            override fun onPayPremiumSuccess() {
                onPayUpdate.invoke()
                dismiss()
            }

            override fun onRestoreVipClick() {
                onRestoreClick.invoke()
                dismiss()
            }
        })
    }
}
