/*
 * Wraps one SQLite database file behind a shared helper and turns raw SQL strings into results.
 * Callers get the helper through getInstance, and each query method first takes a readable or
 * writable handle from a getter, then runs rawQuery or execSQL on it. SQLite errors are caught and
 * logged under the SQLITE tag, so the query methods return a fallback (false, 0, or no callback
 * calls) instead of throwing. Reading rows is handed to an SQLCallback, which gets the same cursor
 * once per row; the cursor is closed after the last row.
 */
package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * The schema version is fixed at 1, so onCreate builds the tables only when the file does not
 * exist yet, and onUpgrade is not reached while the version stays at 1.
 */
open class DatabaseHandler(
    var fContext: Context, databaseName: String? = "FlexTime.sqlite"
) : SQLiteOpenHelper(fContext, databaseName, null, 1) {


    companion object {
        /**
         * Holds the single helper that getInstance hands out; the context passed on the first call
         * is the one kept, and later calls ignore their argument.
         */
        private var instance: DatabaseHandler? = null
        fun getInstance(context: Context): DatabaseHandler {
            if (instance == null) instance = DatabaseHandler(context)
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Table creation is handed to DatabaseCreator, which SQLiteOpenHelper calls only when the
        // database file is first created.
        DatabaseCreator().create(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // nothing in here at the moment...
    }

    /**
     * These two getters are the only way the query methods below obtain a handle; the loop has an
     * empty body, so it only returns once both lock flags read false.
     */
    private val readableDatabaseAccess: SQLiteDatabase
        // busy-waits until the database is no longer locked
        get() {
            val database = this.readableDatabase
            while (database.isDbLockedByCurrentThread || database.isDbLockedByOtherThreads) {
            }
            return database
        }

    private val writableDatabaseAccess: SQLiteDatabase
        // busy-waits until the database is no longer locked
        get() {
            val database = this.writableDatabase
            while (database.isDbLockedByCurrentThread || database.isDbLockedByOtherThreads) {
            }
            return database
        }

    /**
     * Returns true when the query yields at least one row, whatever its contents; a failing
     * statement logs and returns false, so false cannot tell "no rows" apart from an error.
     */
    fun doSelectBool(statement: String): Boolean {
        val db = this.readableDatabaseAccess
        var result = false
        try {
            val cursor = db.rawQuery(statement, null)

            if (cursor.count != 0) result = true
            cursor.close()
        } catch (exception: SQLiteException) {
            Log.e("SQLITE", "Error executing sql statement\nerror: " + exception.localizedMessage)
        }
        return result
    }

    /**
     * Reads column 0 of each row and overwrites the result each time, so the value comes from the
     * last row: rows 4, 7, 9 give 9, while no rows or a failed query give 0.
     */
    fun doSelectInt(statement: String): Int {
        val db = this.readableDatabaseAccess
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(statement, null)
        } catch (exception: SQLiteException) {
            Log.e("SQLITE", "Error executing sql statement\nerror: " + exception.localizedMessage)
        }
        var result = 0
        // The cursor is null only when rawQuery threw, and that case falls through to the default
        // of 0.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getInt(0)
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return result
    }

    /**
     * Moves the cursor to each row in order and passes it to the callback, which reads its own
     * columns; the callback must not keep the cursor, because it is closed once the last row is
     * done.
     */
    fun doSelect(statement: String, callback: SQLCallback) {
        val db = this.readableDatabaseAccess
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(statement, null)
        } catch (exception: SQLiteException) {
            Log.e("SQLITE", "Error executing sql statement\nerror: " + exception.localizedMessage)
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    callback.processRow(cursor)
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
    }

    /**
     * Unlike writeSQL, this takes its handle from readableDatabaseAccess and logs only the error
     * message, not the statement.
     */
    fun doSQL(statement: String) {
        val db = readableDatabaseAccess
        try {
            db.execSQL(statement)
        } catch (exception: SQLiteException) {
            Log.e("SQLITE", "Error executing statement\nerror: " + exception.localizedMessage)
        }
    }

    fun writeSQL(statement: String) {
        val db = writableDatabaseAccess
        try {
            db.execSQL(statement)
        } catch (exception: SQLiteException) {
            Log.e("SQLITE", "Error executing statement\nerror: " + exception.localizedMessage)
            // The second log line records the failing SQL text itself, so the bad statement can be
            // found in the log.
            Log.e("SQLITE", "Error executing statement\nerror: $statement")
        }
    }

    /**
     * Relies on SQLite rejecting an unknown column or table at compile time: the SQLiteException
     * leaves result false. If the SELECT compiles, the result is true even when the table is
     * empty.
     */
    fun doesColumnExist(tableName: String, columnName: String): Boolean {
        val db = this.readableDatabaseAccess
        var result = false
        try {
            val cursor = db.rawQuery("SELECT $columnName FROM $tableName", null)
            result = cursor != null
            cursor.close()
        } catch (exception: SQLiteException) {
            Log.e(
                "SQLITE",
                "Error selecting data from table: " + tableName + "\nerror: " + exception.localizedMessage
            )
        }
        return result
    }

    /**
     * Looks up sqlite_master for an entry of type 'table' with exactly this name; one matching row
     * means the table exists.
     */
    fun doesTableExist(tableName: String): Boolean {
        val db = this.readableDatabaseAccess
        var result = false
        try {
            val cursor =
                db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='$tableName'", null)
            if (cursor.count != 0) result = true
            cursor.close()
        } catch (exception: SQLiteException) {
            Log.e(
                "SQLITE",
                "Error selecting data from table: " + tableName + "\nerror: " + exception.localizedMessage
            )
        }
        return result
    }

    /**
     * Streams src into dst in 1 KB chunks, so a 2500-byte file is written as 1024, 1024 and 452
     * bytes. Both streams are closed by use even on failure, and IOException reaches the caller,
     * unlike the SQL methods above.
     */
    @Throws(IOException::class)
    open fun copy(src: File?, dst: File?) {
        FileInputStream(src).use { `in` ->
            FileOutputStream(dst).use { out ->
                // Transfer bytes from in to out
                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at the end of the stream; the loop stops on any result that is
                // not positive.
                while ((`in`.read(buf).also { len = it }) > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }

}
