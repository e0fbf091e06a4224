package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItems

/**
 * The earnings circle: earnings of the duration with the project's rate; full as soon as there
 * are earnings.
 */
class EarningsCircleHandler(private val projectItem: ProjectItem, private val context: Context) {

    private fun getEarnings(workTimeItems: WorkTimeItems, duration: Int): Double {
        return EarningsCalculator(projectItem.fHourly, projectItem.fAdditional, context).calculate(duration, workTimeItems)
    }

    fun getEarningsValue(workTimeItems: WorkTimeItems, duration: Int): Double {
        return CircleProgressCalculator(0.0).getProgress(getEarnings(workTimeItems, duration))
    }

    fun getEarningsString(workTimeItems: WorkTimeItems, duration: Int): String {
        return "${"".roundTwoDecimalsDot(getEarnings(workTimeItems, duration))} ${"".localCurrency()}"
    }
}
