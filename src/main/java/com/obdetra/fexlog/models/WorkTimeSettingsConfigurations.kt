/*
 * Reads two display switches for the result rows from the key-value table. initialize resets the
 * fields to their defaults, and readFromDatabase then overwrites them. Each readBool call gets the
 * current field along with its key. The companion functions run both steps on a new instance for
 * every call.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * What the result rows show: each day's break (off by default) and the duration coloured against
 * the day's target (on by default).
 */
class WorkTimeSettingsConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fBreaks = false
    private var fColorfulWorkhours = true

    override fun initialize() {
        fBreaks = false
        fColorfulWorkhours = true
    }

    override fun readFromDatabase() {
        readKeyValues()
        fBreaks = readBool(R.string.configuration_breaks, fBreaks)
        fColorfulWorkhours = readBool(R.string.configuration_colorfulworkhours, fColorfulWorkhours)
    }

    fun showBreaks(): Boolean = fBreaks

    fun showColorfulWorkhours(): Boolean = fColorfulWorkhours

    companion object {
        /**
         * Nothing is cached: each static call builds and reads a fresh instance, so it always
         * reflects the database as it is now.
         */
        private fun read(context: Context): WorkTimeSettingsConfigurations {
            return WorkTimeSettingsConfigurations(context).apply {
                initialize()
                readFromDatabase()
            }
        }

        fun showBreaks(context: Context): Boolean = read(context).showBreaks()

        fun showColorfulWorkhours(context: Context): Boolean = read(context).showColorfulWorkhours()
    }
}
