/*
 * Loads the CSV export options from the keyvalue table. Call initialize() before
 * readFromDatabase(): a missing row keeps the field's current value, so the defaults set there
 * fill any gap. Without it, a reused object would keep its older values.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * CSV export settings, stored under the texts of their export_* rows.
 */
class ExportConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fPostfix = false
    private var fOnlyWorkTimes = false
    private var fCumulate = false
    private var fSeparator = ";"
    var fileName = ""
        private set
    private var fAddProject = true
    private var fAddDate = true

    override fun initialize() {
        fPostfix = false
        fOnlyWorkTimes = false
        fCumulate = false
        fSeparator = ";"
        fileName = ""
        fAddProject = true
        fAddDate = true
    }

    override fun readFromDatabase() {
        readKeyValues()
        fPostfix = readBool(R.string.export_postfix, fPostfix)
        fOnlyWorkTimes = readBool(R.string.export_exportvaliddays, fOnlyWorkTimes)
        fCumulate = readBool(R.string.export_cumulate, fCumulate)
        // An empty stored separator also falls back to ';', so getSeparator() never returns an
        // empty text.
        fSeparator = readString(R.string.export_separator, fSeparator).ifEmpty { ";" }
        // fileName has no such guard: it may be empty, either by default or from a stored empty
        // text.
        fileName = readString(R.string.export_filename, fileName)
        fAddProject = readBool(R.string.export_filenameproject, fAddProject)
        fAddDate = readBool(R.string.export_filenamedate, fAddDate)
    }

    fun hasPostfix(): Boolean = fPostfix

    fun shouldExportOnlyWorkTimes(): Boolean = fOnlyWorkTimes

    fun shouldCumulate(): Boolean = fCumulate

    fun getSeparator(): String = fSeparator

    fun shouldAddProject(): Boolean = fAddProject

    fun shouldAddDate(): Boolean = fAddDate
}
