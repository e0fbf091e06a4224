package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.BreakCalculator
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import java.util.Date
import kotlin.math.max

/**
 * Durations in minutes. A list of work times gives per day the worked minutes less the day's
 * break (BreakCalculator), plus the hours of paid off days: the entry's hours off, or else the
 * project's target of that day (half of it for a half day).
 */
class DurationCalculator {
    private val fContext: Context
    private var fProjectItem: ProjectItem? = null
    private val fBreakCalculator by lazy { BreakCalculator(fContext) }

    constructor(context: Context) {
        fContext = context
    }

    constructor(projectID: Int, context: Context) {
        fContext = context
        fProjectItem = SQLHelper(context).getProjectItem(projectID)
    }

    constructor(projectItem: ProjectItem, context: Context) {
        fContext = context
        fProjectItem = projectItem
    }

    /**
     * Whole minutes from start to end (seconds ignored); 0 when a date is missing or the end lies
     * before the start.
     */
    fun calculate(startDate: Date?, endDate: Date?): Int {
        if (startDate == null || endDate == null) return 0
        val minutes = (endDate.withoutSeconds().time - startDate.withoutSeconds().time) / 60000
        return max(0L, minutes).toInt()
    }

    fun calculate(workTimeItems: List<WorkTimeItem>): Int {
        var result = 0
        for (daily in WorkTimeItems(workTimeItems).getDaily()) {
            val worked = daily.fWorkTimeItems.sumOf { calculate(it.fStartDate, it.fEndDate) }
            val breakDuration = fBreakCalculator.calculate(daily.fWorkTimeItems)
            result += max(0, worked - breakDuration) + daily.fWorkTimeItems.sumOf { getOffDayDuration(it) }
        }
        return result
    }

    private fun getOffDayDuration(workTimeItem: WorkTimeItem): Int {
        if (!workTimeItem.isNonWorkDayInvalid() || workTimeItem.isUnpaid()) return 0
        if (workTimeItem.fHoursOffDay > 0) return workTimeItem.fHoursOffDay
        val projectItem = fProjectItem ?: return 0
        val hours = if (projectItem.hasWorkdays()) projectItem.getWorkHours(workTimeItem.fStartDate) else projectItem.fHoursDefault
        return if (workTimeItem.isHalfDayOff()) hours / 2 else hours
    }
}
