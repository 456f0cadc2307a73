/*
 * Stand-in for the billing service behind the premium offer. Billing is not rebuilt: this answers
 * unpaid. It hands a "price unavailable" text to onPayDontSet and never reports a purchase.
 */
package g3.module.modulepremium.data.billing

import android.app.Activity
import g3.module.modulepremium.R

class PayPremium(
    activity: Activity,
    private val onPayDontSet: (String) -> Unit,
    private val onPayComplete: () -> Unit
) {
    init {
        onPayDontSet(activity.getString(R.string.txt_price_unavailable))
    }

    /** No store here: the purchase is never made. */
    fun payPremiumAds(productId: String) {}

    /** No store here: nothing was ever bought, so nothing is restored. */
    fun getAllItemPurchase() {}
}
