/*
 * Gives the rest of the app one object for reading and changing projects, work times, key/value
 * settings and project properties, passing each call to one of four table helpers built in the
 * constructor. The convenience methods for today, this week and this month turn the current date
 * into local date strings and feed them into the general range queries. Most read methods end in
 * !!, so a null helper or a null result throws a NullPointerException instead of returning null.
 * Write methods use ?. and return quietly in that case. updateEndDate alone goes around the
 * helpers and runs raw SQL through DatabaseHandler.
 */
package com.obdetra.fexlog.database

import android.content.Context
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.tools.endOfMonth
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.getEndOfWeek
import com.obdetra.fexlog.tools.getStartOfWeek
import com.obdetra.fexlog.tools.startOfMonth
import java.util.Date

/**
 * The constructor opens every helper, so building one instance is enough before any other method
 * is called.
 */
class SQLHelper(context: Context) {
    /**
     * Kept only so the week-range methods can pass a context to getStartOfWeek and getEndOfWeek.
     */
    internal var fContext: Context? = null

    /**
     * These four helpers are assigned only in init and never reassigned in this class, so after
     * construction none of the ?. or !! operators below meet a null helper.
     */
    private var fProjectSQL: ProjectsSQL? = null
    private var fWorkTimeSQL: WorkTimeSQL? = null
    private var fKeyValueSQL: KeyValuesSQL? = null
    private var fProjectPropertySQL : ProjectPropertiesSQL? = null

    init {
        fContext = context

        // The helpers are created in order: projects, work times, key values, then properties.
        // update() runs right after each is built, except for the key/value helper, which gets no
        // update call here.
        fProjectSQL = ProjectsSQL(context)
        fProjectSQL?.update()
        fWorkTimeSQL = WorkTimeSQL(context)
        fWorkTimeSQL?.update()
        fKeyValueSQL = KeyValuesSQL(context)
        fProjectPropertySQL = ProjectPropertiesSQL(context)
        fProjectPropertySQL?.update()
    }

    internal fun getProjectItems(): List<ProjectItem> {
        return fProjectSQL?.getProjects()!!
    }

    internal fun getProjectItem(projectID: Int): ProjectItem {
        return fProjectSQL?.getProject(projectID)!!
    }

    /**
     * The day strings go to the work time helper unchanged, so they must be in the format that
     * helper compares against.
     */
    internal fun getWorkTimes(startDay: String, endDay: String, projectID: Int): List<WorkTimeItem> {
        return fWorkTimeSQL?.getWorkTimes(startDay, endDay, projectID)!!
    }

    /**
     * This has the same arguments as getWorkTimes. Which rows are filtered out is decided entirely
     * inside the work time helper.
     */
    internal fun getFilteredWorkTimes(startDay: String, endDay: String, projectID: Int): List<WorkTimeItem> {
        return fWorkTimeSQL?.getFilteredWorkTimes(startDay, endDay, projectID)!!
    }

    /**
     * This overload takes no projectID, so it passes only the date range and covers every project.
     */
    internal fun getWorkTimes(startDay: String, endDay: String): List<WorkTimeItem> {
        return fWorkTimeSQL?.getWorkTimes(startDay, endDay)!!
    }

    internal fun getLastWorkTimeInProgress(day: String, projectID: Int): WorkTimeItem {
        return fWorkTimeSQL?.getLastWorkTimeInProgress(day, projectID)!!
    }

    internal fun getWorkTime(id: Int): WorkTimeItem {
        return fWorkTimeSQL?.getWorkTime(id)!!
    }

    internal fun getWorkTimesForToday(projectID: Int): List<WorkTimeItem> {
        // Passing the same local date as both start and end limits the query to a one-day range.
        return getWorkTimes(Date().getDateAsStringLocal(), Date().getDateAsStringLocal(), projectID)
    }

