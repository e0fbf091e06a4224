/*
 * Shows one calendar day: the period runs from the beginning to the end of fCurrentDate, and
 * paging moves that date by one day. The overtime and target are worked out by OvertimeCalculator
 * for that single date, not over a date range as in the base class.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.beginning
import com.obdetra.fexlog.tools.ending
import com.obdetra.fexlog.tools.tomorrow
import com.obdetra.fexlog.tools.yesterday
import java.time.format.FormatStyle
import java.util.Date

/**
 * The results of one day, starting with today.
 */
class DailyWorkTimeModel(context: Context) : PeriodWorkTimeModel(context) {

    override fun getStartDay(): Date = fCurrentDate.beginning()

    override fun getEndDay(): Date = fCurrentDate.ending()

    override fun switchToNext() {
        fCurrentDate = fCurrentDate.tomorrow()
    }

    override fun switchToPrevious() {
        fCurrentDate = fCurrentDate.yesterday()
    }

    override fun getViewTitle(): String = fContext.getString(R.string.resultworktimes_titleday)

    /**
     * The title is the medium-style localized date; the weekday goes in the details line instead.
     */
    override fun getTitle(): String = DateTime().getLocalizedDate(fCurrentDate, FormatStyle.MEDIUM)

    override fun getTitleDetails(): String = DateTime().getLocalizedWeekDay(fCurrentDate)

    /**
     * A day has a target only when the project sets hours per weekday.
     */
    override fun shouldHideOvertime(): Boolean = !fProjectItem.hasWorkdays()

    /**
     * Both overrides bypass getOvertimeStartDate, so the project's first entry plays no part in a
     * single day's overtime or target.
     */
    override fun getOvertimeValue(duration: Int): Int =
        OvertimeCalculator(fProjectItem).calculateOvertime(fCurrentDate, duration)

    override fun getTargetTimeValue(duration: Int): Int =
        OvertimeCalculator(fProjectItem).calculateTargetTime(fCurrentDate, duration)
}
