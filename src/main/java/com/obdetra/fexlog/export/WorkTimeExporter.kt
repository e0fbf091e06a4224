/*
 * Shared base for work time exports. It loads the project, the export settings and the project
 * property, chooses the date range, and formats minutes, overtime and leave days as text. It also
 * writes the finished CSV to the app's external Documents folder under a name built by
 * createFileName. Both constructors run initWith, which must come first because nearly every
 * member dereferences fExportSettings with !!.
 */
package com.obdetra.fexlog.export

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.ExportConfigurations
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.tools.AnnualLeaveDaysCalculator
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.DaysOffWorkCalculator
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.clean
import com.obdetra.fexlog.tools.endOfMonth
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.localCurrency
import com.obdetra.fexlog.tools.replaceSpecialCharacters
import com.obdetra.fexlog.tools.startOfMonth
import com.obdetra.fexlog.tools.startOfYear
import java.io.File
import java.time.format.FormatStyle
import java.util.Date

open class WorkTimeExporter {
    lateinit var fContext: Context

    /**
     * Null until initializeFromDatabase runs; every !! below relies on that.
     */
    internal var fExportSettings: ExportConfigurations? = null
    internal var fProjectID = 0
    internal var fWorkTimeItems: List<WorkTimeItem> = ArrayList()
    internal var fProjectItem: ProjectItem = ProjectItem()
    internal var fProjectProperty: ProjectProperty = ProjectProperty()

    /**
     * initWith sets the export range, and callers such as DataExporter may overwrite it
     * afterwards. createFileName and getOvertime read whatever value it holds at call time.
     */
    internal var fStartDate = Date()
    internal var fEndDate = Date()
    internal var fCurrentDate = Date()

    /**
     * Settings are read before the range is chosen because shouldExportOnlyWorkTimes decides it.
     * The project property is loaded last because it is looked up for the final fStartDate.
     */
    internal fun initWith(context: Context, projectID: Int) {
        fContext = context
        fProjectID = projectID
        fProjectItem = SQLHelper(context).getProjectItem(fProjectID)

        initializeFromDatabase()

        val items = WorkTimeItems(fWorkTimeItems)
        // By default the range widens to whole months: items from 12 March to 20 April export from
        // 1 March to the end of April. With only-work-times set, the range is the items' own start
        // and end.
        fStartDate = items.startDate.startOfMonth()
        fEndDate = items.endDate.endOfMonth()

        if (fExportSettings!!.shouldExportOnlyWorkTimes()) {
            fStartDate = items.startDate
            fEndDate = items.endDate
        }
        fProjectProperty = SQLHelper(context).getProjectProperty(fProjectID, fStartDate)
    }

    internal constructor(context: Context, projectID: Int) {
        initWith(context, projectID)
    }

    /**
     * The items are stored before initWith so the range is derived from them rather than from the
     * empty default list.
     */
    internal constructor(context: Context, projectID: Int, workTimeItems: List<WorkTimeItem>) {
        fWorkTimeItems = workTimeItems
        initWith(context, projectID)
    }

    internal fun initializeFromDatabase() {
        fExportSettings = ExportConfigurations(fContext)
        fExportSettings!!.initialize()
        fExportSettings!!.readFromDatabase()
    }

    /**
     * Empty unless the settings ask for a postfix and the device uses the 24-hour clock.
     */
    internal val clockUnit: String
        get() = if (fExportSettings!!.hasPostfix() && DateTime().is24Hours(fContext)) fContext.getString(
            R.string.resultworktimes_oclock) else ""

    internal val localeCurrencyUnit: String
        get() = if (fExportSettings!!.hasPostfix()) "".localCurrency() else ""

    /**
     * Without a postfix the minutes become a decimal string; with one, the formatter's
     * minutes-based text replaces it.
     */
    internal fun getTimeString(minutes: Int): String {
        var timeString = TimeFormatter(fContext).getTimerStringAsDouble(minutes)
        if (fExportSettings!!.hasPostfix())
            timeString = TimeFormatter(fContext).getTimerStringForMinutes(minutes)
        return timeString
    }

    /**
     * Setting name "Hours", project "Alpha" and both options give "Hours-Alpha-" plus the short
     * date, or "start-end" when the two short dates differ. With no name and no options, the
     * localized export_worktimes string is used. Special characters are replaced before ".csv" is
     * appended.
     */
    internal fun createFileName(): String {
        var fileName = fExportSettings!!.fileName
        val projectName = fProjectItem.fName

        if (fileName.isEmpty() && fExportSettings!!.shouldAddProject()) {
            fileName = projectName
        } else if (fExportSettings!!.shouldAddProject()) {
            fileName += "-$projectName"
        }

        if (fExportSettings!!.shouldAddDate()) {
            var datePrefix = if (fileName.isEmpty()) "" else "$fileName-"
            val startDateString = DateTime().getLocalizedDate(fStartDate, FormatStyle.SHORT)
            val endDateString = DateTime().getLocalizedDate(fEndDate, FormatStyle.SHORT)
            datePrefix += if (startDateString == endDateString) startDateString else "$startDateString-$endDateString"
            fileName = datePrefix
        }
        if (fileName.isEmpty())
            fileName = fContext.getString(R.string.export_worktimes)
        return replaceSpecialCharacters(fileName) + getSuffix()
    }

