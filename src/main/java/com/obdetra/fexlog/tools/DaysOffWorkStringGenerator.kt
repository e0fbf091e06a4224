/*
 * Turns the count of unpaid off days, with half days counting 0.5, into text through clean, using
 * a calculator built from the project alone.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItems

class DaysOffWorkStringGenerator(private val projectItem: ProjectItem, private val context: Context) {
    /**
     * The number of unpaid off days, e.g. "2" or "1.5".
     */
    fun generateUnpaid(workTimeItems: WorkTimeItems): String {
        return clean(DaysOffWorkCalculator(projectItem).calculateUnpaidDays(workTimeItems))
    }
}
