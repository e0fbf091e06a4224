package com.obdetra.fexlog.database

import android.database.Cursor

/**
 * Receives each row of DatabaseHandler.doSelect.
 */
interface SQLCallback {
    fun processRow(cursor: Cursor)
}
