/*
 * Both generateFromTo overloads show an off-day label only when the entry, or every entry of the
 * day, has equal start and end, so an off day with times shows its times instead. The private
 * generateFromTo formats both ends in the short localized time style through DateTime, and
 * generateOffDay picks the label text.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import java.time.format.FormatStyle

/**
 * The texts of a result row: "08:00 - 16:30" (the end left open while running), the kind of an
 * off day, and the weekday with the date.
 */
class ResultDayGenerator(private val context: Context) {

    fun generateFromTo(workTimeItems: WorkTimeItems): String {
        val first = workTimeItems.dailyStartWorkTime
        val last = workTimeItems.dailyEndWorkTime
        val offDay = workTimeItems.fWorkTimeItems.firstOrNull { it.isNonWorkDayInvalid() || it.isFreeTimeCompensation() }
        // The label is shown only when every entry is zero-length; a single timed entry makes the
        // row show the range from dailyStartWorkTime's start to dailyEndWorkTime's end.
        if (offDay != null && workTimeItems.fWorkTimeItems.all { it.fStartDate == it.fEndDate }) {
            return generateOffDay(offDay)
        }
        return generateFromTo(first.fStartDate, last.fEndDate)
    }

    fun generateFromTo(workTimeItem: WorkTimeItem): String {
        if ((workTimeItem.isNonWorkDayInvalid() || workTimeItem.isFreeTimeCompensation()) && workTimeItem.fStartDate == workTimeItem.fEndDate) {
            return generateOffDay(workTimeItem)
        }
        return generateFromTo(workTimeItem.fStartDate, workTimeItem.fEndDate)
    }

    fun generateWeekday(workTimeItem: WorkTimeItem): String {
        val dateTime = DateTime()
        return "${dateTime.getLocalizedWeekDay(workTimeItem.fStartDate)}, ${dateTime.getLocalizedDate(workTimeItem.fStartDate, FormatStyle.SHORT)}"
    }

    private fun generateFromTo(startDate: java.util.Date, endDate: java.util.Date): String {
        val dateTime = DateTime()
        val start = dateTime.getLocalizedTime(startDate, FormatStyle.SHORT)
        // A running work time is read back with its end equal to its start
        val end = if (endDate == startDate) "" else dateTime.getLocalizedTime(endDate, FormatStyle.SHORT)
        return "$start - $end"
    }

    private fun generateOffDay(workTimeItem: WorkTimeItem): String {
        return context.getString(
            when {
                workTimeItem.fLeaveDay -> R.string.csvexport_leavedays
                workTimeItem.fSickDay -> R.string.csvexport_sickdays
                workTimeItem.fLegalHoliday -> R.string.csvexport_legalholidays
                workTimeItem.isFreeTimeCompensation() -> R.string.csvexport_freetimecompensation
                else -> R.string.csvexport_unknownoffdays
            }
        )
    }
}
