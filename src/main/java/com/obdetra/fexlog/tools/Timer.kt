package com.obdetra.fexlog.tools

import android.os.Handler
import android.os.Looper

/**
 * Calls its callback once a second on the main thread while it runs. It follows the lifecycle of
 * its owner: created in onCreate, running from onResume until onPause.
 */
class Timer {
    private val fHandler = Handler(Looper.getMainLooper())
    private var fCallback: TimerCallback? = null
    private var fRunning = false

    private val fTick = object : Runnable {
        override fun run() {
            if (!fRunning) return
            fCallback?.update()
            fHandler.postDelayed(this, INTERVAL)
        }
    }

    fun onCreate(callback: TimerCallback) {
        fCallback = callback
    }

    fun onResume() {
        if (fRunning) return
        fRunning = true
        fHandler.postDelayed(fTick, INTERVAL)
    }

    fun onPause() {
        fRunning = false
        fHandler.removeCallbacks(fTick)
    }

    companion object {
        private const val INTERVAL: Long = 1000
    }
}
