/*
 * Replacement for the maker's open-app policy helper (not served here): the stages folder1,
 * folder2 and folder3 are booleans kept in Hawk under those keys.
 */
package g3.module.libopentapp.utils

import com.orhanobut.hawk.Hawk

object UtilViewOpenApp {
    fun pushFolder(value: Boolean, key: String) {
        Hawk.put(key, value)
    }

    fun isPolicyFolder1(): Boolean = Hawk.get("folder1", false)

    fun isPolicyFolder2(): Boolean = Hawk.get("folder2", false)

    fun isPolicyFolder3(): Boolean = Hawk.get("folder3", false)
}
