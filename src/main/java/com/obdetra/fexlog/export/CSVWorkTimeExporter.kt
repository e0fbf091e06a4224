/*
 * Builds a CSV text of one project's work times and, through exportWorkTime, passes it to
 * createWorkTimeFile to get a File. createWorkTime writes a header row and then picks a row
 * builder from the export settings. With cumulation on, createDailyWorkTimes writes one row per
 * day. Otherwise createAllWorkTimes writes one row per entry. The only-work-times setting decides
 * whether the day groups come from the filtered entries or from the range fStartDate to fEndDate.
 * Each builder adds its raw numbers into running totals and writes an "overall" row, and
 * getOverallString then adds a "total" row with overtime up to fCurrentDate and the annual leave.
 */
package com.obdetra.fexlog.export

import android.content.Context

import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.BreakCalculator
import com.obdetra.fexlog.models.OvertimeDates
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.tools.asEmptyString
import com.obdetra.fexlog.tools.clean
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.DaysOffWorkCalculator
import com.obdetra.fexlog.tools.DurationCalculator
import com.obdetra.fexlog.tools.EarningsCalculator
import com.obdetra.fexlog.tools.ExpendituresCalculator
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.localCurrency
import com.obdetra.fexlog.tools.roundTwoDecimalsDot

import java.io.File
import java.time.format.FormatStyle

class CSVWorkTimeExporter : WorkTimeExporter {

    constructor(context: Context, projectID: Int) : super(context, projectID)

    /**
     * Takes an explicit list of entries in addition to the context and project ID, and hands all
     * three to the superclass constructor.
     */
    constructor(context: Context, projectID: Int, workTimeItems: List<WorkTimeItem>) : super(context, projectID, workTimeItems)

    /**
     * The whole CSV text is built in memory first, and only then is it handed to
     * createWorkTimeFile, whose File is returned.
     */
    internal fun exportWorkTime(): File {
        return createWorkTimeFile(createWorkTime())
    }

    internal fun createWorkTime(): String {
        // Exports the entries and project held by the exporter itself rather than ones passed in.
        return createWorkTime(fWorkTimeItems, fProjectItem)
    }

    internal fun createWorkTime(workTimes: List<WorkTimeItem>, projectItem: ProjectItem): String {
        var csvString = createWorkTimeHeader()
        val earningsCalculator = EarningsCalculator(projectItem.fHourly, projectItem.fAdditional, fContext)
        // These filtered day groups are used only by the two only-work-times branches. The other
        // branches regroup the entries for the fStartDate to fEndDate range through getDailyFor or
        // getAllFor.
        val dailyWorkTimes = WorkTimeItems(workTimes).filtered.getDaily()
        // Because of the safe call followed by !!, this throws a NullPointerException when the
        // export settings object is null, so the settings must be set before calling. If
        // cumulation is on, one row per day is written, otherwise one row per entry.
        csvString += if (fExportSettings?.shouldCumulate()!!) {
            if(fExportSettings?.shouldExportOnlyWorkTimes()!!) {
                createDailyWorkTimes(dailyWorkTimes, earningsCalculator, projectItem)
            } else {
                createDailyWorkTimes(WorkTimeItems(workTimes).filtered.getDailyFor(fStartDate, fEndDate), earningsCalculator, projectItem)
            }
        } else {
            if(fExportSettings?.shouldExportOnlyWorkTimes()!!) {
                createAllWorkTimes(dailyWorkTimes, earningsCalculator, projectItem)
            } else {
                createAllWorkTimes(WorkTimeItems(workTimes).filtered.getAllFor(fStartDate, fEndDate), earningsCalculator, projectItem)
            }
        }
        return csvString
    }

