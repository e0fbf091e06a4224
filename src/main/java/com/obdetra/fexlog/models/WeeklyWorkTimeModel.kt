/*
 * Shows one week whose bounds come from getStartOfWeek and getEndOfWeek using the configured week
 * start, so changing that setting moves the period. Overtime counts from a start that
 * OvertimeDates picks within the week.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.tools.getEndOfWeek
import com.obdetra.fexlog.tools.getStartOfWeek
import com.obdetra.fexlog.tools.tomorrow
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.weekOfYear
import com.obdetra.fexlog.tools.yesterday
import java.util.Date

/**
 * The results of one week, from the configured start of week, starting with the current week.
 */
class WeeklyWorkTimeModel(context: Context) : PeriodWorkTimeModel(context) {

    override fun getStartDay(): Date = fCurrentDate.getStartOfWeek(fContext)

    override fun getEndDay(): Date = fCurrentDate.getEndOfWeek(fContext)

    /**
     * Paging steps one day past either bound, so the new date lies in the neighbouring week
     * whatever the week start is.
     */
    override fun switchToNext() {
        fCurrentDate = getEndDay().tomorrow()
    }

    override fun switchToPrevious() {
        fCurrentDate = getStartDay().yesterday()
    }

    override fun getViewTitle(): String = fContext.getString(R.string.resultworktimes_titleweek)

    /**
     * The week number is taken from the week's first day.
     */
    override fun getTitle(): String = fContext.getString(R.string.resultworktimes_calendarweek, getStartDay().weekOfYear())

    override fun getTitleDetails(): String = getDateRangeDetails()

    /**
     * A week has a target with hours per weekday or per week.
     */
    override fun shouldHideOvertime(): Boolean = !fProjectItem.hasWorkdays() && !fProjectItem.hasWeekHours()

    override fun getOvertimeStartDate(): Date =
        OvertimeDates.getStartDateWeek(getEndDay(), projectID, getStartDay().toLocalString(), getEndDay().toLocalString(), fContext)
}
