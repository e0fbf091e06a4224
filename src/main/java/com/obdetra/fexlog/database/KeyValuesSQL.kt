/*
 * Reads and writes key/value configuration rows in the keyvalue table through the shared
 * DatabaseHandler. Each query runs through doSelect with this object as the callback, so
 * processRow appends one Configuration per row to fKeyValues; the methods clear that list first
 * and then return it or test it. update inserts or overwrites, depending on whether the key is
 * already present.
 */
package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor
import com.obdetra.fexlog.database.DatabaseHandler.Companion.getInstance
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.updateForDatabase

class KeyValuesSQL(context: Context) : SQLBase(context), SQLCallback {

    /**
     * The list is reused for every query, and getKeyValues returns this same object, so a later
     * query clears the contents an earlier caller still holds.
     */
    var fKeyValues: MutableList<Configuration> = mutableListOf()

    override fun processRow(cursor: Cursor) {
        val key: String = getStringNotNull(cursor, cursor.getColumnIndex("key"))
        val value: String = getStringNotNull(cursor, cursor.getColumnIndex("value"))
        fKeyValues.add(Configuration(key, value))
    }

    fun deleteFrom() {
        deleteFrom("keyvalue")
        deleteAutoincrement("keyvalue")
    }

    override fun getSelectStatement(): String {
        return "SELECT key, value FROM keyvalue"
    }

    fun getKeyValues(): List<Configuration> {
        fKeyValues.clear()
        // When context is null nothing is queried and the empty list is returned.
        context?.let {
            getInstance(it)?.doSelect(getSelectStatement(), this)
        }
        return fKeyValues
    }

    fun add(keyValue: Configuration) {
        context?.let {
            getInstance(it)
                ?.writeSQL(
                    "INSERT INTO keyvalue (key, value) VALUES ('" + keyValue.fKey.updateForDatabase() + "', '" + keyValue.fValue.updateForDatabase() + "')"
                )
        }
    }

    fun update(keyValue: Configuration) {
        // An empty key returns at once without touching the database.
        if (keyValue.fKey.isEmpty()) return
        fKeyValues.clear()
        context?.let { it ->
            getInstance(it)?.doSelect(
                "SELECT key, value FROM keyvalue WHERE key = '" + keyValue.fKey.updateForDatabase() + "'", this
            )
            // After the lookup, rows in fKeyValues mean the key already exists: an absent key
            // "theme" is inserted, while a present one only has its value overwritten.
            if (fKeyValues.isEmpty()) add(keyValue) else {
                val query =
                    "UPDATE keyvalue SET value = '" + keyValue.fValue.updateForDatabase() +
                        "' WHERE key = '" + keyValue.fKey.updateForDatabase() + "'"
                context?.let { context ->
                    getInstance(context)?.writeSQL(query)
                }
            }
        }
    }
}