    /**
     * With the time management add-on active, positive overtime is shown. Otherwise a negative
     * target time is shown, and anything else gives an empty string. Without the add-on, the
     * not-activated text is returned.
     */
    internal fun getOvertimeString(overtime: Int, targetTime: Int): String {
        var overtimeString = ""
        overtimeString = if (AddonConfigurations.isTimeManagementActivatedOrPurchased(fContext)) {
            if (overtime > 0) {
                getOverTimeString(overtime)
            } else if (targetTime < 0) {
                getOverTimeString(targetTime)
            } else {
                ""
            }
        } else {
            fContext.getString(R.string.resultworktimes_notactivated)
        }

        return overtimeString
    }

    internal fun getOverTimeString(minutes: Int): String {
        var overTimeString = TimeFormatter(fContext).getOvertimeStringAsDouble(minutes)
        if (AddonConfigurations.isTimeManagementActivatedOrPurchased(fContext)) {
            if (fExportSettings!!.hasPostfix()) {
                overTimeString = TimeFormatter(fContext).getOvertimeString(minutes)
            }
        } else {
            overTimeString = fContext.getString(R.string.resultworktimes_notactivated)
        }
        return overTimeString
    }

    /**
     * Only the last day group is used. Its range runs from the start of the year of its first item
     * to the end of its last item. The project's work times for that range are reloaded from the
     * database and counted by DaysOffWorkCalculator. An empty list gives 0.0.
     */
    internal fun getAnnualLeaveDays(dailyWorkTimes: List<WorkTimeItems>, projectItem: ProjectItem): Double {
        return if (dailyWorkTimes.isNotEmpty()) {
            val startDateString =
                dailyWorkTimes.last().fWorkTimeItems.first().fStartDate.startOfYear().getDateAsStringLocal()
            val endDateString = dailyWorkTimes.last().fWorkTimeItems.last().fEndDate.getDateAsStringLocal()

            val workTimes =
                SQLHelper(fContext).getWorkTimes(startDateString, endDateString, projectItem.fID)
            val projectProperty = SQLHelper(fContext).getProjectProperty(projectItem.fID)
            val daysOffWorkCalculator = DaysOffWorkCalculator(projectItem, projectProperty)
            val workTimeItems = WorkTimeItems(workTimes)
            daysOffWorkCalculator.calculateLeaveDays(workTimeItems)
        } else {
            0.0
        }
    }

    /**
     * Produces "taken / remaining", where the remaining days are computed from fProjectProperty,
     * the property loaded for fStartDate.
     */
    internal fun getAnnualLeaveDays(annualLeaveDays: Double, projectItem: ProjectItem): String {
        var leaveDaysString = ""
        leaveDaysString = if (AddonConfigurations.isTimeManagementActivatedOrPurchased(fContext)) {
            val calculator = AnnualLeaveDaysCalculator()
            val annualLeaveDaysRemaining = calculator.calculate(projectItem, fProjectProperty)
            clean(annualLeaveDays) + " / " + annualLeaveDaysRemaining
        } else {
            fContext.getString(R.string.resultworktimes_notactivated)
        }
        return leaveDaysString
    }

    /**
     * The list only decides whether anything is computed. Overtime and target time come from the
     * export range and duration, and an empty list yields an empty string.
     */
    internal fun getOvertime(dailyWorkTimes: List<WorkTimeItems>, projectItem: ProjectItem, duration: Int): String {
        var overTimeString = ""
        if (dailyWorkTimes.isNotEmpty()) {
            val overTimeCalculator = OvertimeCalculator(projectItem)
            val overtime =
                overTimeCalculator.calculateOvertimeFor(fStartDate, fEndDate, duration, fContext)
            val targetTime = overTimeCalculator.calculateTargetTimeFor(fStartDate, fEndDate, duration, fContext)
            overTimeString = getOvertimeString(overtime, targetTime)
        }
        return overTimeString
    }

    internal fun createWorkTimeFile(workTimeCSV: String): File {
        val exportFile = createExportFile()
        // Deleting first makes appendText fill an empty file instead of extending an earlier
        // export with the same name.
        exportFile.delete()
        exportFile.createNewFile()
        exportFile.appendText(workTimeCSV)
        return exportFile
    }

    private fun createExportFile(): File {
        val filePath = ContextWrapper(fContext).getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS).toString()
        return File(filePath, createFileName())
    }

    internal fun getSuffix(): String {
        return ".csv"
    }

    /**
     * True when any count is positive; for example, 0, 0.5, 0 counts as a day off.
     */
    internal fun isDayOffWork(leaveDays: Double, sickDays: Double, legalHolidays: Double): Boolean {
        return leaveDays > 0 || sickDays > 0 || legalHolidays > 0
    }
}
