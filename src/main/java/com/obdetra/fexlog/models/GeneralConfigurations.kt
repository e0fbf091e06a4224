/*
 * Holds two switches, the Face ID switch and break calculation, both false unless a stored row
 * says otherwise. Call initialize() before readFromDatabase() so a reused object drops its old
 * values.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

class GeneralConfigurations(context: Context) : KeyValueConfigurations(context) {
    var isFaceIDActivated = false
        private set
    private var fCalculateBreaks = false

    override fun initialize() {
        isFaceIDActivated = false
        fCalculateBreaks = false
    }

    override fun readFromDatabase() {
        readKeyValues()
        isFaceIDActivated = readBool(R.string.configuration_faceid, isFaceIDActivated)
        fCalculateBreaks = readBool(R.string.configuration_calculatebreak, fCalculateBreaks)
    }

    fun shouldCalculateBreaks(): Boolean = fCalculateBreaks
}
