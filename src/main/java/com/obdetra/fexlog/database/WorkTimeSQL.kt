/*
 * Reads and writes rows of the worktime table and turns them into WorkTimeItem objects. Every
 * query passes this object as the callback to DatabaseHandler.doSelect, which hands each result
 * row to processRow, and processRow appends it to the shared fWorkTimeItems list. So each query
 * method clears that list first and then returns or inspects it, and a returned list is the same
 * object that the next query on this instance will clear and refill. Writes build SQL text and
 * pass it to doSQL. An entry counts as open when its enddate is NULL, and duration and break
 * totals are handed to DurationCalculator and BreakCalculator.
 */
package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor

import com.obdetra.fexlog.models.BreakCalculator
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.tools.asInt
import com.obdetra.fexlog.tools.DateWith
import com.obdetra.fexlog.tools.fromString
import com.obdetra.fexlog.tools.fromUTCString
import com.obdetra.fexlog.tools.setTime
import com.obdetra.fexlog.tools.toUTCString
import com.obdetra.fexlog.tools.updateForDatabase
import com.obdetra.fexlog.tools.DurationCalculator

import java.util.Date

/**
 * Implements SQLCallback so that DatabaseHandler can feed each selected row back through
 * processRow.
 */
class WorkTimeSQL (context: Context) : SQLBase(context), SQLCallback
{
    // Result buffer filled by processRow and shared by every query method, so any list a caller
    // keeps changes when the next query runs.
    var fWorkTimeItems = mutableListOf<WorkTimeItem>()

    override fun processRow (cursor: Cursor) : Unit
    {
        val id = cursor.getInt (cursor.getColumnIndex ("id"))
        val startDate = Date ().fromUTCString (getDateNotNull (cursor, cursor.getColumnIndex ("startdate")))
        val endDateString = getDateNotNull (cursor, cursor.getColumnIndex ("enddate"))
        // An empty enddate, as on a running entry, becomes the start date, so such an item has
        // equal start and end. addWorkTime and updateWorkTime reverse this by turning equal start
        // and end strings back into an empty end.
        val endDate =  if (endDateString.count () > 0) Date ().fromUTCString (endDateString) else startDate
        val projectID = cursor.getInt (cursor.getColumnIndex ("projectid"))
        val breakDuration = cursor.getInt (cursor.getColumnIndex ("break"))
        val leaveDay = getBoolean (cursor, cursor.getColumnIndex ("leaveday"))
        val sickDay = getBoolean (cursor, cursor.getColumnIndex ("sickday"))
        val legalHoliday = getBoolean (cursor, cursor.getColumnIndex ("legalholiday"))
        val freeTimeCompensation = getBoolean (cursor, cursor.getColumnIndex ("freetime"))
        var notes = getStringNotNull (cursor, cursor.getColumnIndex ("notes"))
        val unpaid = getBoolean (cursor, cursor.getColumnIndex ("unpaid"))
        val halfDayOff = getBoolean (cursor, cursor.getColumnIndex ("halfdayoff"))
        val additionalEarnings = cursor.getDouble (cursor.getColumnIndex("additionalearnings"))
        val percentage = cursor.getDouble (cursor.getColumnIndex ("percentage"))
        val expenditure = cursor.getDouble (cursor.getColumnIndex ("expenditure"))
        val unknownOffDay = getBoolean (cursor, cursor.getColumnIndex ("offday"))
        val hoursOffDay = cursor.getInt (cursor.getColumnIndex ("hoursoffday"))
        // The constructor takes its arguments by position, so this order must follow
        // WorkTimeItem's parameter list rather than the column order.
        fWorkTimeItems.add (WorkTimeItem (id, startDate, endDate, projectID, breakDuration, leaveDay, sickDay, legalHoliday, freeTimeCompensation, notes, unpaid, halfDayOff, additionalEarnings, percentage, expenditure, unknownOffDay, hoursOffDay))
    }

    // Ordered by startdate, so the first and last items of the list hold the earliest and the
    // latest start.
    override fun getSelectStatement () : String
    {
        return createSelectAllFrom () + " ORDER BY startdate"
    }
    
    // Deletes every row, then calls deleteAutoincrement for the same table.
    fun deleteFrom () : Unit
    {
        deleteFrom ("worktime")
        deleteAutoincrement ("worktime")
    }

    fun delete (id: Int) : Unit
    {
        delete ("worktime", id)
    }

