package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WeekStartConfigurations
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Overtime and missing hours (target time) in minutes against the project's target: the sum of
 * its daily hours, or its weekly total per started week (weeks begin on the configured week
 * start), or its monthly total per started month. Overtime is the positive excess, target time
 * the negative shortfall; each is 0 otherwise.
 */
class OvertimeCalculator(private val projectItem: ProjectItem) {

    fun calculateOvertimeFor(startDate: Date, endDate: Date, duration: Int, context: Context): Int {
        return max(0, duration - getTargetFor(startDate, endDate, context))
    }

    fun calculateTargetTimeFor(startDate: Date, endDate: Date, duration: Int, context: Context): Int {
        return min(0, duration - getTargetFor(startDate, endDate, context))
    }

    /**
     * A single day has a target only with daily hours; for weekly or monthly totals it is 0.
     */
    fun calculateOvertime(date: Date, duration: Int): Int {
        return if (projectItem.hasWorkdays()) max(0, duration - projectItem.getWorkHours(date)) else 0
    }

    fun calculateTargetTime(date: Date, duration: Int): Int {
        return if (projectItem.hasWorkdays()) min(0, duration - projectItem.getWorkHours(date)) else 0
    }

    private fun getTargetFor(startDate: Date, endDate: Date, context: Context): Int {
        val first = startDate.withoutTime()
        val last = endDate.withoutTime()
        if (last < first) return 0
        return when {
            projectItem.hasWorkdays() -> {
                var target = 0
                val calendar = Calendar.getInstance()
                calendar.time = first
                while (!calendar.time.after(last)) {
                    target += projectItem.getWorkHours(calendar.time)
                    calendar.add(Calendar.DATE, 1)
                }
                target
            }
            projectItem.hasWeekHours() -> getWeekCount(first, last, context) * projectItem.fHoursWeek
            projectItem.hasMonthHours() -> Date().getMonthCount(first, last) * projectItem.fHoursMonth
            else -> 0
        }
    }

    private fun getWeekCount(first: Date, last: Date, context: Context): Int {
        val weekStart = WeekStartConfigurations.getWeekDay(context)
        var count = 0
        val calendar = Calendar.getInstance()
        calendar.time = first.startOfWeek(weekStart)
        while (!calendar.time.after(last)) {
            count += 1
            calendar.add(Calendar.DATE, 7)
        }
        return count
    }
}
