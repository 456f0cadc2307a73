/*
 * Stand-in for the second billing service (billing is not rebuilt here): answers unpaid, and test
 * billing grants nothing.
 */
package g3.module.modulepremium.data.billing

import android.app.Activity

class PayPremiumV2(
    activity: Activity,
    private val products: ArrayList<String>,
    private val onPurchased: (String) -> Unit,
    onNotPurchased: () -> Unit
) {
    init {
        onNotPurchased()
    }

    fun setTestBilling(isTest: Boolean) {}
}
