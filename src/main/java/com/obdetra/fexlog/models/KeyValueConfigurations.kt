package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.asBool
import com.obdetra.fexlog.tools.asString

/**
 * Base of the settings classes. A setting lives in the keyvalue table under the text of its
 * R.string key. initialize() sets the defaults, readFromDatabase() lays the stored values over
 * them, updateDatabase() writes them back.
 */
abstract class KeyValueConfigurations(internal val fContext: Context) {
    private var fKeyValues: Map<String, String> = emptyMap()

    abstract fun initialize()

    abstract fun readFromDatabase()

    internal fun readKeyValues() {
        fKeyValues = SQLHelper(fContext).getKeyValues().associate { it.fKey to it.fValue }
    }

    internal fun key(resID: Int): String = fContext.getString(resID)

    internal fun readBool(resID: Int, default: Boolean): Boolean = fKeyValues[key(resID)]?.asBool() ?: default

    internal fun readInt(resID: Int, default: Int): Int = fKeyValues[key(resID)]?.toIntOrNull() ?: default

    internal fun readString(resID: Int, default: String): String = fKeyValues[key(resID)] ?: default

    internal fun write(resID: Int, value: String) {
        SQLHelper(fContext).updateKeyValue(Configuration(key(resID), value))
    }

    internal fun write(resID: Int, value: Boolean) = write(resID, value.asString())
}
