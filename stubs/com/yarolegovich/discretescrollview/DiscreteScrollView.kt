/*
 * Stand-in replacement for the DiscreteScrollView library, which is not served here: a horizontal
 * RecyclerView that centres and snaps one item, scales the others with its transformer, animates
 * an item change over the transition time and reports scroll start and end.
 */
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlin.math.abs

class DiscreteScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface ScrollStateChangeListener<T : ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    private var transitionTimeMillis = 150
    private var transformer: ScaleTransformer? = null
    private val listeners = ArrayList<ScrollStateChangeListener<ViewHolder>>()
    private var startPosition = NO_POSITION

    private val snapHelper = object : LinearSnapHelper() {
        override fun createScroller(layoutManager: LayoutManager): SmoothScroller =
            CentringScroller(layoutManager)
    }

    private inner class CentringScroller(private val manager: LayoutManager) : LinearSmoothScroller(context) {
        override fun onTargetFound(targetView: View, state: State, action: Action) {
            val distance = snapHelper.calculateDistanceToFinalSnap(manager, targetView) ?: return
            action.update(distance[0], distance[1], transitionTimeMillis, DecelerateInterpolator())
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        transitionTimeMillis = millis
    }

    /**
     * This stub accepts only a ScaleTransformer, whereas the library's setItemTransformer takes
     * any DiscreteScrollItemTransformer.
     */
    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        applyTransform()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addScrollStateChangeListener(listener: ScrollStateChangeListener<T>) {
        listeners.add(listener as ScrollStateChangeListener<ViewHolder>)
    }

    override fun smoothScrollToPosition(position: Int) {
        val scroller = CentringScroller(layoutManager!!)
        scroller.targetPosition = position
        layoutManager!!.startSmoothScroll(scroller)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val child = getChildAt(0) ?: return
        // Side padding lets the first and the last item reach the centre.
        val side = (width - child.width) / 2
        if (side >= 0 && paddingLeft != side) {
            setPadding(side, paddingTop, side, paddingBottom)
        }
        applyTransform()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val holder = centredHolder() ?: return
        if (state == SCROLL_STATE_IDLE) {
            if (startPosition != NO_POSITION) {
                startPosition = NO_POSITION
                listeners.forEach { it.onScrollEnd(holder, holder.adapterPosition) }
            }
        } else if (startPosition == NO_POSITION) {
            startPosition = holder.adapterPosition
            listeners.forEach { it.onScrollStart(holder, startPosition) }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        applyTransform()
        val holder = centredHolder() ?: return
        val from = if (startPosition == NO_POSITION) holder.adapterPosition else startPosition
        val offset = centreOffset(holder.itemView)
        listeners.forEach { it.onScroll(offset, from, holder.adapterPosition, findViewHolderForAdapterPosition(from), holder) }
    }

    private fun centredHolder(): ViewHolder? =
        layoutManager?.let { snapHelper.findSnapView(it) }?.let { getChildViewHolder(it) }

    /** Distance of the child's centre from the view's centre, in child widths, within -1..1. */
    private fun centreOffset(child: View): Float {
        if (child.width == 0) return 0f
        val offset = (child.left + child.width / 2f - width / 2f) / child.width
        return offset.coerceIn(-1f, 1f)
    }

    private fun applyTransform() {
        val transform = transformer ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            transform.transformItem(child, abs(centreOffset(child)))
        }
    }
}