    // Removes every entry of the project in a single statement.
    fun deleteFor (projectID: Int) : Unit
    {
        DatabaseHandler.getInstance(context).doSQL ("DELETE FROM worktime WHERE projectid = ${projectID}")
    }

    // Inserts with CURRENT_TIMESTAMP and no enddate, so the new row has a NULL enddate and the
    // enddate IS NULL queries below treat it as running. The notes are passed through
    // updateForDatabase before they are quoted.
    fun startWorkTime (projectID: Int, notes: String) : Unit
    {
        DatabaseHandler.getInstance (context).doSQL ("INSERT INTO worktime (startdate, projectid, notes) VALUES (CURRENT_TIMESTAMP, ${projectID}, '${notes.updateForDatabase ()}')")
    }

    // Same as the overload above, but the notes column keeps its default.
    fun startWorkTime (projectID: Int) : Unit
    {
        DatabaseHandler.getInstance (context).doSQL ("INSERT INTO worktime (startdate, projectid) VALUES (CURRENT_TIMESTAMP, ${projectID})")
    }

    // The UPDATE has no enddate IS NULL condition, so calling this on an entry that has already
    // ended overwrites its end with the current time.
    fun endWorkTime (id: Int) : Unit
    {
        DatabaseHandler.getInstance (context).doSQL ("UPDATE worktime SET enddate = CURRENT_TIMESTAMP WHERE id = ${id}")
    }

    // The subquery picks the largest id among the project's open entries. If none is open, it
    // yields NULL, and id = NULL matches no row, so nothing is changed.
    fun endWorkTimeFor (projectID: Int) : Unit
    {
        val selectMaxID = "(SELECT MAX(id) FROM worktime WHERE projectid = ${projectID} AND enddate IS NULL)"
        DatabaseHandler.getInstance (context).doSQL ("UPDATE worktime SET enddate = CURRENT_TIMESTAMP WHERE id = $selectMaxID")
    }

    fun addWorkTime (workTime: WorkTimeItem) : Unit
    {
        var startDate = "${Date ().toUTCString (workTime.fStartDate)}"
        var endDate = "${Date ().toUTCString (workTime.fEndDate)}"
        // Equal strings mean the item came from a running row (see processRow), so an empty end
        // string is passed on.
        endDate = if (startDate == endDate) "" else endDate
        addWorkTime (workTime.fProjectID, startDate, endDate, workTime.fBreak, workTime.fLeaveDay, workTime.fSickDay, workTime.fLegalHoliday, workTime.fFreeTimeCompensation, workTime.fNotes, workTime.fUnpaid, workTime.fHalfDayOff, workTime.fAdditionalEarnings, workTime.fPercentage, workTime.fExpenditure, workTime.fUnknownOffDay, workTime.fHoursOffDay)
    }

    // Booleans are stored as integers through asInt, text is quoted after updateForDatabase, and
    // doubles are written as Kotlin prints them. An empty endDate is inserted as the empty string,
    // not as NULL.
    fun addWorkTime (projectID: Int, startDate: String, endDate: String, breakDuration: Int, leaveDay: Boolean, sickDay: Boolean, legalHoliday: Boolean, freeTimeCompensation: Boolean, notes: String, unpaid: Boolean, halfDayOff: Boolean, additionalEarnings: Double, percentage: Double, expenditure: Double, unknownOffDay: Boolean, hoursOffDay: Int) : Unit
    {
        DatabaseHandler.getInstance (context).doSQL ("INSERT INTO worktime (startdate, enddate, projectid, break, leaveday, sickday, legalholiday, freetime, notes, unpaid, halfdayoff, additionalearnings, percentage, expenditure, offday, hoursoffday) " +
                "VALUES ('${startDate.updateForDatabase ()}', '${endDate.updateForDatabase ()}', ${projectID}, ${breakDuration}, ${leaveDay.asInt ()}, ${sickDay.asInt ()}, ${legalHoliday.asInt ()}, ${freeTimeCompensation.asInt ()}, '${notes.updateForDatabase ()}', ${unpaid.asInt ()}, ${halfDayOff.asInt ()}, " +
                "${additionalEarnings}, ${percentage}, ${expenditure}, ${unknownOffDay.asInt ()}, $hoursOffDay)")
    }