    internal fun getWorkTimesForCurrentWeek(projectID: Int): List<WorkTimeItem> {
        // Only the week bounds need fContext. The month bounds below are computed from the Date
        // alone.
        return getWorkTimes(Date().getStartOfWeek(fContext!!).getDateAsStringLocal(), Date().getEndOfWeek(fContext!!).getDateAsStringLocal(), projectID)
    }

    internal fun getWorkTimesForCurrentMonth(projectID: Int): List<WorkTimeItem> {
        return getWorkTimes(Date().startOfMonth().getDateAsStringLocal(), Date().endOfMonth().getDateAsStringLocal(), projectID)
    }

    /**
     * This returns the same Int unit that getDuration(startDay, endDay, projectID) yields, with
     * today as both bounds.
     */
    internal fun getDurationForToday(projectID: Int): Int {
        return getDuration(Date().getDateAsStringLocal(), Date().getDateAsStringLocal(), projectID)
    }

    internal fun getDurationForCurrentWeek(projectID: Int): Int {
        return getDuration(Date().getStartOfWeek(fContext!!).getDateAsStringLocal(), Date().getEndOfWeek(fContext!!).getDateAsStringLocal(), projectID)
    }

    internal fun getDurationForCurrentMonth(projectID: Int): Int {
        return getDuration(Date().startOfMonth().getDateAsStringLocal(), Date().endOfMonth().getDateAsStringLocal(), projectID)
    }

    internal fun getDuration(startDay: String, endDay: String, projectID: Int): Int {
        return fWorkTimeSQL?.getDuration(startDay, endDay, projectID)!!
    }

    /**
     * This overload has no date range and asks for the project's overall duration across every
     * stored day.
     */
    internal fun getDuration(projectID: Int): Int {
        return fWorkTimeSQL?.getOverallDuration(projectID)!!
    }

    /**
     * This single-day overload and the range overload below both return the helper's Int break
     * total for one project.
     */
    internal fun getBreak(day: String, projectID: Int): Int {
        return fWorkTimeSQL?.getBreak(day, projectID)!!
    }

    internal fun getBreak(startDate: String, endDate: String, projectID: Int): Int {
        return fWorkTimeSQL?.getBreak(startDate, endDate, projectID)!!
    }

    internal fun deleteProject(id: Int) {
        fProjectSQL?.delete(id)
    }

    internal fun deleteWorkTime(id: Int) {
        fWorkTimeSQL?.delete(id)
    }

    /**
     * This clears the whole work time table through the helper, not just one project's rows.
     */
    internal fun deleteFromWorkTime() {
        fWorkTimeSQL?.deleteFrom()
    }

    internal fun deleteFromProjects() {
        fProjectSQL?.deleteFrom()
    }

    internal fun addProject(projectItem: ProjectItem) {
        fProjectSQL?.addProject(projectItem)
    }

    internal fun addProject(name: String) {
        fProjectSQL?.addProject(name)
    }

    internal fun addProject(name: String, details: String) {
        fProjectSQL?.addProject(name, details)
    }

    /**
     * This forwards eight arguments in the same order to the project helper's matching overload.
     */
    internal fun addProject(name: String, details: String,
                            hoursMonday: Int, hoursSaturday: Int, hoursSunday: Int,
                            hourly: Double, additional: Double, nfcTagName: String) {
        fProjectSQL?.addProject(name, details, hoursMonday, hoursSaturday, hoursSunday, hourly, additional, nfcTagName)
    }

    internal fun updateProject(projectItem: ProjectItem) {
        fProjectSQL?.updateProject(projectItem)
    }

    internal fun updateProject(id: Int, name: String, details: String,
                               hoursMonday: Int, hoursSaturday: Int, hoursSunday: Int,
                               hourly: Double, additional: Double, nfcTagName: String, yearsDeserve: Double, annualLeaveDays: Int) {
        // This forwards id and the eight project fields in this order. yearsDeserve and
        // annualLeaveDays do not appear in the call.
        fProjectSQL?.updateProject(id, name, details, hoursMonday, hoursSaturday, hoursSunday, hourly, additional, nfcTagName)
    }

