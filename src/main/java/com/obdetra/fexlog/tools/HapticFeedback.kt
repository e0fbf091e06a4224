/*
 * Gives a 10 ms vibration; without a context, a vibrator service or vibrator hardware it returns
 * without vibrating.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short vibration as feedback to a tap.
 */
class HapticFeedback {
    fun tick(context: Context?) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // VibrationEffect exists from Android O (API 26); older versions take the deprecated call
        // with only a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(TICK_DURATION, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(TICK_DURATION)
        }
    }

    companion object {
        private const val TICK_DURATION: Long = 10
    }
}
