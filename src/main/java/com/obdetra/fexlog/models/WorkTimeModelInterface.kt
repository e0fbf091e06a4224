package com.obdetra.fexlog.models

import java.util.Date

/**
 * A shown period of work times (a day, a week or a month) of one project: its bounds, paging,
 * titles and the totals the result screen shows. Durations are minutes.
 */
interface WorkTimeModelInterface {
    fun set(workTimeModel: WorkTimeModel, projectItem: ProjectItem)

    fun getCurrentDay(): Date
    fun getStartDay(): Date
    fun getEndDay(): Date
    fun switchToNext()
    fun switchToPrevious()

    fun getViewTitle(): String
    fun getTitle(): String
    fun getTitleDetails(): String

    fun shouldHideOvertime(): Boolean

    fun getDuration(): Int
    fun getBreakValue(): String
    fun getOvertimeValue(duration: Int): Int
    fun getOvertimeValueString(duration: Int): String
    fun getTargetTimeValue(duration: Int): Int
    fun getTargetTimeValueString(duration: Int): String
    fun getOverallOvertimeValue(duration: Int): Int
    fun getOverallOvertimeValueString(duration: Int): String
    fun getEarningsValue(duration: Int): String
    fun getAdditionValue(duration: Int): String
    fun getDaysOffWork(): String
}
