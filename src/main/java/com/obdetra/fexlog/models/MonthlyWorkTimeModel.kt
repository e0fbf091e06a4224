/*
 * Shows one calendar month: the period spans the first to the last day of the month holding
 * fCurrentDate, and overtime counts from a start that OvertimeDates picks inside that month.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.tools.endOfMonth
import com.obdetra.fexlog.tools.startOfMonth
import com.obdetra.fexlog.tools.tomorrow
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.yesterday
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The results of one calendar month, starting with the current month.
 */
class MonthlyWorkTimeModel(context: Context) : PeriodWorkTimeModel(context) {

    override fun getStartDay(): Date = fCurrentDate.startOfMonth()

    override fun getEndDay(): Date = fCurrentDate.endOfMonth()

    override fun switchToNext() {
        // Stepping from the month's end lands in the next month, e.g. from 31 January to 1
        // February; getStartDay and getEndDay then widen that date to the whole month.
        fCurrentDate = getEndDay().tomorrow()
    }

    override fun switchToPrevious() {
        // In the same way, the day before the first lands on the previous month's last day.
        fCurrentDate = getStartDay().yesterday()
    }

    override fun getViewTitle(): String = fContext.getString(R.string.resultworktimes_titlemonth)

    override fun getTitle(): String = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(fCurrentDate)

    override fun getTitleDetails(): String = getDateRangeDetails()

    /**
     * A month has a target with hours per weekday, per week or per month.
     */
    override fun shouldHideOvertime(): Boolean =
        !fProjectItem.hasWorkdays() && !fProjectItem.hasWeekHours() && !fProjectItem.hasMonthHours()

    override fun getOvertimeStartDate(): Date =
        OvertimeDates.getStartDateMonth(getEndDay(), projectID, getStartDay().toLocalString(), getEndDay().toLocalString(), fContext)
}
