package com.obdetra.fexlog.tools

import android.content.Context

/**
 * Screen size classes by the screen's height and smallest width in dp.
 */
object DeviceSize {
    private fun heightDp(context: Context?): Int = context?.resources?.configuration?.screenHeightDp ?: 0

    fun isSmallDevice(context: Context?): Boolean = heightDp(context) in 1 until 460

    fun isXSmallDevice(context: Context?): Boolean = heightDp(context) in 1 until 400

    fun isLargeDevice(context: Context?): Boolean = (context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
}
