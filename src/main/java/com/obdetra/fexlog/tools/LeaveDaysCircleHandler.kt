/*
 * Both getTaken and getAnnual load the project property for currentDate through SQLHelper, so each
 * public call queries it twice. Taken days come from DaysOffWorkCalculator, where half days count
 * 0.5, and the annual total comes from AnnualLeaveDaysCalculator.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItems
import java.util.Date

/**
 * The leave days circle: leave days taken (entries and the year's property) against the leave
 * days of the year.
 */
class LeaveDaysCircleHandler(private val projectItem: ProjectItem, private val context: Context) {

    private fun getTaken(workTimeItems: WorkTimeItems, currentDate: Date): Double {
        val projectProperty = SQLHelper(context).getProjectProperty(projectItem.fID, currentDate)
        return DaysOffWorkCalculator(projectItem, projectProperty).calculateLeaveDays(workTimeItems)
    }

    private fun getAnnual(currentDate: Date): Int {
        val projectProperty = SQLHelper(context).getProjectProperty(projectItem.fID, currentDate)
        return AnnualLeaveDaysCalculator().calculate(projectItem, projectProperty)
    }

    fun getLeaveDaysProgressValue(workTimeItems: WorkTimeItems, currentDate: Date): Double {
        // E.g. 3 taken of 30 gives 3 / 30 * 66.5 = 6.65; with 0 annual days the circle is full as
        // soon as any day is taken.
        return CircleProgressCalculator(getAnnual(currentDate).toDouble()).getProgress(getTaken(workTimeItems, currentDate))
    }

    fun getLeaveDaysString(workTimeItems: WorkTimeItems, currentDate: Date): String {
        // E.g. 2.5 taken of 30 reads "2.5 / 30", while 3.0 reads "3 / 30".
        return "${clean(getTaken(workTimeItems, currentDate))} / ${getAnnual(currentDate)}"
    }
}
