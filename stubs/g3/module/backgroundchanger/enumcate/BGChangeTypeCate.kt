/* Stand-in for the background changer module's categories (not served here); sent by ordinal. */
package g3.module.backgroundchanger.enumcate

enum class BGChangeTypeCate { TYPE_BLUR, TYPE_EMOJI }
