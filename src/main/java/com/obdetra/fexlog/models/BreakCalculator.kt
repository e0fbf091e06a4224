package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.tools.setTime24
import com.obdetra.fexlog.tools.withoutSeconds
import kotlin.math.max
import kotlin.math.min

/**
 * The break of one day's work times, in minutes: the breaks entered with the entries, plus (with
 * the time management add-on) the part of the work that falls into the break window when breaks
 * are calculated; an enabled automatic break rule whose work duration the day exceeds raises the
 * break to at least its deduction.
 */
class BreakCalculator(private val context: Context) {
    private val fTimeManagement by lazy { AddonConfigurations.isTimeManagementActivatedOrPurchased(context) }
    private val fCalculateBreaks by lazy {
        GeneralConfigurations(context).apply { initialize(); readFromDatabase() }.shouldCalculateBreaks()
    }
    private val fBreakConfigurations by lazy {
        BreakConfigurations(context).apply { initialize(); readFromDatabase() }
    }

    fun calculate(workTimeItems: List<WorkTimeItem>): Int {
        var result = workTimeItems.sumOf { it.fBreak }
        if (!fTimeManagement) return result

        if (fCalculateBreaks) {
            result += workTimeItems.sumOf { getWindowOverlap(it) }
        }

        val worked = workTimeItems.sumOf { minutesBetween(it) }
        var automaticBreak = 0
        for (rule in 0..2) {
            if (fBreakConfigurations.isAutomaticBreakEnabled(rule) && worked > fBreakConfigurations.getAutomaticBreakAfter(rule)) {
                automaticBreak = max(automaticBreak, fBreakConfigurations.getAutomaticBreakDuration(rule))
            }
        }
        return max(result, automaticBreak)
    }

    private fun minutesBetween(workTimeItem: WorkTimeItem): Int {
        val minutes = (workTimeItem.fEndDate.withoutSeconds().time - workTimeItem.fStartDate.withoutSeconds().time) / 60000
        return max(0L, minutes).toInt()
    }

    /**
     * Minutes of the entry that lie between break at and break until on the entry's start day.
     */
    private fun getWindowOverlap(workTimeItem: WorkTimeItem): Int {
        val breakAt = fBreakConfigurations.breakAt
        val breakUntil = fBreakConfigurations.breakUntil
        val windowStart = workTimeItem.fStartDate.setTime24(breakAt / 60, breakAt % 60, 0, 0)!!.time
        val windowEnd = workTimeItem.fStartDate.setTime24(breakUntil / 60, breakUntil % 60, 0, 0)!!.time
        val start = max(workTimeItem.fStartDate.withoutSeconds().time, windowStart)
        val end = min(workTimeItem.fEndDate.withoutSeconds().time, windowEnd)
        return if (end > start) ((end - start) / 60000).toInt() else 0
    }
}
