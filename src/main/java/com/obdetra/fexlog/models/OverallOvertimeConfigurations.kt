/*
 * Reads three display switches from the keyvalue table. Each stays true when its row is missing,
 * so with no stored rows all three sections are shown.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * What the results show: overall overtime, off days, earnings. All shown by default.
 */
class OverallOvertimeConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fOvertime = true
    private var fOffDays = true
    private var fEarnings = true

    override fun initialize() {
        fOvertime = true
        fOffDays = true
        fEarnings = true
    }

    override fun readFromDatabase() {
        readKeyValues()
        fOvertime = readBool(R.string.configuration_overtime, fOvertime)
        fOffDays = readBool(R.string.configuration_offdays, fOffDays)
        fEarnings = readBool(R.string.configuration_earnings, fEarnings)
    }

    fun showOvertime(): Boolean = fOvertime

    fun showOffDays(): Boolean = fOffDays

    fun showEarnings(): Boolean = fEarnings

    companion object {
        /**
         * Each companion call reads the table anew through a fresh object, so the answer reflects
         * the stored value at call time. Checking all three switches costs three reads.
         */
        private fun read(context: Context): OverallOvertimeConfigurations {
            return OverallOvertimeConfigurations(context).apply {
                initialize()
                readFromDatabase()
            }
        }

        fun showOvertime(context: Context): Boolean = read(context).showOvertime()

        fun showOffDays(context: Context): Boolean = read(context).showOffDays()

        fun showEarnings(context: Context): Boolean = read(context).showEarnings()
    }
}
