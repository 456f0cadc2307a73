/* Stand-in for the maker's lib.mylibutils preferences helper (not served here). */
package lib.mylibutils

import android.content.Context
import android.content.SharedPreferences

object UtilLibSharePrefKotlin {
    private lateinit var preferences: SharedPreferences

    /** The Application hands the context at start, since callers pass none. */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences("UtilLibSharePrefKotlin", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
