/*
 * Sums the expenditure of every entry in the list; no entries give 0.0.
 */
package com.obdetra.fexlog.tools

import com.obdetra.fexlog.models.WorkTimeItems

class ExpendituresCalculator {
    fun calculate(workTimeItems: WorkTimeItems): Double {
        return workTimeItems.fWorkTimeItems.sumOf { it.fExpenditure }
    }
}
