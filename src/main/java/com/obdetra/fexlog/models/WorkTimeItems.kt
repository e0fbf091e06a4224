package com.obdetra.fexlog.models

import com.obdetra.fexlog.tools.beginning
import com.obdetra.fexlog.tools.tomorrow
import com.obdetra.fexlog.tools.withoutTime
import java.util.Date

/**
 * A group of work times, e.g. one day's entries or the entries of a shown range.
 */
class WorkTimeItems {
    var fWorkTimeItems: MutableList<WorkTimeItem> = mutableListOf()

    constructor()

    constructor(workTimeItems: List<WorkTimeItem>) {
        // A copy, so the SQL helpers' shared result buffers can be refilled.
        fWorkTimeItems = workTimeItems.toMutableList()
    }

    fun add(workTimeItem: WorkTimeItem) {
        fWorkTimeItems.add(workTimeItem)
    }

    fun isEmpty(): Boolean {
        return fWorkTimeItems.isEmpty()
    }

    fun count(): Int {
        return fWorkTimeItems.count()
    }

    /**
     * Only the entries that count (WorkTimeItem.isValid), in the same order.
     */
    val filtered: WorkTimeItems
        get() = WorkTimeItems(fWorkTimeItems.filter { it.isValid() })

    /**
     * Earliest start, or now for an empty group.
     */
    val startDate: Date
        get() = fWorkTimeItems.minOfOrNull { it.fStartDate } ?: Date()

    /**
     * Latest end, or now for an empty group.
     */
    val endDate: Date
        get() = fWorkTimeItems.maxOfOrNull { it.fEndDate } ?: Date()

    /**
     * The non-empty notes of the group, joined by ", ".
     */
    val notes: String
        get() = fWorkTimeItems.map { it.fNotes }.filter { it.isNotEmpty() }.joinToString(", ")

    val dailyStartWorkTime: WorkTimeItem
        get() = fWorkTimeItems.minByOrNull { it.fStartDate } ?: WorkTimeItem()

    val dailyEndWorkTime: WorkTimeItem
        get() = fWorkTimeItems.maxByOrNull { it.fEndDate } ?: WorkTimeItem()

    /**
     * One group per calendar day (local time) of the entries' start, in the entries' order.
     */
    fun getDaily(): List<WorkTimeItems> {
        val days = LinkedHashMap<Date, WorkTimeItems>()
        for (workTime in fWorkTimeItems) {
            days.getOrPut(workTime.fStartDate.withoutTime()) { WorkTimeItems() }.add(workTime)
        }
        return days.values.toList()
    }

    /**
     * One group for every day from startDate to endDate; a day without entries holds a single
     * empty entry (id 0) on that day, so it still has its date.
     */
    fun getDailyFor(startDate: Date, endDate: Date): List<WorkTimeItems> {
        val daily = getDaily().associateBy { it.fWorkTimeItems.first().fStartDate.withoutTime() }
        val projectID = fWorkTimeItems.firstOrNull()?.fProjectID ?: 0
        val result = mutableListOf<WorkTimeItems>()
        var day = startDate.withoutTime()
        val last = endDate.withoutTime()
        while (day <= last) {
            val beginning = day.beginning()
            result.add(daily[day] ?: WorkTimeItems(listOf(WorkTimeItem(0, beginning, beginning, projectID))))
            day = day.tomorrow().withoutTime()
        }
        return result
    }

    fun getAllFor(startDate: Date, endDate: Date): List<WorkTimeItems> {
        return getDailyFor(startDate, endDate)
    }
}
