package com.obdetra.fexlog.models

import com.obdetra.fexlog.tools.isFriday
import com.obdetra.fexlog.tools.isMonday
import com.obdetra.fexlog.tools.isSaturday
import com.obdetra.fexlog.tools.isSunday
import com.obdetra.fexlog.tools.isThursday
import com.obdetra.fexlog.tools.isTuesday
import com.obdetra.fexlog.tools.isWednesday
import java.util.Date

/**
 * A project with its target working time in minutes: per weekday, or as a weekly or monthly total
 * (fHoursDefault then gives the minutes of an off day).
 */
class ProjectItem {
    var fID: Int = 0
    var fName: String = ""
    var fDetails: String = ""
    var fHoursMonday: Int = 0
    var fHoursTuesday: Int = 0
    var fHoursWednesday: Int = 0
    var fHoursThursday: Int = 0
    var fHoursFriday: Int = 0
    var fHoursSaturday: Int = 0
    var fHoursSunday: Int = 0
    var fHoursWeek: Int = 0
    var fHoursMonth: Int = 0
    var fHoursDefault: Int = 0
    var fHourly: Double = 0.0
    var fAdditional: Double = 0.0
    var fNFCTagName: String = ""
    // Place in the project list; the list is sorted by it.
    var fPosition: Int = 0

    constructor()

    constructor(id: Int, name: String, details: String) {
        fID = id
        fName = name
        fDetails = details
    }

    fun getWorkHours(date: Date): Int {
        return when {
            date.isMonday() -> fHoursMonday
            date.isTuesday() -> fHoursTuesday
            date.isWednesday() -> fHoursWednesday
            date.isThursday() -> fHoursThursday
            date.isFriday() -> fHoursFriday
            date.isSaturday() -> fHoursSaturday
            date.isSunday() -> fHoursSunday
            else -> 0
        }
    }

    fun hasWorkdays(): Boolean {
        return fHoursMonday + fHoursTuesday + fHoursWednesday + fHoursThursday + fHoursFriday + fHoursSaturday + fHoursSunday > 0
    }

    fun hasWeekHours(): Boolean {
        return fHoursWeek > 0
    }

    fun hasMonthHours(): Boolean {
        return fHoursMonth > 0
    }
}
