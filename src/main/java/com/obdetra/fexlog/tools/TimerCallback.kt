package com.obdetra.fexlog.tools

/**
 * Called by [Timer] on the main thread on every tick.
 */
interface TimerCallback {
    fun update()
}
