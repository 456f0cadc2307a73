/*
 * Stand-in for the sticker library's feature codes (not served here). NONE is 0, since a missing
 * int extra reads 0.
 */
package g3.crophoto.libsticker.myobject

enum class ContinueWith(val value: Int) {
    NONE(0), PHOTO_EDITOR(1), PHOTO_COLLAGE(2), PHOTO_FRAMES(3), SKY(4), POST_STORY(5), AUTO_EMOJI(6),
    STICKER(7), TATTOO(8), CROWN(9), TEXT(10), PIP(11), AUTO_DOUBLE_EXPOSURE(12), DOUBLE_EXPOSURE(13),
    BLENDER(14), MOTION(15), COLOR_SPLASH(16), SPIRAL(17), BLUR_BACKGROUND(18), BRUSH(19), DRIP(20),
    PORTRAIT(21), EMOJI_BACKGROUND(22), MIRROR(23), AUTO_FILTER(24), AUTO_CHANGER_BACKGROUND(25)
}