    fun updateWorkTime (workTime: WorkTimeItem) : Unit
    {
        var startDate = "${Date ().toUTCString (workTime.fStartDate)}"
        var endDate = "${Date ().toUTCString (workTime.fEndDate)}"
        // The same equal-strings rule as in addWorkTime decides whether the end is sent on.
        endDate = if (startDate == endDate) "" else endDate
        updateWorkTime (workTime.fID, workTime.fProjectID, startDate, endDate, workTime.fBreak, workTime.fLeaveDay, workTime.fSickDay, workTime.fLegalHoliday, workTime.fFreeTimeCompensation, workTime.fNotes, workTime.fUnpaid, workTime.fHalfDayOff, workTime.fAdditionalEarnings, workTime.fPercentage, workTime.fExpenditure, workTime.fUnknownOffDay, workTime.fHoursOffDay)
    }

    fun updateWorkTime (id: Int, projectID: Int, startDate: String, endDate: String, breakDuration: Int, leaveDay: Boolean, sickDay: Boolean, legalHoliday: Boolean, freeTimeCompensation: Boolean, notes: String, unpaid: Boolean, halfDayOff: Boolean, additionalEarnings: Double, percentage: Double, expenditure: Double, unknownOffDay: Boolean, hoursOffDay: Int) : Unit
    {
        var sql = "UPDATE worktime SET projectid = ${projectID},"
        sql += " startdate = '${startDate.updateForDatabase ()}',"
        // An empty endDate leaves enddate out of the SET list, so the stored end (NULL for a
        // running entry) stays as it is.
        sql += if (endDate.count () > 0) " enddate = '${endDate.updateForDatabase ()}'," else ""
        sql += " break = ${breakDuration},"
        sql += " leaveday = ${leaveDay.asInt ()},"
        sql += " sickday = ${sickDay.asInt ()},"
        sql += " legalholiday = ${legalHoliday.asInt ()},"
        sql += " freetime = ${freeTimeCompensation.asInt ()},"
        sql += " unpaid = ${unpaid.asInt ()},"
        sql += " halfdayoff = ${halfDayOff.asInt ()},"
        sql += " additionalearnings = ${additionalEarnings},"
        sql += " notes = '${notes.updateForDatabase ()}',"
        sql += " percentage = ${percentage},"
        sql += " expenditure = ${expenditure},"
        sql += " offday = ${unknownOffDay.asInt ()},"
        sql += " hoursoffday = ${hoursOffDay}"
        // Every column other than enddate is overwritten from the arguments.
        sql += " WHERE id = ${id}"
        DatabaseHandler.getInstance(context).doSQL (sql)
    }

