/*
 * Callbacks the home screen raises, one per button plus the library item click by position.
 */
package g3.uihome.homebackgroundchanger

interface HomeBackgroundListener {
    fun onBackgroundChanger()
    fun onSpiral()
    fun onBlur()
    fun onEdit()
    fun onCollage()
    fun onFrames()
    fun onItemLibClick(pos: Int)
    fun onRateUs()
    fun onPrivacy()
    fun onFeedback()
    fun onTopAdsClick()
}
