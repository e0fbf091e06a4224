package com.obdetra.fexlog.tools

import com.obdetra.fexlog.models.WorkTimeItems

/**
 * The spendings circle: the work times' expenditures; full as soon as there are any.
 */
class SpendingsCircleHandler {
    fun getSpendingsValue(workTimeItems: WorkTimeItems): Double {
        return CircleProgressCalculator(0.0).getProgress(ExpendituresCalculator().calculate(workTimeItems))
    }

    fun getSpendingsString(workTimeItems: WorkTimeItems): String {
        return "${"".roundTwoDecimalsDot(ExpendituresCalculator().calculate(workTimeItems))} ${"".localCurrency()}"
    }
}