    internal fun createWorkTimeHeader() : String {
        var header = ""
        val days = fContext.getString(R.string.csvexport_day)
        val date = fContext.getString(R.string.csvexport_date)
        val start = fContext.getString(R.string.csvexport_start)
        val end = fContext.getString(R.string.csvexport_end)
        val projectId = fContext.getString(R.string.csvexport_projectid)
        val duration = fContext.getString(R.string.csvexport_duration)
        val overtime = fContext.getString(R.string.csvexport_overtime)
        val breaks = fContext.getString(R.string.csvexport_break)
        val earnings = fContext.getString(R.string.csvexport_earnings)
        val expenditures = fContext.getString(R.string.csvexport_expenditures)
        val notes = fContext.getString(R.string.csvexport_notes)
        val offdaysLeave = fContext.getString(R.string.csvexport_leavedays)
        val offDaysSick = fContext.getString(R.string.csvexport_sickdays)
        val offDaysLegalHoliday = fContext.getString(R.string.csvexport_legalholidays)
        val offUnknownHoliday = fContext.getString(R.string.csvexport_unknownoffdays)
        val offFreeTimeCompensation = fContext.getString(R.string.csvexport_freetimecompensation)
        val yearlyLegalHolidays = fContext.getString(R.string.csvexport_overalllegalholidays)
        // A null separator makes the delimiter!! in the next line throw, so the header is never
        // produced without a separator.
        val delimiter = fExportSettings?.getSeparator()
        // Together with the two appends below, the header has 17 columns: day, date, start, end,
        // project, duration, overtime, break, earnings, expenditures, notes, four day-off kinds,
        // free-time compensation and yearly legal holidays. Every row builder below follows this
        // order.
        header += "$days$delimiter$date$delimiter$start$delimiter$end${delimiter!!}$projectId$delimiter$duration$delimiter$overtime"
        header += "$delimiter$breaks$delimiter$earnings$delimiter$expenditures$delimiter$notes$delimiter$offdaysLeave"
        header += "$delimiter$offDaysSick$delimiter$offDaysLegalHoliday$delimiter$offUnknownHoliday$delimiter$offFreeTimeCompensation$delimiter$yearlyLegalHolidays\n"
        return header
    }

