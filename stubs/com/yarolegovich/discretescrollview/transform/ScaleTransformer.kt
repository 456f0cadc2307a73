/*
 * Stand-in replacement for the DiscreteScrollView library's ScaleTransformer (not served here):
 * the centred item keeps full size and items one step away shrink to the min scale.
 */
package com.yarolegovich.discretescrollview.transform

import android.view.View

class ScaleTransformer private constructor(private val minScale: Float) {

    /** position is the item's distance from the centre in item widths, 0 to 1. */
    fun transformItem(item: View, position: Float) {
        val scale = 1f - (1f - minScale) * position
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun build() = ScaleTransformer(minScale)
    }
}
