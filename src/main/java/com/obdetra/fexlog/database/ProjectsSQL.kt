/*
 * Reads and writes rows of the projects table as ProjectItem objects. DatabaseHandler.doSelect
 * calls processRow once for each row, which appends to fProjectItems. For that reason getProjects
 * and getProject clear the list first and then return it. The list that getProjects returns is the
 * same object that the next query clears. Writes build SQL text and pass the text fields through
 * updateForDatabase. On a projects table that lacks the later columns, update has to run before
 * any select, because the select names those columns.
 */
package com.obdetra.fexlog.database

import android.content.Context
import android.database.Cursor
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.tools.updateForDatabase

/**
 * Like the other helpers it is its own row callback: every query clears and refills fProjectItems.
 */
class ProjectsSQL(context: Context) : SQLBase(context), SQLCallback {

    /**
     * One list per instance, shared by every query and reused rather than replaced.
     */
    var fProjectItems = mutableListOf<ProjectItem>()

    /**
     * Columns are found by name, so the order of the select list does not matter. Text columns go
     * through getStringNotNull, which turns NULL into "".
     */
    override fun processRow(cursor: Cursor) {
        val item = ProjectItem(
            cursor.getInt(cursor.getColumnIndex("id")),
            getStringNotNull(cursor, cursor.getColumnIndex("name")),
            getStringNotNull(cursor, cursor.getColumnIndex("details"))
        )
        item.fHoursMonday = cursor.getInt(cursor.getColumnIndex("hoursmonday"))
        item.fHoursTuesday = cursor.getInt(cursor.getColumnIndex("hourstuesday"))
        item.fHoursWednesday = cursor.getInt(cursor.getColumnIndex("hourswednesday"))
        item.fHoursThursday = cursor.getInt(cursor.getColumnIndex("hoursthursday"))
        item.fHoursFriday = cursor.getInt(cursor.getColumnIndex("hoursfriday"))
        item.fHoursSaturday = cursor.getInt(cursor.getColumnIndex("hourssaturday"))
        item.fHoursSunday = cursor.getInt(cursor.getColumnIndex("hourssunday"))
        item.fHoursWeek = cursor.getInt(cursor.getColumnIndex("hoursweek"))
        item.fHoursMonth = cursor.getInt(cursor.getColumnIndex("hoursmonth"))
        item.fHoursDefault = cursor.getInt(cursor.getColumnIndex("hoursdefault"))
        item.fHourly = cursor.getDouble(cursor.getColumnIndex("hourly"))
        item.fAdditional = cursor.getDouble(cursor.getColumnIndex("additional"))
        item.fNFCTagName = getStringNotNull(cursor, cursor.getColumnIndex("nfctagname"))
        // The position is read here so that updateProject can write it back unchanged.
        item.fPosition = cursor.getInt(cursor.getColumnIndex("position"))
        fProjectItems.add(item)
    }

    /**
     * Shared by getProjects and getProject, which append ORDER BY or WHERE to it.
     */
    override fun getSelectStatement(): String {
        return "SELECT id, name, details, hoursmonday, hourstuesday, hourswednesday, hoursthursday, hoursfriday, " +
                "hourssaturday, hourssunday, hoursweek, hoursmonth, hoursdefault, hourly, additional, nfctagname, position FROM projects"
    }

    /**
     * Adds the columns that a projects table created without them lacks. addColumn checks for each
     * column first, so calling this again changes nothing. Existing rows get NULL in the new
     * columns.
     */
    fun update() {
        addColumn("projects", "hoursweek", "INTEGER")
        addColumn("projects", "hoursmonth", "INTEGER")
        addColumn("projects", "hoursdefault", "INTEGER")
        addColumn("projects", "nfctagname", "TEXT")
        addColumn("projects", "position", "INTEGER")
    }

    fun getProjects(): List<ProjectItem> {
        fProjectItems.clear()
        // Ordered by position and then by id, so projects with the same position appear in the
        // order they were inserted.
        DatabaseHandler.getInstance(context).doSelect("${getSelectStatement()} ORDER BY position, id", this)
        return fProjectItems
    }

    /**
     * A default ProjectItem when no row has this id.
     */
    fun getProject(id: Int): ProjectItem {
        fProjectItems.clear()
        DatabaseHandler.getInstance(context).doSelect("${getSelectStatement()} WHERE id = $id", this)
        // No matching row leaves the list empty, and the default item is returned.
        return fProjectItems.firstOrNull() ?: ProjectItem()
    }

    /**
     * The first project of the list. On an empty table one is created first, so the app always
     * has a project to log time for.
     */
    fun getFirstProject(): ProjectItem? {
        // getProjects runs a second time after the insert, so the returned item carries the id
        // that the database assigned.
        if (getProjects().isEmpty()) {
            val project = ProjectItem(0, context.getString(R.string.project_firstname), context.getString(R.string.project_firstdetails))
            // 480 minutes is 8 hours for each day from Monday to Friday. Saturday and Sunday keep
            // the item's defaults.
            project.fHoursMonday = 480
            project.fHoursTuesday = 480
            project.fHoursWednesday = 480
            project.fHoursThursday = 480
            project.fHoursFriday = 480
            addProject(project)
        }
        return getProjects().firstOrNull()
    }

    fun deleteFrom() {
        // Emptying the table and removing its sqlite_sequence row resets AUTOINCREMENT, so the
        // next project gets id 1 again.
        deleteFrom("projects")
        deleteAutoincrement("projects")
    }

    /**
     * Only the project row goes; its work times stay, so an undo that restores the id finds them.
     */
    fun delete(id: Int) {
        delete("projects", id)
    }

