package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.DaysOffWorkCalculator
import com.obdetra.fexlog.tools.EarningsCalculator
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.clean
import com.obdetra.fexlog.tools.localCurrency
import com.obdetra.fexlog.tools.roundTwoDecimalsDot
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.withoutTime
import java.time.format.FormatStyle
import java.util.Date

/**
 * What the day, week and month models share: the project, the shown date and the totals of the
 * period from getStartDay to getEndDay, read from the database on every call.
 */
abstract class PeriodWorkTimeModel(protected val fContext: Context) : WorkTimeModelInterface {

    /**
     * A date inside the shown period; paging moves it by one period.
     */
    protected var fCurrentDate: Date = Date()
    protected var fProjectItem: ProjectItem = ProjectItem()

    override fun set(workTimeModel: WorkTimeModel, projectItem: ProjectItem) {
        fProjectItem = projectItem
    }

    override fun getCurrentDay(): Date = fCurrentDate

    protected val projectID: Int
        get() = fProjectItem.fID

    protected fun getWorkTimes(): WorkTimeItems =
        WorkTimeItems(SQLHelper(fContext).getWorkTimes(getStartDay().toLocalString(), getEndDay().toLocalString(), projectID))

    /**
     * True while the period holds today: only then the running work time counts.
     */
    protected fun containsToday(): Boolean {
        val today = Date().withoutTime()
        return getStartDay().withoutTime() <= today && getEndDay().withoutTime() >= today
    }

    /**
     * The overtime counts from the period's start, or from the project's first entry when that
     * lies inside the period, up to the period's end.
     */
    protected open fun getOvertimeStartDate(): Date = getStartDay()

    protected fun getDateRangeDetails(): String {
        val dateTime = DateTime()
        return "${dateTime.getLocalizedDate(getStartDay(), FormatStyle.MEDIUM)} - ${dateTime.getLocalizedDate(getEndDay(), FormatStyle.MEDIUM)}"
    }

    override fun getDuration(): Int {
        val additionalDuration = if (containsToday()) WorkTimeHandler(fContext).getAdditionalDuration(projectID) else 0
        return SQLHelper(fContext).getDuration(getStartDay().toLocalString(), getEndDay().toLocalString(), projectID) + additionalDuration
    }

    override fun getBreakValue(): String {
        val breakDuration = SQLHelper(fContext).getBreak(getStartDay().toLocalString(), getEndDay().toLocalString(), projectID)
        return TimeFormatter(fContext).getTimerStringWithUnits(breakDuration)
    }

    override fun getOvertimeValue(duration: Int): Int =
        OvertimeCalculator(fProjectItem).calculateOvertimeFor(getOvertimeStartDate(), getEndDay(), duration, fContext)

    override fun getTargetTimeValue(duration: Int): Int =
        OvertimeCalculator(fProjectItem).calculateTargetTimeFor(getOvertimeStartDate(), getEndDay(), duration, fContext)

    override fun getOvertimeValueString(duration: Int): String =
        TimeFormatter(fContext).getOvertimeStringWithUnits(getOvertimeValue(duration))

    override fun getTargetTimeValueString(duration: Int): String =
        TimeFormatter(fContext).getOvertimeStringWithUnits(getTargetTimeValue(duration))

    /**
     * The overtime of the year up to the period's end, or up to now while the period holds today.
     */
    override fun getOverallOvertimeValue(duration: Int): Int =
        OvertimeDates.getOvertimeUntilNow(Date(), fProjectItem, getWorkTimes(), true, fContext)

    override fun getOverallOvertimeValueString(duration: Int): String =
        TimeFormatter(fContext).getOvertimeStringWithUnits(getOverallOvertimeValue(duration))

    override fun getEarningsValue(duration: Int): String {
        val earnings = EarningsCalculator(fProjectItem.fHourly, fProjectItem.fAdditional, fContext).calculate(duration, getWorkTimes())
        return "${String().roundTwoDecimalsDot(earnings)} ${String().localCurrency()}"
    }

    override fun getAdditionValue(duration: Int): String {
        val addition = EarningsCalculator(fProjectItem.fHourly, fProjectItem.fAdditional, fContext).calculateAdditional(duration)
        return "${String().roundTwoDecimalsDot(addition)} ${String().localCurrency()}"
    }

    /**
     * Leave days, sick days, public holidays and other off days of the period, e.g. "2" or "1.5".
     */
    override fun getDaysOffWork(): String {
        val workTimes = getWorkTimes()
        val calculator = DaysOffWorkCalculator(fProjectItem)
        return clean(calculator.calculateLeaveDays(workTimes) + calculator.calculateSickDays(workTimes) +
                calculator.calculateLegalHolidays(workTimes) + calculator.calculateUnknownOffDays(workTimes))
    }
}
