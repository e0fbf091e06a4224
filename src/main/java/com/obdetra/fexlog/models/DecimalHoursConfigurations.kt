/*
 * Holds the decimal hours switch read from the keyvalue table; it is false by default and stays
 * false when no row is stored.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

class DecimalHoursConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fDecimalHours = false

    override fun initialize() {
        fDecimalHours = false
    }

    override fun readFromDatabase() {
        readKeyValues()
        fDecimalHours = readBool(R.string.configuration_decimalhours, fDecimalHours)
    }

    fun useDecimalHours(): Boolean = fDecimalHours
}