    private fun nextPosition(): Int {
        // IFNULL gives 0 on an empty table. Positions 0, 1 and 4 give 5.
        return DatabaseHandler.getInstance(context).doSelectInt("SELECT IFNULL(MAX(position), -1) + 1 FROM projects")
    }

    /**
     * The new row goes to the end of the list (and gets the highest id), whatever fID and
     * fPosition the item holds.
     */
    fun addProject(projectItem: ProjectItem) {
        DatabaseHandler.getInstance(context).doSQL(
            "INSERT INTO projects (name, details, hoursmonday, hourstuesday, hourswednesday, hoursthursday, hoursfriday, " +
                    "hourssaturday, hourssunday, hoursweek, hoursmonth, hoursdefault, hourly, additional, nfctagname, position) VALUES (" +
                    "'${projectItem.fName.updateForDatabase()}', '${projectItem.fDetails.updateForDatabase()}', " +
                    "${projectItem.fHoursMonday}, ${projectItem.fHoursTuesday}, ${projectItem.fHoursWednesday}, ${projectItem.fHoursThursday}, " +
                    "${projectItem.fHoursFriday}, ${projectItem.fHoursSaturday}, ${projectItem.fHoursSunday}, ${projectItem.fHoursWeek}, " +
                    "${projectItem.fHoursMonth}, ${projectItem.fHoursDefault}, ${projectItem.fHourly}, ${projectItem.fAdditional}, " +
                    "'${projectItem.fNFCTagName.updateForDatabase()}', ${nextPosition()})"
        )
    }

    fun addProject(name: String) {
        addProject(name, "")
    }

    fun addProject(name: String, details: String) {
        // Gives no daily targets, no amounts and an empty NFC tag name.
        addProject(name, details, 0, 0, 0, 0.0, 0.0, "")
    }

    /**
     * hoursMonday is the target of each day from Monday to Friday.
     */
    fun addProject(name: String, details: String, hoursMonday: Int, hoursSaturday: Int, hoursSunday: Int,
                   hourly: Double, additional: Double, nfcTagName: String) {
        // The id 0 passed here is not written, because the insert leaves id to AUTOINCREMENT.
        addProject(createProjectItem(0, name, details, hoursMonday, hoursSaturday, hoursSunday, hourly, additional, nfcTagName))
    }

    fun updateProject(projectItem: ProjectItem) {
        // Overwrites every column, position included, of the row whose id is fID. If no row has
        // that id, the table stays unchanged.
        DatabaseHandler.getInstance(context).doSQL(
            "UPDATE projects SET name = '${projectItem.fName.updateForDatabase()}', details = '${projectItem.fDetails.updateForDatabase()}', " +
                    "hoursmonday = ${projectItem.fHoursMonday}, hourstuesday = ${projectItem.fHoursTuesday}, " +
                    "hourswednesday = ${projectItem.fHoursWednesday}, hoursthursday = ${projectItem.fHoursThursday}, " +
                    "hoursfriday = ${projectItem.fHoursFriday}, hourssaturday = ${projectItem.fHoursSaturday}, " +
                    "hourssunday = ${projectItem.fHoursSunday}, hoursweek = ${projectItem.fHoursWeek}, " +
                    "hoursmonth = ${projectItem.fHoursMonth}, hoursdefault = ${projectItem.fHoursDefault}, " +
                    "hourly = ${projectItem.fHourly}, additional = ${projectItem.fAdditional}, " +
                    "nfctagname = '${projectItem.fNFCTagName.updateForDatabase()}', position = ${projectItem.fPosition} " +
                    "WHERE id = ${projectItem.fID}"
        )
    }

    fun updateProject(id: Int, name: String, details: String, hoursMonday: Int, hoursSaturday: Int, hoursSunday: Int,
                      hourly: Double, additional: Double, nfcTagName: String) {
        val projectItem = createProjectItem(id, name, details, hoursMonday, hoursSaturday, hoursSunday, hourly, additional, nfcTagName)
        // createProjectItem does not set a position, so the stored position is copied in. Without
        // this the project would move to whatever position a new ProjectItem starts with.
        projectItem.fPosition = getProject(id).fPosition
        updateProject(projectItem)
    }

    /**
     * Gives a project another id, e.g. back its old one after an undone delete.
     */
    fun updateProjectID(projectID: Int, newProjectID: Int) {
        // Only the projects row changes; work times that refer to either id through projectid are
        // left as they are.
        DatabaseHandler.getInstance(context).doSQL("UPDATE projects SET id = $newProjectID WHERE id = $projectID")
    }

    /**
     * The Monday value is copied to Tuesday through Friday. Week, month and default hours and
     * position keep ProjectItem's starting values.
     */
    private fun createProjectItem(id: Int, name: String, details: String, hoursMonday: Int, hoursSaturday: Int, hoursSunday: Int,
                                  hourly: Double, additional: Double, nfcTagName: String): ProjectItem {
        val projectItem = ProjectItem(id, name, details)
        projectItem.fHoursMonday = hoursMonday
        projectItem.fHoursTuesday = hoursMonday
        projectItem.fHoursWednesday = hoursMonday
        projectItem.fHoursThursday = hoursMonday
        projectItem.fHoursFriday = hoursMonday
        projectItem.fHoursSaturday = hoursSaturday
        projectItem.fHoursSunday = hoursSunday
        projectItem.fHourly = hourly
        projectItem.fAdditional = additional
        projectItem.fNFCTagName = nfcTagName
        return projectItem
    }
}
