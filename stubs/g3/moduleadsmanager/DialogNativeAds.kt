/*
 * Stand-in for the native-ad dialog (ads are not rebuilt here): a dialog with the app's icon and
 * name and a container that the house-ads callback may fill; closing it calls onDismiss.
 */
package g3.moduleadsmanager

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class DialogNativeAds(
    activity: Activity, icon: Int, appName: Int, onDismiss: DialogInterface.OnDismissListener
) : Dialog(activity) {
    private val container = LinearLayout(activity)
    private var loadHouseAds: ((LinearLayout) -> Unit)? = null

    init {
        container.orientation = LinearLayout.VERTICAL
        container.addView(ImageView(activity).apply { setImageResource(icon) })
        container.addView(TextView(activity).apply { setText(appName) })
        setContentView(container)
        setOnDismissListener(onDismiss)
    }

    fun setCallBackLoadHouseAds(callback: (LinearLayout) -> Unit) {
        loadHouseAds = callback
    }

    override fun show() {
        loadHouseAds?.invoke(container)
        super.show()
    }
}
