/*
 * Reads the week start index from the keyvalue table; it is 0 when no row is stored or the text is
 * not a whole number.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * The first day of the week, as index 0 (Monday) to 6 (Sunday), stored under
 * R.string.configuration_startofweek.
 */
class WeekStartConfigurations(context: Context) : KeyValueConfigurations(context) {

    var weekDay: Int = 0

    companion object {
        /**
         * Runs initialize() first so the default 0 fills a missing row; the index is not checked
         * against 0 to 6.
         */
        fun getWeekDay(context: Context): Int {
            val configurations = WeekStartConfigurations(context)
            configurations.initialize()
            configurations.readFromDatabase()
            return configurations.weekDay
        }
    }

    override fun initialize() {
        weekDay = 0
    }

    override fun readFromDatabase() {
        readKeyValues()
        weekDay = readInt(R.string.configuration_startofweek, weekDay)
    }
}
