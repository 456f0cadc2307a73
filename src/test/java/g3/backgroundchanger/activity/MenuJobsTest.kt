/*
 * Runs one Robolectric case per pair of a start control (a home button id or a feature label's
 * string name) and an expected space-separated chain, both handed to MenuTestBase's assertJob.
 * Pairs that share a start and differ by an :Edit step cover two exits of one screen, one ending
 * in SavedPhotoActivity and one in PhotoEditorActivity. btnSpiral and txt_features_spiral lead to
 * different screens.
 */
package g3.backgroundchanger.activity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner

/** Each home button and feature item, from the menu through its screens to where it ends. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class MenuJobsTest(private val start: String, private val expected: String) : MenuTestBase() {

    /**
     * The parameterized runner makes a new instance for each row of jobs(), so each case asserts
     * exactly one route.
     */
    @Test
    fun job() = assertJob(start, expected)

    companion object {
        private const val PICK = "PickImageExtendsActivity"
        // Routes that show an intro first put IntroActivity before the picker, joined by a space
        // like the rest of the chain.
        private const val INTRO_PICK = "IntroActivity $PICK"
        private const val SAVED = "SavedPhotoActivity"
        private const val EDITOR = "PhotoEditorActivity"

        // The runner finds the data only through a static method, hence @JvmStatic; the name
        // pattern labels each run by start and expectation, so repeated starts such as
        // btnBackground stay distinct.
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
        fun jobs() = listOf(
            arrayOf("btnBackground", "$INTRO_PICK MainAutoBackgroundChanger $SAVED"),
            arrayOf("btnBackground", "$INTRO_PICK MainAutoBackgroundChanger:Edit $EDITOR"),
            arrayOf("btnSpiral", "$PICK MainEmojiBackgroundActivity $SAVED"),
            arrayOf("btnSpiral", "$PICK MainEmojiBackgroundActivity:Edit $EDITOR"),
            arrayOf("btnBlur", "$INTRO_PICK MainAutoBackgroundChanger $SAVED"),
            arrayOf("btnEdit", "$PICK $EDITOR"),
            arrayOf("btnCollage", "$PICK $EDITOR"),
            arrayOf("btnFrames", "PhotoFrameActivity $EDITOR"),
            arrayOf("btnRate", "Yes market://details?id=g3.backgroundchanger"),
            arrayOf("btnPrivacy", "https://privacy.example/"),
            arrayOf("btnFeedback", "mailto:feedback@example.com"),
            arrayOf("ivAdsHd", "Yes market://dev?id=G3+Studio"),
            arrayOf("txt_features_editor", "$PICK $EDITOR"),
            arrayOf("txt_features_collage", "$PICK $EDITOR"),
            arrayOf("txt_features_frames", "PhotoFrameActivity $EDITOR"),
            arrayOf("txt_features_sky", "$INTRO_PICK MainSkyEditorActivity $SAVED"),
            arrayOf("txt_features_autofilter", "$INTRO_PICK MainAutoFilter $SAVED"),
            arrayOf("txt_features_autofilter", "$INTRO_PICK MainAutoFilter:Edit $EDITOR"),
            arrayOf("txt_features_auto_background", "$INTRO_PICK MainAutoBackgroundChanger $SAVED"),
            arrayOf("txt_features_emoji_background_v2", "$INTRO_PICK MainEmojiBackgroundActivity $SAVED"),
            arrayOf("txt_features_blurbg", "$INTRO_PICK MainAutoBackgroundChanger $SAVED"),
            arrayOf("txt_features_spiral", "$INTRO_PICK SpiralEditorActivity $SAVED"),
            arrayOf("txt_features_colorsplash", "$INTRO_PICK SpiralEditorActivity $SAVED"),
            arrayOf("txt_features_mirror", "$INTRO_PICK MainMirrorActivity $SAVED"),
            arrayOf("txt_features_portrait", "$INTRO_PICK MainPortraitActivity $SAVED"),
            arrayOf("txt_features_brush", "$PICK BrushActivity $SAVED"),
            arrayOf("txt_features_drip", "$INTRO_PICK CutBackgroundHuaweiActivity DripActivity $SAVED"),
            arrayOf("txt_features_motion", "$INTRO_PICK MainMotionActivity $SAVED"),
            arrayOf("txt_features_pip", "$INTRO_PICK MainPIPActivity $SAVED"),
            arrayOf("txt_features_blender", "$PICK MainBlenderActivity $SAVED"),
            arrayOf("txt_features_doubleex", "$INTRO_PICK DoubleExposureActivity $SAVED"),
            arrayOf("txt_features_auto_double_exposure", "$PICK G3FastDoubleExposure $SAVED"),
            arrayOf("txt_features_auto_double_exposure", "$PICK G3FastDoubleExposure:Edit $EDITOR"),
            arrayOf("txt_features_emoji", "$PICK $EDITOR"),
            arrayOf("txt_features_tattoo", "$PICK $EDITOR"),
            arrayOf("txt_features_crown", "$PICK $EDITOR"),
        )
    }
}
