/*
 * Maps rows of the projectproperties table to ProjectProperty objects and writes them back. Each
 * lookup clears fProjectProperties, runs a SELECT through DatabaseHandler.doSelect with this as
 * the callback so processRow appends one object per row, and then reads the list: the getters take
 * its first element or a default ProjectProperty, and doesExist checks whether it is empty. Dates
 * are stored as text from toUTCString and parsed back with fromUTCString. The year-scoped queries
 * compare creationdate against the start and end of the year containing the given date.
 */
package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor
import com.obdetra.fexlog.database.DatabaseHandler.Companion.getInstance
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.tools.endOfYear
import com.obdetra.fexlog.tools.fromUTCString
import com.obdetra.fexlog.tools.startOfYear
import com.obdetra.fexlog.tools.toUTCString
import java.util.Date

class ProjectPropertiesSQL(context: Context) : SQLBase(context), SQLCallback {

    var fProjectProperties: MutableList<ProjectProperty> = mutableListOf()

    /**
     * Columns are looked up by name, so their order in the SELECT does not matter, but every
     * SELECT in this class must list all nine of them, as each one here does.
     */
    override fun processRow(cursor: Cursor) {
        val id: Int = cursor.getInt(cursor.getColumnIndex("id"))
        val projectId: Int = cursor.getInt(cursor.getColumnIndex("projectid"))
        val overtime: Int = cursor.getInt(cursor.getColumnIndex("overtime"))
        val targetTime: Int = cursor.getInt(cursor.getColumnIndex("targettime"))
        val leaveDays: Int = cursor.getInt(cursor.getColumnIndex("leavedays"))
        val sickDays: Int = cursor.getInt(cursor.getColumnIndex("sickdays"))
        val additionalLeaveDays: Int = cursor.getInt(cursor.getColumnIndex("additionalleavedays"))
        val initialDate: Date = Date().fromUTCString(
            getDateNotNull(cursor, cursor.getColumnIndex("initialdate"))
        )
        val creationDate: Date = Date().fromUTCString(
            getDateNotNull(cursor, cursor.getColumnIndex("creationdate"))
        )
        fProjectProperties.add(ProjectProperty(
            id,
            projectId,
            overtime,
            targetTime,
            leaveDays,
            sickDays,
            additionalLeaveDays,
            initialDate,
            creationDate
        ))
    }

    fun deleteFrom() {
        deleteFrom("projectproperties")
        deleteAutoincrement("projectproperties")
    }

    fun delete(id: Int) {
        delete("projectproperties", id)
    }

    /**
     * Passes targettime, sickdays and additionalleavedays, each as INTEGER, to SQLBase.addColumn;
     * every SELECT here names these columns, so they must exist before any query runs.
     */
    fun update() {
        addColumn("projectproperties", "targettime", "INTEGER")
        addColumn("projectproperties", "sickdays", "INTEGER")
        addColumn("projectproperties", "additionalleavedays", "INTEGER")
    }

    /**
     * Limits the match to the year of creationDate: a date in mid-year gives start = startOfYear
     * and end = endOfYear of that year, and BETWEEN includes both ends. With no ORDER BY, several
     * matches yield whichever row SQLite returns first.
     */
    fun getProperty(projectID: Int, creationDate: Date): ProjectProperty {
        val start = Date().toUTCString(creationDate.startOfYear())
        val end = Date().toUTCString(creationDate.endOfYear())
        val defaultProperty = ProjectProperty()
        fProjectProperties.clear()
        context?.let {
            val query = "SELECT id, projectid, overtime, targettime, leavedays, sickdays, " +
                    "additionalleavedays, initialdate, creationdate FROM projectproperties " +
                    "WHERE projectid = $projectID AND creationdate BETWEEN '$start' AND '$end'"
            getInstance(it)?.doSelect(query, this)
        }
        // The default ProjectProperty is returned when nothing matched or context is null.
        return if (fProjectProperties.isNotEmpty()) fProjectProperties.first() else defaultProperty
    }

    /**
     * Same as the year-scoped overload, but any year matches, so a project with rows for several
     * years returns whichever comes first.
     */
    fun getProperty(projectID: Int): ProjectProperty {
        val defaultProperty = ProjectProperty()
        fProjectProperties.clear()
        context?.let {
            val query = "SELECT id, projectid, overtime, targettime, leavedays, sickdays, " +
                    "additionalleavedays, initialdate, creationdate FROM projectproperties " +
                    "WHERE projectid = $projectID"
            getInstance(it)?.doSelect(query, this)
        }
        return if (fProjectProperties.isNotEmpty()) fProjectProperties.first() else defaultProperty
    }

