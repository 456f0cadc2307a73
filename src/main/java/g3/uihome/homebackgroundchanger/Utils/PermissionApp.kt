/*
 * Requests the permissions in UtilView.PERMISSIONS only when some are missing, using request code
 * 1234. The activity must forward its onRequestPermissionsResult here, and a toast appears if any
 * permission in that request was refused.
 */
package g3.uihome.homebackgroundchanger.Utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import g3.uihome.homebackgroundchanger.R

/**
 * Asks for the storage permissions in UtilView.PERMISSIONS and tells whether they are held.
 */
class PermissionApp(activity: Activity) {

    /**
     * all is true for an empty vararg, so calling it with no permissions reports them as held.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermission(activity: Activity) {
        if (!hasPermissions(activity, *UtilView.PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, UtilView.PERMISSIONS, REQUEST_CODE_PERMISSION)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        // An interrupted request delivers an empty grantResults, and then no toast is shown.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            Toast.makeText(activity, R.string.txt_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val REQUEST_CODE_PERMISSION = 1234
    }
}