    // Returns all rows in start order, as fWorkTimeItems itself rather than a copy.
    fun getWorkTimes () : List<WorkTimeItem>
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect(getSelectStatement (), this)
        return fWorkTimeItems
    }

    fun getWorkTimes (projectID: Int) : List<WorkTimeItem>
    {
        fWorkTimeItems.clear ()
        // Returns all of one project's rows, ordered by start.
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE projectid = ${projectID} ORDER BY startdate", this)
        return fWorkTimeItems
    }

    // selectWorkTimes clears the list as well, so the clear just above is repeated there.
    fun getWorkTimes (startDay: String, endDay: String, projectID: Int) : List<WorkTimeItem>
    {
        fWorkTimeItems.clear ()
        selectWorkTimes (startDay, endDay, projectID)
        return fWorkTimeItems
    }

    fun getWorkTimes (startDay: String, endDay: String) : List<WorkTimeItem>
    {
        fWorkTimeItems.clear ()
        selectWorkTimes (startDay, endDay)
        return fWorkTimeItems
    }

    // Returns a default WorkTimeItem when no row has this id.
    fun getWorkTime (id: Int) : WorkTimeItem
    {
        var result = WorkTimeItem ()
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance(context).doSelect("${createSelectAllFrom ()} WHERE id = ${id}", this)
        if (!fWorkTimeItems.isEmpty())
        {
            result = fWorkTimeItems.first ()
        }
        return result
    }

    fun getStartWorkTime (day: String, projectID: Int) : WorkTimeItem
    {
        // The default item is returned when no row matches, for example on a day that has only
        // zero-length entries and none still running.
        var result = WorkTimeItem ()
        // This check has to run before selectWorkTimes, because both fill fWorkTimeItems and the
        // later call replaces the open rows with the day's rows.
        val isWorkTimeInProgress = isWorkTimeInProgressFor (projectID)
        selectWorkTimes (day, projectID)
        // First valid entry with a real duration, or the last entry while a work time is still running
        for (workTime in fWorkTimeItems.filter { (!it.areDatesEqual () && it.isValid ()) || (isWorkTimeInProgress && isLastWorkTime (it)) })
        {
            // The loop stops at the first match, so the earliest-starting qualifying entry is
            // returned.
            result = workTime
            break
        }
        return result
    }

    // Matches by start and end date rather than by id, against the last item now in
    // fWorkTimeItems. last() throws NoSuchElementException on an empty list, so rows must already
    // be loaded.
    fun isLastWorkTime (workTimeItem: WorkTimeItem) : Boolean
    {
        return fWorkTimeItems.last ().fStartDate == workTimeItem.fStartDate && fWorkTimeItems.last ().fEndDate == workTimeItem.fEndDate
    }

    // The day is used only when no entry of the project is running. Otherwise the result is the
    // last row returned by the in-progress query, which has no ORDER BY clause.
    fun getLastWorkTimeInProgress (day: String, projectID: Int) : WorkTimeItem
    {
        var result = WorkTimeItem ()
        // isWorkTimeInProgressFor and getWorkTimeInProgress run the same query, so the list is
        // filled twice on this path.
        if (isWorkTimeInProgressFor (projectID))
        {
            result = getWorkTimeInProgress (projectID).last ()
        }
        else
        {
            selectWorkTimes (day, projectID)
            if (!fWorkTimeItems.isEmpty())
            {
                result = fWorkTimeItems.last ()
            }
        }

        return result
    }

    // True only if the id exists and its enddate is NULL. An end stored as the empty string does
    // not satisfy IS NULL.
    fun isWorkTimeInProgress (id: Int) : Boolean
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE id = ${id} AND enddate IS NULL", this)
        return !fWorkTimeItems.isEmpty()
    }

    fun isWorkTimeInProgressFor (projectID: Int) : Boolean
    {
        return !getWorkTimeInProgress (projectID).isEmpty ()
    }

    fun getWorkTimeInProgress (projectID: Int) : List<WorkTimeItem>
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE projectid = ${projectID} AND enddate IS NULL", this)
        return fWorkTimeItems
    }

    // A single day is queried as a range that starts and ends on the same day.
    private fun selectWorkTimes (day: String, projectID: Int) : Unit
    {
        selectWorkTimes (day, day, projectID)
    }

    private fun selectWorkTimes (startDay: String, endDay: String, projectID: Int) : Unit
    {
        fWorkTimeItems.clear ()
        // Both bounds are parsed with fromString, adjusted with setTime and turned into UTC text
        // for comparison with the stored startdate. If setTime yields null, ?.let leaves null, and
        // the string template writes the text null into the query.
        val from = Date ().fromString (startDay).setTime (0, 0, 0, 0, 0)?.let { it.toUTCString () }
        val to = Date ().fromString (endDay).setTime (11, 59, 59, 0, 1)?.let { it.toUTCString () }
        // Only startdate is tested, so an entry that starts inside the range is included whatever
        // its end.
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE startdate BETWEEN '${from}' AND '${to}' AND projectid = ${projectID} ORDER BY startdate", this)
    }

    private fun selectFilteredWorkTimes (startDay: String, endDay: String, projectID: Int) : Unit
    {
        fWorkTimeItems.clear ()
        val from = Date ().fromString (startDay).setTime (0, 0, 0, 0, 0)?.let { it.toUTCString () }
        val to = Date ().fromString (endDay).setTime (11, 59, 59, 999, 1)?.let { it.toUTCString () }
        // AND binds tighter than OR, so the id checks apply only to the minute comparison. Open
        // entries and entries with any day-off flag pass without them. An entry from 08:00:10 to
        // 08:00:50 shares the minute 08:00 and is dropped unless it is flagged.
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE startdate BETWEEN '${from}' AND '${to}' AND projectid = ${projectID} AND (id != 0 AND projectID != 0 AND strftime('%Y-%m-%d %H:%M', startdate) != strftime('%Y-%m-%d %H:%M', enddate) OR enddate IS NULL OR leaveday != 0 OR sickday != 0 OR legalholiday != 0 OR freetime != 0 OR offday != 0) ORDER BY startdate", this)
    }

    // Has no enddate IS NULL term: for an open row, strftime of NULL gives NULL, so that row is
    // counted only if one of its flags is set.
    fun getFilteredWorkTimesCount (projectID: Int) : Int
    {
        return DatabaseHandler.getInstance (context).doSelectInt ("SELECT count(id) FROM worktime WHERE projectid = ${projectID} AND id != 0 AND projectID != 0 AND (strftime('%Y-%m-%d %H:%M', startdate) != strftime('%Y-%m-%d %H:%M', enddate) OR leaveday != 0 OR sickday != 0 OR legalholiday != 0 OR freetime != 0 OR offday != 0)")
    }

    fun getFilteredWorkTimes (startDay: String, endDay: String, projectID: Int) : List<WorkTimeItem>
    {
        selectFilteredWorkTimes (startDay, endDay, projectID)
        return fWorkTimeItems
    }

    // Applies the same filter as the count above and takes the earliest start. It falls back to
    // Date().DateWith(0) when no row qualifies.
    fun getFirstWorkTimeEntryDate (projectID: Int) : Date
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE projectid = ${projectID} AND id != 0 AND projectID != 0 AND (strftime('%Y-%m-%d %H:%M', startdate) != strftime('%Y-%m-%d %H:%M', enddate) OR leaveday != 0 OR sickday != 0 OR legalholiday != 0 OR freetime != 0 OR offday != 0) order by startdate asc limit 1", this)
        val result = fWorkTimeItems.firstOrNull()?.fStartDate
        return result ?: Date ().DateWith (0)
    }

    // The same filter and fallback, limited to entries that start within the given day range.
    fun getFirstWorkTimeEntryDate (startDate: String, endDate: String, projectID: Int) : Date
    {
        fWorkTimeItems.clear ()
        val from = Date ().fromString (startDate).setTime (0, 0, 0, 0, 0)?.let { it.toUTCString () }
        val to = Date ().fromString (endDate).setTime (11, 59, 59, 999, 1)?.let { it.toUTCString () }
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE startdate BETWEEN '${from}' AND '${to}' AND projectid = ${projectID} AND id != 0 AND projectID != 0 AND (strftime('%Y-%m-%d %H:%M', startdate) != strftime('%Y-%m-%d %H:%M', enddate) OR leaveday != 0 OR sickday != 0 OR legalholiday != 0 OR freetime != 0 OR offday != 0) order by startdate asc limit 1", this)
        val result = fWorkTimeItems.firstOrNull ()?.fStartDate
        return result ?: Date ().DateWith (0)
    }

    // Applies the same day-range bounds as the project overload, across all projects.
    private fun selectWorkTimes (startDay: String, endDay: String) : Unit
    {
        fWorkTimeItems.clear ()
        val from = Date ().fromString (startDay).setTime (0, 0, 0, 0, 0)?.let { it.toUTCString () }
        val to = Date ().fromString (endDay).setTime (11, 59, 59, 999, 1)?.let { it.toUTCString () }
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE startdate BETWEEN '${from}' AND '${to}' ORDER BY startdate", this)
    }

    private fun selectFilteredWorkTimes (startDay: String, endDay: String)
    {
        fWorkTimeItems.clear ()
        val from = Date ().fromString (startDay).setTime (0, 0, 0, 0, 0)?.let { it.toUTCString () }
        val to = Date ().fromString (endDay).setTime (11, 59, 59, 999, 1)?.let { it.toUTCString () }
        // Filters like the project overload above, across all projects.
        DatabaseHandler.getInstance (context).doSelect ("${createSelectAllFrom ()} WHERE startdate BETWEEN '${from}' AND '${to}' AND (id != 0 AND projectID != 0 AND strftime('%Y-%m-%d %H:%M', startdate) != strftime('%Y-%m-%d %H:%M', enddate) OR enddate IS NULL OR leaveday  OR sickday != 0 OR legalholiday != 0 OR freetime != 0 OR offday != 0) ORDER BY startdate", this)
    }

    // True at 30 or more items after WorkTimeItems' filtered selection: 29 gives false and 30
    // gives true.
    fun hasLimitReached (projectID: Int, startDate: String, endDate: String) : Boolean
    {
        selectWorkTimes (startDate, endDate, projectID)
        return WorkTimeItems (fWorkTimeItems).filtered.count () > 29
    }

    // The same threshold, counted across all projects.
    fun hasLimitReached (startDate: String, endDate: String) : Boolean
    {
        selectWorkTimes (startDate, endDate)
        return WorkTimeItems (fWorkTimeItems).filtered.count () > 29
    }

    // Adds each optional column through addColumn. Only percentage is given an extra argument,
    // 100.0.
    fun update () : Unit
    {
        addColumn ("worktime", "break", "INTEGER")
        addColumn ("worktime", "leaveday", "INTEGER")
        addColumn ("worktime", "sickday", "INTEGER")
        addColumn ("worktime", "legalholiday", "INTEGER")
        addColumn ("worktime", "freetime", "INTEGER")
        addColumn ("worktime", "notes", "TEXT")
        addColumn ("worktime", "unpaid", "INTEGER")
        addColumn ("worktime", "halfdayoff", "INTEGER")
        addColumn ("worktime", "additionalearnings", "FLOAT")
        addColumn ("worktime", "percentage", "FLOAT", 100.0)
        addColumn ("worktime", "expenditure", "FLOAT")
        addColumn ("worktime", "offday", "INTEGER")
        addColumn ("worktime", "hoursoffday", "INTEGER")
    }

    // Since the select is ordered by startdate, this returns the row with the latest start, which
    // need not be the row with the highest id.
    fun getLastCreatedWorkTime () : WorkTimeItem
    {
        var result = WorkTimeItem ()
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect(getSelectStatement (), this)
        if (!fWorkTimeItems.isEmpty())
        {
            result = fWorkTimeItems.last ()
        }
        return result
    }

    fun getBreak (day: String, projectID: Int) : Int
    {
        return getBreak (day, day, projectID)
    }

    // Loads the range, groups it through getDaily and adds up BreakCalculator.calculate over each
    // daily group, so breaks are worked out per day and then summed.
    fun getBreak (startDay: String, endDay: String, projectID: Int) : Int
    {
        selectWorkTimes (startDay, endDay, projectID)
        var workTimeItems = WorkTimeItems (fWorkTimeItems)
        var dailyItems = workTimeItems.getDaily ()
        var result = 0
        val calculator = BreakCalculator (context)
        for (dailyItem in dailyItems)
        {
            result += calculator.calculate (dailyItem.fWorkTimeItems)
        }
        return result
    }

    fun getOverallDuration (projectID: Int) : Int
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect("${createSelectAllFrom ()} WHERE projectid = ${projectID} ORDER BY startdate", this)
        val calculator = DurationCalculator (context)
        // Spans from the earliest start to the end of the latest-starting entry; 0 when the project
        // has no entries.
        return calculator.calculate (fWorkTimeItems.firstOrNull ()?.fStartDate, fWorkTimeItems.lastOrNull ()?.fEndDate)
    }

    // At most one row has the id. When there is none, lastOrNull passes a null start and end to
    // DurationCalculator.
    fun getDuration (id: Int) : Int
    {
        fWorkTimeItems.clear ()
        DatabaseHandler.getInstance (context).doSelect("${createSelectAllFrom ()} WHERE id = ${id} ORDER BY startdate", this)
        val calculator = DurationCalculator (context)
        return calculator.calculate (fWorkTimeItems.lastOrNull()?.fStartDate, fWorkTimeItems.lastOrNull()?.fEndDate)
    }

    // Unlike the id overload, this passes the whole day's list and the projectID to
    // DurationCalculator.
    fun getDuration (day: String, projectID: Int) : Int
    {
        selectWorkTimes (day, projectID)
        val calculator = DurationCalculator (projectID, context)
        return calculator.calculate (fWorkTimeItems)
    }

    // Works like the single-day overload, over the full range of days.
    fun getDuration (startDay: String, endDay: String, projectID: Int) : Int
    {
        selectWorkTimes (startDay, endDay, projectID)
        val calculator = DurationCalculator (projectID, context)
        return calculator.calculate (fWorkTimeItems)
    }

    // processRow looks up each column by name, so every name it reads must appear in this list,
    // while their order does not matter. Android's getColumnIndex returns -1 for a name that is
    // missing.
    fun createSelectAllFrom () : String
    {
        return "SELECT id, startdate, enddate, projectid, break, leaveday, sickday, legalholiday, freetime, notes, unpaid, halfdayoff, additionalearnings, percentage, expenditure, offday, hoursoffday FROM worktime"
    }
}
