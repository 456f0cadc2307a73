/*
 * Stand-in replacement for the SpinKit library (not served here): a spinning indeterminate
 * progress view.
 */
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyle)