    /**
     * Writes one row per entry, with each day's entries kept together. It then writes an "overall"
     * row built from the summed raw values, followed by the total row from getOverallString.
     */
    internal fun createAllWorkTimes(dailyWorkTimes: List<WorkTimeItems>, earningsCalculator: EarningsCalculator, projectItem: ProjectItem): String {
        var csvString = ""
        val delimiter = fExportSettings?.getSeparator()
        var totalWorkingtime = 0
        var totalBreaks = 0
        var totalEarnings = 0.0
        var totalExpenditures = 0.0
        var overallLeaveDays = 0.0
        var overallSickDays = 0.0
        var overallLegalHolidays = 0.0
        var overallUnknownOffDays = 0.0
        var overallFreeTimeCompensation = 0.0
        for (daily in dailyWorkTimes) {
            // Puts an empty line in front of each day's group, so the days are separated in the
            // file.
            csvString += "\n"
            // Breaks are computed for the whole day group, not for each entry. They are added to
            // totalBreaks only once, after the day's entries, and the entry rows leave the break
            // column empty.
            val dailyBreak = BreakCalculator(fContext).calculate(daily.fWorkTimeItems)

            for (workTime in daily.fWorkTimeItems) {

                // Each calculator gets the entry wrapped in a one-element list, so every value in
                // this row covers only this entry.
                val duration = DurationCalculator(projectItem, fContext).calculate(mutableListOf(workTime))
                var durationString = getTimeString(duration)
                var time = DateTime().getLocalizedTime(workTime.fStartDate, FormatStyle.SHORT)
                var endTime = DateTime().getLocalizedTime(workTime.fEndDate, FormatStyle.SHORT)
                var endTimeAppendix = fContext.getString(R.string.resultworktimes_oclock)
                val date = DateTime().getLocalizedDate(workTime.fStartDate, FormatStyle.SHORT)
                val weekDay = DateTime().getLocalizedWeekDay(workTime.fStartDate)
                var earnings = "${String().roundTwoDecimalsDot(earningsCalculator.calculate(duration, WorkTimeItems(mutableListOf(workTime))))} ${String().localCurrency()}"
                var expenditures = "${String().roundTwoDecimalsDot(ExpendituresCalculator().calculate(WorkTimeItems(mutableListOf(workTime))))} ${String().localCurrency()}"
                val offDaysLeave = DaysOffWorkCalculator(fProjectItem).calculateLeaveDays(WorkTimeItems(mutableListOf(workTime)))
                val offDaysSick = DaysOffWorkCalculator(fProjectItem).calculateSickDays(WorkTimeItems(mutableListOf(workTime)))
                val offDaysLegalHoliday = DaysOffWorkCalculator(fProjectItem).calculateLegalHolidays(WorkTimeItems(mutableListOf(workTime)))
                val offUnknownOffDays = DaysOffWorkCalculator(fProjectItem).calculateUnknownOffDays(WorkTimeItems(mutableListOf(workTime)))
                val offFreeTimeCompensation = DaysOffWorkCalculator(fProjectItem).calculateFreeTimeCompensation(WorkTimeItems(mutableListOf(workTime)))

                // Days off work have no start and end time
                if (isDayOffWork(offDaysLeave, offDaysSick, offDaysLegalHoliday)) {
                    time = ""
                    endTime = ""
                    endTimeAppendix = ""
                }

                // This check runs after the day-off check, so an invalid day off also loses its
                // duration, earnings and expenditures. The blanking only changes the printed
                // strings.
                if (!workTime.isValid()) {
                    durationString = ""
                    time = ""
                    endTime = ""
                    endTimeAppendix = ""
                    earnings = ""
                    expenditures = ""
                }

                // Going by the header, the duration (written with a leading space) is followed by
                // two empty fields for overtime and breaks, and then by earnings and expenditures.
                csvString += "$weekDay$delimiter$date$delimiter$time$endTimeAppendix$delimiter$endTime$endTimeAppendix$delimiter${projectItem.fName}$delimiter ${durationString}$delimiter$delimiter$delimiter${earnings}$delimiter$expenditures$delimiter"
                // Notes are wrapped in quotes, with their own quotes doubled, so the separator, a
                // quote or a line break can appear inside a note without splitting the column.
                csvString += "\"${workTime.fNotes.replace("\"", "\"\"")}\"$delimiter${asEmptyString(offDaysLeave)}$delimiter${asEmptyString(offDaysSick)}$delimiter${asEmptyString(offDaysLegalHoliday)}$delimiter${asEmptyString(offUnknownOffDays)}$delimiter${asEmptyString(offFreeTimeCompensation)}$delimiter"
                csvString += "\n"

                // The totals add the raw numbers, not the strings, so an entry whose columns were
                // blanked above still counts in the overall row.
                totalWorkingtime += duration
                totalEarnings += earningsCalculator.calculate(duration, WorkTimeItems(mutableListOf(workTime)))
                totalExpenditures += ExpendituresCalculator().calculate(WorkTimeItems(mutableListOf(workTime)))

                overallLeaveDays += offDaysLeave
                overallSickDays += offDaysSick
                overallLegalHolidays += offDaysLegalHoliday
                overallUnknownOffDays += offUnknownOffDays
                overallFreeTimeCompensation += offFreeTimeCompensation
            }

