/*
 * Creates the four tables of a new database: projects, worktime, keyvalue and projectproperties,
 * with one execSQL each. Each statement uses IF NOT EXISTS, so running create on an existing
 * database adds only the tables that are missing, never the columns; ProjectsSQL.update adds those
 * through addColumn.
 */
package com.obdetra.fexlog.database

import android.database.sqlite.SQLiteDatabase

/**
 * Builds the whole schema of a new database: every table and column that the SQL helpers read.
 * Dates are UTC text "yyyy-MM-dd HH:mm:ss", durations minutes; a NULL enddate marks a running
 * work time.
 */
class DatabaseCreator {

    fun create(db: SQLiteDatabase) {
        // The seven day columns and hoursweek, hoursmonth and hoursdefault hold target durations
        // in minutes. position sets the order of the project list.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS projects (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, details TEXT, " +
                    "hoursmonday INTEGER, hourstuesday INTEGER, hourswednesday INTEGER, hoursthursday INTEGER, " +
                    "hoursfriday INTEGER, hourssaturday INTEGER, hourssunday INTEGER, hoursweek INTEGER, hoursmonth INTEGER, " +
                    "hoursdefault INTEGER, hourly FLOAT, additional FLOAT, nfctagname TEXT, position INTEGER)"
        )
        // The flag and amount columns have defaults, so an insert that leaves them out gets 0, or
        // 100.0 for percentage.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS worktime (id INTEGER PRIMARY KEY AUTOINCREMENT, startdate TEXT, enddate TEXT, " +
                    "projectid INTEGER, break INTEGER DEFAULT 0, leaveday INTEGER DEFAULT 0, sickday INTEGER DEFAULT 0, " +
                    "legalholiday INTEGER DEFAULT 0, freetime INTEGER DEFAULT 0, notes TEXT, unpaid INTEGER DEFAULT 0, " +
                    "halfdayoff INTEGER DEFAULT 0, additionalearnings FLOAT DEFAULT 0, percentage FLOAT DEFAULT 100.0, " +
                    "expenditure FLOAT DEFAULT 0, offday INTEGER DEFAULT 0, hoursoffday INTEGER DEFAULT 0)"
        )
        // Settings are stored as text pairs.
        db.execSQL("CREATE TABLE IF NOT EXISTS keyvalue (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)")
        // Rows belong to a project only through projectid; the schema declares no foreign key.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS projectproperties (id INTEGER PRIMARY KEY AUTOINCREMENT, projectid INTEGER, " +
                    "overtime INTEGER, targettime INTEGER, leavedays INTEGER, sickdays INTEGER, additionalleavedays INTEGER, " +
                    "initialdate TEXT, creationdate TEXT)"
        )
    }
}
