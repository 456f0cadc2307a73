package g3.module.modulepremium.util

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.animation.ScaleAnimation

object PremiumUtilView {

    /**
     * Makes the view as wide as the screen less marginDp and as high as that width divided by
     * ratio.
     */
    fun setParamImage(ratio: Float, view: View, marginDp: Float, activity: Activity) {
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels -
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, metrics)
        view.layoutParams.width = width.toInt()
        view.layoutParams.height = (width / ratio).toInt()
        view.requestLayout()
    }

    /** Scales the view about its centre from `from` to `to` over duration ms. */
    fun scaleAnimation(view: View, from: Float, to: Float, duration: Long) {
        val animation = ScaleAnimation(
            from, to, from, to,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = duration
        view.startAnimation(animation)
    }
}
