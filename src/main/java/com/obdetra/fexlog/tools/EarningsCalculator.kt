package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.WorkTimeItems

/**
 * Earnings of a duration (minutes) at the project's hourly rate, weighted by the work times'
 * percentages, plus their additional earnings; the project's addition is an extra amount per hour.
 */
class EarningsCalculator(private val hourly: Double, private val additional: Double, private val context: Context) {

    fun calculate(duration: Int, workTimeItems: WorkTimeItems): Double {
        return duration / 60.0 * hourly * getPercentageFactor(workTimeItems) +
                workTimeItems.fWorkTimeItems.sumOf { it.fAdditionalEarnings }
    }

    fun calculateAdditional(duration: Int): Double {
        return duration / 60.0 * additional
    }

    /**
     * The entries' percentages weighted by their minutes (worked or hours off); 1.0 without minutes.
     */
    private fun getPercentageFactor(workTimeItems: WorkTimeItems): Double {
        var minutes = 0.0
        var weighted = 0.0
        for (item in workTimeItems.fWorkTimeItems) {
            val itemMinutes = DurationCalculator(context).calculate(item.fStartDate, item.fEndDate) + item.fHoursOffDay
            minutes += itemMinutes
            weighted += itemMinutes * item.fPercentage / 100.0
        }
        return if (minutes > 0) weighted / minutes else 1.0
    }
}
