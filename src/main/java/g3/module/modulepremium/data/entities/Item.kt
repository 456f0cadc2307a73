/*
 * Pairs a drawable id with a string id; FeaturesAdapter shows the drawable.
 */
package g3.module.modulepremium.data.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Item(@DrawableRes val image: Int, @StringRes val title: Int)