    /**
     * Selects by the row's own id rather than by projectid; an unknown id yields the default
     * object.
     */
    fun getPropertyForID(id: Int): ProjectProperty {
        val defaultProperty = ProjectProperty()
        fProjectProperties.clear()
        context?.let {
            val query = "SELECT id, projectid, overtime, targettime, leavedays, sickdays, " +
                    "additionalleavedays, initialdate, creationdate FROM projectproperties " +
                    "WHERE id = $id"
            getInstance(it)?.doSelect(query, this)
        }
        return if (fProjectProperties.isNotEmpty()) fProjectProperties.first() else defaultProperty
    }

    /**
     * Returns the shared list itself, so the next lookup on this instance empties what the caller
     * received.
     */
    fun getProperties(): List<ProjectProperty> {
        fProjectProperties.clear()
        context?.let {
            getInstance(it)?.doSelect(getSelectStatement(), this)
        }
        return fProjectProperties
    }

    /**
     * Runs the same year-bounded query as getProperty(projectID, creationDate) but only reports
     * whether any row matched.
     */
    fun doesExist(projectID: Int, creationDate: Date): Boolean {
        val start = Date().toUTCString(creationDate.startOfYear())
        val end = Date().toUTCString(creationDate.endOfYear())
        fProjectProperties.clear()
        context?.let {
            val query = "SELECT id, projectid, overtime, targettime, leavedays, sickdays, " +
                    "additionalleavedays, initialdate, creationdate FROM projectproperties " +
                    "WHERE projectid = $projectID AND creationdate BETWEEN '$start' AND '$end'"
            getInstance(it)?.doSelect(query, this)
        }
        return fProjectProperties.isNotEmpty()
    }

    fun doesExist(projectID: Int): Boolean {
        fProjectProperties.clear()
        context?.let {
            val query = "SELECT id, projectid, overtime, targettime, leavedays, sickdays, " +
                    "additionalleavedays, initialdate, creationdate FROM projectproperties " +
                    "WHERE projectid = $projectID"
            getInstance(it)?.doSelect(query, this)
        }
        return fProjectProperties.isNotEmpty()
    }

    /**
     * Overwrites every column of the row whose id equals fID; if no row has that id, nothing
     * changes. Errors are logged by doSQL and not thrown.
     */
    fun updateProperty(projectProperty: ProjectProperty) {
        val initialDateString = Date().toUTCString(projectProperty.fInitialDate)
        val creationDateString = Date().toUTCString(projectProperty.fCreationDate)
        val query = "UPDATE projectproperties SET projectid = ${projectProperty.fProjectID}, " +
                "overtime = ${projectProperty.fOvertime}, targettime = ${projectProperty.fTargetTime}, " +
                "leavedays = ${projectProperty.fLeaveDays}, sickdays = ${projectProperty.fSickDays}, " +
                "additionalleavedays = ${projectProperty.fAdditionalLeaveDays}, " +
                "initialdate = '$initialDateString', creationdate = '$creationDateString' " +
                "WHERE id = ${projectProperty.fID}"
        context?.let {
            getInstance(it)?.doSQL(query)
        }
    }

    /**
     * id is left out of the column list, so the database assigns it and the argument's fID is
     * ignored.
     */
    fun addProperty(projectProperty: ProjectProperty) {
        val initialDateString = Date().toUTCString(projectProperty.fInitialDate)
        val creationDateString = Date().toUTCString(projectProperty.fCreationDate)
        val query =
            "INSERT INTO projectproperties (projectid, overtime, targettime, leavedays, " +
                    "sickdays, additionalleavedays, initialdate, creationdate) VALUES " +
                    "(${projectProperty.fProjectID}, ${projectProperty.fOvertime}, ${projectProperty.fTargetTime}, " +
                    "${projectProperty.fLeaveDays}, ${projectProperty.fSickDays}, ${projectProperty.fAdditionalLeaveDays}, " +
                    "'$initialDateString', '$creationDateString')"
        context?.let {
            getInstance(it)?.doSQL(query)
        }
    }

    /**
     * Used by getProperties to read every row with no filter.
     */
    override fun getSelectStatement(): String {
        return "SELECT id, projectid, overtime, targettime, " +
                "leavedays, sickdays, additionalleavedays, " +
                "initialdate, creationdate FROM projectproperties"
    }
}
