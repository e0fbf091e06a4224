package com.obdetra.fexlog.tools

import kotlin.math.max
import kotlin.math.min

/**
 * Progress of a value towards its full value on the circles, whose arc spans 66.5 of 100.
 */
class CircleProgressCalculator(private val fullValue: Double) {
    fun getProgress(value: Double): Double {
        if (fullValue <= 0.0) return if (value > 0.0) ARC else 0.0
        return max(0.0, min(value / fullValue, 1.0)) * ARC
    }

    companion object {
        private const val ARC = 66.5
    }
}
