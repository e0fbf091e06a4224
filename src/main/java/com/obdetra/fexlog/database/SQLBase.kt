package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor

/**
 * Base of the per-table helpers: row reading helpers and the shared table statements.
 */
abstract class SQLBase(val context: Context) {

    abstract fun getSelectStatement(): String

    fun getStringNotNull(cursor: Cursor, index: Int): String {
        return if (index < 0 || cursor.isNull(index)) "" else cursor.getString(index)
    }

    fun getDateNotNull(cursor: Cursor, index: Int): String {
        return getStringNotNull(cursor, index)
    }

    fun getBoolean(cursor: Cursor, index: Int): Boolean {
        return index >= 0 && cursor.getInt(index) != 0
    }

    fun deleteFrom(table: String) {
        DatabaseHandler.getInstance(context).doSQL("DELETE FROM $table")
    }

    fun deleteAutoincrement(table: String) {
        DatabaseHandler.getInstance(context).doSQL("DELETE FROM sqlite_sequence WHERE name = '$table'")
    }

    fun delete(table: String, id: Int) {
        DatabaseHandler.getInstance(context).doSQL("DELETE FROM $table WHERE id = $id")
    }

    /**
     * Adds the column when the table lacks it; existing rows get defaultValue, or NULL without one.
     */
    fun addColumn(table: String, column: String, type: String, defaultValue: Double? = null) {
        val handler = DatabaseHandler.getInstance(context)
        if (!handler.doesColumnExist(table, column)) {
            val default = if (defaultValue != null) " DEFAULT $defaultValue" else ""
            handler.doSQL("ALTER TABLE $table ADD COLUMN $column $type$default")
        }
    }
}
