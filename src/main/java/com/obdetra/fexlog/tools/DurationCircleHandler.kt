package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.ProjectItem
import java.util.Date

/**
 * The duration circle: the duration since startDate against the project's target from startDate
 * until today (until the end of startDate's year for a past year).
 */
class DurationCircleHandler(private val projectItem: ProjectItem, private val context: Context) {

    fun getDurationValue(duration: Int, startDate: Date): Double {
        val endDate = if (startDate.getYEAR() == Date().getYEAR()) Date() else startDate.endOfYear()
        val calculator = OvertimeCalculator(projectItem)
        // duration - target = overtime + target time, so the target follows from both
        val target = duration - calculator.calculateOvertimeFor(startDate, endDate, duration, context) -
                calculator.calculateTargetTimeFor(startDate, endDate, duration, context)
        return CircleProgressCalculator(target.toDouble()).getProgress(duration.toDouble())
    }

    fun getDurationString(duration: Int, startDate: Date): String {
        return TimeFormatter(context).getTimerStringWithUnits(duration)
    }
}
