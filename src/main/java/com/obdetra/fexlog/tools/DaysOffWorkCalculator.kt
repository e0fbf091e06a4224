package com.obdetra.fexlog.tools

import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems

/**
 * Counts off days by kind; a half day off counts 0.5. Unpaid leave uses no leave days. With a
 * yearly project property, its leave and sick days (taken outside the entries) are added.
 */
class DaysOffWorkCalculator(private val projectItem: ProjectItem, private val projectProperty: ProjectProperty? = null) {

    fun calculateLeaveDays(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { it.fLeaveDay && !it.isUnpaid() } + (projectProperty?.fLeaveDays ?: 0)
    }

    fun calculateSickDays(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { it.fSickDay } + (projectProperty?.fSickDays ?: 0)
    }

    fun calculateLegalHolidays(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { it.fLegalHoliday }
    }

    fun calculateUnknownOffDays(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { it.fUnknownOffDay }
    }

    fun calculateFreeTimeCompensation(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { it.isFreeTimeCompensation() }
    }

    /**
     * Unpaid off days of any kind.
     */
    fun calculateUnpaidDays(workTimeItems: WorkTimeItems): Double {
        return count(workTimeItems) { (it.isNonWorkDayInvalid() || it.isFreeTimeCompensation()) && it.isUnpaid() }
    }

    private fun count(workTimeItems: WorkTimeItems, predicate: (WorkTimeItem) -> Boolean): Double {
        return workTimeItems.fWorkTimeItems.filter(predicate).sumOf { if (it.isHalfDayOff()) 0.5 else 1.0 }
    }
}