            totalBreaks += dailyBreak
        }

        // The overtime for the whole export is taken from the summed duration of all exported
        // groups, not from per-entry values.
        val overtime = getOvertime(dailyWorkTimes, projectItem, totalWorkingtime)
        // Earnings and expenditures are rounded once after summing, not per row.
        val earnings = "${String().roundTwoDecimalsDot(totalEarnings)} ${localeCurrencyUnit}"
        val expenditures = "${String().roundTwoDecimalsDot(totalExpenditures)} ${localeCurrencyUnit}"
        // Together with the newline that ends the last entry row, this leaves an empty line before
        // the overall row.
        csvString += "\n"
        // The label followed by five separators puts the summed duration in column 6, under the
        // duration header. The doubled separator in the next line leaves the notes column empty,
        // so the day-off sums line up with their headers.
        csvString += "\n${fContext.getString(R.string.csvexport_overall)}${delimiter!!}${delimiter}${delimiter}${delimiter}${delimiter}${getTimeString(totalWorkingtime)}$delimiter$overtime$delimiter"
        csvString += "${getTimeString(totalBreaks)}$delimiter$earnings$delimiter$expenditures$delimiter$delimiter${clean(overallLeaveDays)}$delimiter${clean(overallSickDays)}"
        csvString += "$delimiter${clean(overallLegalHolidays)}$delimiter${clean(overallUnknownOffDays)}$delimiter${clean(overallFreeTimeCompensation)}$delimiter\n"
        // The total row always comes after the overall row.
        csvString += getOverallString(dailyWorkTimes, earningsCalculator, projectItem)
        return csvString
    }

    /**
     * Writes one row per day group, using cumulated values. Unlike the per-entry rows, these rows
     * fill the overtime and break columns.
     */
    internal fun createDailyWorkTimes(dailyWorkTimes: List<WorkTimeItems>, earningsCalculator: EarningsCalculator, projectItem: ProjectItem): String {
        var csvString = ""
        val delimiter = fExportSettings?.getSeparator()
        var totalWorkingtime = 0
        var totalBreaks = 0
        var totalEarnings = 0.0
        var totalExpenditures = 0.0
        var overallLeaveDays = 0.0
        var overallSickDays = 0.0
        var overallLegalHolidays = 0.0
        var overallUnknownOffDays = 0.0
        var overallFreeTimeCompensation = 0.0
        for (daily in dailyWorkTimes) {
            // The start column comes from the day's first entry and the end column from its last
            // entry, so any gaps between entries do not show in the row.
            val firstDailyWorkTime = daily.dailyStartWorkTime
            val lastDailyOffWorkTime = daily.dailyEndWorkTime

            // The duration covers all of the day's entries together, and the same value feeds the
            // overtime calculation, the earnings and the totals.
            val duration = DurationCalculator(projectItem, fContext).calculate(daily.fWorkTimeItems)
            var durationString = getTimeString(duration)
            var time = DateTime().getLocalizedTime(firstDailyWorkTime.fStartDate, FormatStyle.SHORT)
            var endTime = DateTime().getLocalizedTime(lastDailyOffWorkTime.fEndDate, FormatStyle.SHORT)
            val overtimeCalculator = OvertimeCalculator(projectItem)
            // The day's overtime is computed from the first entry's start date and the day's
            // duration, and is formatted together with the target time for that date.
            val overtime = getOvertimeString(overtimeCalculator.calculateOvertime(firstDailyWorkTime.fStartDate, duration), overtimeCalculator.calculateTargetTime(firstDailyWorkTime.fStartDate, duration))
            var endTimeAppendix = clockUnit
            val date = DateTime().getLocalizedDate(firstDailyWorkTime.fStartDate, FormatStyle.SHORT)
            val weekDay = DateTime().getLocalizedWeekDay(firstDailyWorkTime.fStartDate)
            val dailyBreak = BreakCalculator(fContext).calculate(daily.fWorkTimeItems)

            var breaks = getTimeString(dailyBreak)
            var earnings = "${String().roundTwoDecimalsDot(earningsCalculator.calculate(duration, daily))} ${localeCurrencyUnit}"
            var expenditures = "${String().roundTwoDecimalsDot(ExpendituresCalculator().calculate(daily))} ${String().localCurrency()}"

            val offDaysLeave = DaysOffWorkCalculator(fProjectItem).calculateLeaveDays(daily)
            val offDaysSick = DaysOffWorkCalculator(fProjectItem).calculateSickDays(daily)
            val offDaysLegalHoliday = DaysOffWorkCalculator(fProjectItem).calculateLegalHolidays(daily)
            val offUnknownOffDays = DaysOffWorkCalculator(fProjectItem).calculateUnknownOffDays(daily)
            val offFreeTimeCompensation = DaysOffWorkCalculator(fProjectItem).calculateFreeTimeCompensation(daily)

            // Days off work have no start and end time
            if (isDayOffWork(offDaysLeave, offDaysSick, offDaysLegalHoliday)) {
                time = ""
                endTime = ""
                endTimeAppendix = ""
            }

            // Only the validity of the day's first entry decides whether the whole row is blanked.
            // When it is, the break column is blanked as well.
            if (!firstDailyWorkTime.isValid()) {
                durationString = ""
                time = ""
                endTime = ""
                endTimeAppendix = ""
                breaks = ""
                earnings = ""
                expenditures = ""
            }

            // Both this row and the day-off check use the first entry's date for the week day and
            // date columns.
            csvString += "$weekDay${delimiter!!}$date$delimiter$time$endTimeAppendix$delimiter$endTime$endTimeAppendix$delimiter${projectItem.fName}$delimiter $durationString$delimiter" +
                    "$overtime$delimiter$breaks$delimiter$earnings$delimiter$expenditures$delimiter"
            // The notes combined for the day are quoted the same way as the per-entry notes, so
            // separators or quotes inside them stay in one column.
            csvString += "\"${daily.notes.replace("\"", "\"\"")}\"$delimiter${asEmptyString(offDaysLeave)}$delimiter${asEmptyString(offDaysSick)}$delimiter${asEmptyString(offDaysLegalHoliday)}$delimiter${asEmptyString(offUnknownOffDays)}$delimiter${asEmptyString(offFreeTimeCompensation)}$delimiter"
            csvString += "\n"

            totalWorkingtime += duration
            // Here the break is added once per day, in the same place as the other sums.
            totalBreaks += dailyBreak
            totalEarnings += earningsCalculator.calculate(duration, daily)
            totalExpenditures += ExpendituresCalculator().calculate(daily)

            overallLeaveDays += offDaysLeave
            overallSickDays += offDaysSick
            overallLegalHolidays += offDaysLegalHoliday
            overallUnknownOffDays += offUnknownOffDays
            overallFreeTimeCompensation += offFreeTimeCompensation
        }

        val overtime = getOvertime(dailyWorkTimes, projectItem, totalWorkingtime)
        val earnings = "${String().roundTwoDecimalsDot(totalEarnings)} ${localeCurrencyUnit}"
        val expenditures = "${String().roundTwoDecimalsDot(totalExpenditures)} ${localeCurrencyUnit}"
        // As in the per-entry overall row, five separators put the summed duration in column 6.
        // Here it is written with a leading space, the same as the duration in the daily rows.
        csvString += "\n${fContext.getString(R.string.csvexport_overall)}${delimiter!!}${delimiter}${delimiter}${delimiter}${delimiter} ${getTimeString(totalWorkingtime)}$delimiter$overtime$delimiter"
        csvString += "${getTimeString(totalBreaks)}$delimiter$earnings$delimiter$expenditures$delimiter$delimiter${clean(overallLeaveDays)}$delimiter"
        csvString += "${clean(overallSickDays)}$delimiter${clean(overallLegalHolidays)}$delimiter${clean(overallUnknownOffDays)}$delimiter${clean(overallFreeTimeCompensation)}$delimiter\n"
        csvString += getOverallString(dailyWorkTimes, earningsCalculator, projectItem)
        return csvString
    }

    /**
     * Builds the last line of the export: the overtime balance up to fCurrentDate and the annual
     * leave left over.
     */
    internal fun getOverallString(dailyWorkTimes: List<WorkTimeItems>, earningsCalculator: EarningsCalculator, projectItem: ProjectItem): String {
        // This uses the exporter's own fWorkTimeItems rather than the exported day groups, so the
        // overtime covers all filtered entries up to fCurrentDate, whatever range was selected.
        val workTimesUntilEnd = WorkTimeItems(fWorkTimeItems).filtered
        // The result of this overload is passed to the second getAnnualLeaveDays overload in the
        // return line, and that result fills the last column.
        val availableAnnualLeave = getAnnualLeaveDays(dailyWorkTimes, projectItem)
        val delimiter = fExportSettings?.getSeparator()
        val overtime = getOverTimeString(OvertimeDates.getOvertimeUntilNow(fCurrentDate, projectItem, workTimesUntilEnd, false, fContext))

        // The label, five separators, a space and one more separator put the overtime in column 7.
        // Ten more separators then put the annual leave in column 17, under the yearly legal
        // holidays header.
        return "\n${fContext.getString(R.string.csvexport_total)}${delimiter!!}${delimiter}${delimiter}${delimiter}${delimiter} ${delimiter}${overtime}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${delimiter}${getAnnualLeaveDays(availableAnnualLeave, projectItem)}\n"
    }
}