    internal fun startWorkTime(projectID: Int) {
        fWorkTimeSQL?.startWorkTime(projectID)
    }

    internal fun startWorkTime(projectID: Int, notes: String) {
        fWorkTimeSQL?.startWorkTime(projectID, notes)
    }

    internal fun endWorkTime(projectID: Int) {
        // This delegates to endWorkTimeFor, the counterpart of startWorkTime for the same
        // projectID.
        fWorkTimeSQL?.endWorkTimeFor(projectID)
    }

    internal fun updateEndDate(date: String) {
        // Escape quotes so the date cannot break out of the SQL literal
        val escapedDate = date.replace("'", "''")
        // The row picked is the one with the highest id in the whole worktime table, whatever its
        // project, so this changes the most recently inserted entry. For example, the date a'b is
        // written as a''b inside the literal and stored as a'b.
        DatabaseHandler.getInstance(fWorkTimeSQL?.context!!).doSQL("""UPDATE worktime SET enddate = '$escapedDate' WHERE id = (SELECT MAX(id) FROM worktime)""")
    }

    internal fun getStartWorkTime(day: String, projectID: Int): WorkTimeItem {
        return fWorkTimeSQL?.getStartWorkTime(day, projectID)!!
    }

    internal fun isWorkTimeInProgress(projectID: Int): Boolean {
        // The !! means a null answer from the helper throws instead of being read as false.
        return fWorkTimeSQL?.isWorkTimeInProgressFor(projectID)!!
    }

    /**
     * Despite the singular name, this returns a list, so it can hold zero or several in-progress
     * entries.
     */
    internal fun getWorkTimeInProgress(projectID: Int): List<WorkTimeItem> {
        return fWorkTimeSQL?.getWorkTimeInProgress(projectID)!!
    }

    internal fun deleteWorkTimes(projectID: Int) {
        // This removes only the given project's work times. deleteFromWorkTime clears them all.
        fWorkTimeSQL?.deleteFor(projectID)
    }

    internal fun getWorkTimes(): List<WorkTimeItem> {
        return fWorkTimeSQL?.getWorkTimes()!!
    }

    internal fun getWorkTimes(projectID: Int): List<WorkTimeItem> {
        return fWorkTimeSQL?.getWorkTimes(projectID)!!
    }

    internal fun addWorkTime(workTime: WorkTimeItem) {
        fWorkTimeSQL?.addWorkTime(workTime)
    }

    internal fun addWorkTime(projectID: Int, startDate: String, endDate: String, breakDuration: Int, leaveDay: Boolean, sickDay: Boolean, legalHoliday: Boolean, freeTimeCompensation: Boolean, notes: String,
                         unpaid: Boolean, halfDayOff: Boolean, additionalEarnings: Double, percentage: Double, expenditure: Double, unknownOffDay: Boolean, hoursOffDay: Int) {
        // This forwards all sixteen values in the same order. Callers must keep the boolean flags
        // in that exact order, since they share one type and the compiler cannot catch a swap.
        fWorkTimeSQL?.addWorkTime(projectID, startDate, endDate, breakDuration, leaveDay, sickDay, legalHoliday, freeTimeCompensation, notes, unpaid, halfDayOff, additionalEarnings, percentage, expenditure, unknownOffDay, hoursOffDay)
    }

    internal fun updateWorkTime(id: Int, projectID: Int, startDate: String, endDate: String, breakDuration: Int, leaveDay: Boolean, sickDay: Boolean, legalHoliday: Boolean, freeTimeCompensation: Boolean, notes: String,
                            unpaid: Boolean, halfDayOff: Boolean, additionalEarnings: Double, percentage: Double, expenditure: Double, unknownOffDay: Boolean, hoursOffDay: Int) {
        fWorkTimeSQL?.updateWorkTime(id, projectID, startDate, endDate, breakDuration, leaveDay, sickDay, legalHoliday, freeTimeCompensation, notes, unpaid, halfDayOff, additionalEarnings, percentage, expenditure, unknownOffDay, hoursOffDay)
    }

    internal fun updateWorkTime(workTime: WorkTimeItem) {
        fWorkTimeSQL?.updateWorkTime(workTime)
    }

    internal fun updateKeyValue(keyValue: Configuration){
        fKeyValueSQL?.update(keyValue)
    }

    internal fun getKeyValues(): List<Configuration> {
        // Here !! is applied to the helper rather than to the result, so whatever getKeyValues
        // returns is passed back unchanged.
        return fKeyValueSQL!!.getKeyValues()
    }

    internal fun addKeyValue(keyValue: Configuration) {
        fKeyValueSQL?.add(keyValue)
    }

    internal fun deleteFromKeyValues() {
        fKeyValueSQL?.deleteFrom()
    }

    internal fun updateProjectID(projectID: Int, newProjectID: Int) {
        // This renumbers a project through the project helper only. Nothing here touches work time
        // or property rows that point to the old projectID.
        fProjectSQL?.updateProjectID(projectID, newProjectID)
    }

    internal fun hasWorkTimeLimitReached(projectID: Int, startDate: String, endDate: String) : Boolean {
        return fWorkTimeSQL?.hasLimitReached(projectID, startDate, endDate)!!
    }

    /**
     * This overload leaves out projectID and asks the helper about the date range alone.
     */
    internal fun hasWorkTimeLimitReached(startDate: String, endDate: String) : Boolean {
        return fWorkTimeSQL?.hasLimitReached(startDate, endDate)!!
    }

    internal fun getProjectProperty(projectID: Int): ProjectProperty {
        return fProjectPropertySQL?.getProperty(projectID)!!
    }

    internal fun getProjectProperty(projectID: Int, creationDate: Date): ProjectProperty {
        // Properties can be looked up by creation date as well as by project, so one project may
        // have several property rows.
        return fProjectPropertySQL?.getProperty(projectID, creationDate)!!
    }

    internal fun updateProperty(projectProperty: ProjectProperty) {
        fProjectPropertySQL?.updateProperty(projectProperty)
    }

    internal fun addProperty(projectProperty: ProjectProperty){
        fProjectPropertySQL?.addProperty(projectProperty)
    }

    internal fun doesPropertyExist(projectID: Int): Boolean {
        // The !! turns a null answer into an exception rather than false, the same as
        // isWorkTimeInProgress.
        return fProjectPropertySQL?.doesExist(projectID)!!
    }

    internal fun doesPropertyExist(projectID: Int, creationDate: Date): Boolean {
        return fProjectPropertySQL?.doesExist(projectID, creationDate)!!
    }

    internal fun deleteFromProjectProperties() {
        fProjectPropertySQL?.deleteFrom()
    }

    internal fun getFilteredWorkTimesCount(projectID: Int): Int {
        return fWorkTimeSQL?.getFilteredWorkTimesCount(projectID)!!
    }

    internal fun getFirstWorkTimeDate(projectID: Int): Date {
        // Here !! is applied to the helper, so the Date comes straight from
        // getFirstWorkTimeEntryDate.
        return fWorkTimeSQL!!.getFirstWorkTimeEntryDate(projectID)
    }

    internal fun getFirstWorkTimeDate(startDate: String, endDate: String, projectID: Int): Date {
        return fWorkTimeSQL!!.getFirstWorkTimeEntryDate(startDate, endDate, projectID)
    }

    internal fun createFirstProject(): ProjectItem? {
        // This is the only read that keeps a nullable result. It returns null instead of throwing
        // when the helper gives no first project.
        return fProjectSQL?.getFirstProject()
    }
}
