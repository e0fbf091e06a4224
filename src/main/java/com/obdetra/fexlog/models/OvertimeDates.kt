/*
 * Works out where overtime counting starts for a project, by year, month or week, and the overtime
 * balance up to a given day. The start-date helpers ask SQLHelper for the first recorded work time
 * and use it only when it exists, lies in the current date's year and is not after that date;
 * otherwise they return the period start. getOvertimeUntilNow picks an end date, takes the start
 * from the database-based getStartDate, and hands stored durations plus extra amounts to
 * OvertimeCalculator.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.DateWith
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.getStartOfWeek
import com.obdetra.fexlog.tools.getYEAR
import com.obdetra.fexlog.tools.startOfMonth
import com.obdetra.fexlog.tools.startOfYear
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.withoutTime
import java.util.Date

class OvertimeDates {
    companion object {
        internal fun getStartDate(currentDate: Date, projectID: Int, context: Context): Date {
            val yearStart = currentDate.startOfYear()
            val firstWorkTimeDate = SQLHelper(context).getFirstWorkTimeDate(projectID)
            return if (firstWorkTimeDate != Date().DateWith(0)) {// there are workTimes
                // Keeps the first work time only if it is in the same year and on or before
                // currentDate; a first entry from the previous year falls back to the start of
                // this year.
                if(firstWorkTimeDate.getYEAR() == currentDate.getYEAR() && firstWorkTimeDate.compareTo(currentDate) <= 0)
                    firstWorkTimeDate
                else
                    currentDate.startOfYear()
            } else {
                yearStart
            }
        }
        internal fun getStartDateMonth(currentDate: Date, projectID: Int, startDay: String, endDay: String, context: Context): Date {
            val monthStart = currentDate.startOfMonth()
            val firstWorkTimeDate = SQLHelper(context).getFirstWorkTimeDate(projectID)
            val firstWorkTimeDateInRange = SQLHelper(context).getFirstWorkTimeDate(startDay, endDay, projectID)
            return if (firstWorkTimeDateInRange != Date().DateWith(0)) {// there are workTimes
                // The in-range first date wins only when the project's overall first date is not
                // earlier than it, besides being in this year and not after currentDate; any
                // failed check gives the start of the month.
                if(firstWorkTimeDateInRange.getYEAR() == currentDate.getYEAR() && firstWorkTimeDateInRange.compareTo(currentDate) <= 0 && firstWorkTimeDate.compareTo(firstWorkTimeDateInRange) >= 0)
                    firstWorkTimeDateInRange
                else {
                    currentDate.startOfMonth()
                }
            } else {
                monthStart
            }
        }
        internal fun getStartDateWeek(currentDate: Date, projectID: Int, startDay: String, endDay: String, context: Context): Date {
            val weekStart = currentDate.getStartOfWeek(context)
            val firstWorkTimeDate = SQLHelper(context).getFirstWorkTimeDate(projectID)
            val firstWorkTimeDateInRange = SQLHelper(context).getFirstWorkTimeDate(startDay, endDay, projectID)
            return if (firstWorkTimeDateInRange != Date().DateWith(0)) {// there are workTimes
                // Same checks as the monthly variant, but the fallback is the week start, which
                // getStartOfWeek derives with the context.
                if(firstWorkTimeDateInRange.getYEAR() == currentDate.getYEAR() && firstWorkTimeDateInRange.compareTo(currentDate) <= 0 && firstWorkTimeDate.compareTo(firstWorkTimeDateInRange) >= 0)
                    firstWorkTimeDateInRange
                else {
                    currentDate.getStartOfWeek(context)
                }
            } else {
                weekStart
            }
        }
        /**
         * In-memory variant of the yearly start that reads the filtered work times instead of
         * querying the database.
         */
        internal fun getStartDate(currentDate: Date, workTimes: WorkTimeItems): Date {
            var startDate = currentDate.startOfYear()
            val filteredItems = workTimes.filtered
            if(!filteredItems.isEmpty()){
                // Takes the first filtered item's start as the candidate, then applies the same
                // year and not-after-current rule as the database version.
                startDate = filteredItems.fWorkTimeItems.firstOrNull()!!.fStartDate
                if(startDate.getYEAR() != currentDate.getYEAR() || startDate.compareTo(currentDate) > 0) {
                    startDate = currentDate.startOfYear()
                }
            }
            return startDate
        }
        internal fun getOvertimeUntilNow(currentDate: Date, projectItem: ProjectItem, workTimes: WorkTimeItems, shouldAddAdditionalDuration: Boolean, context: Context): Int {
            if(!workTimes.filtered.isEmpty()) {
                // When the shown range does not contain today, overtime is counted only up to the
                // range's end date.
                val endDate = if(!isCurrentDate(workTimes))  workTimes.endDate else currentDate
                val startDate = getStartDate(endDate, projectItem.fID, context)
                val dateStart = Date().toLocalString(startDate)
                val dateEnd = Date().toLocalString(endDate)

                // The dates go to the query as local strings, so the summed duration covers that
                // span for this project.
                var totalDuration = SQLHelper(context).getDuration(dateStart, dateEnd, projectItem.fID)

                var additionalDuration = 0
                if(workTimes.endDate.withoutTime() == Date().withoutTime()) {// only add additional duration if we show the current date
                    additionalDuration = WorkTimeHandler(context).getAdditionalDuration(projectItem.fID)
                }

                // The property found for endDate adds its fOvertime amount to the total passed to
                // the calculator.
                val projectProperty = SQLHelper(context).getProjectProperty(projectItem.fID, endDate)

                val overtimeCalculator = OvertimeCalculator(projectItem)
                var overtime = overtimeCalculator.calculateOvertimeFor(startDate, endDate, (totalDuration + additionalDuration + projectProperty.fOvertime), context)
                // A zero overtime result makes the method return the target-time calculation with
                // the same start, end and total instead.
                if(overtime == 0) {
                    overtime = overtimeCalculator.calculateTargetTimeFor(startDate, endDate, (totalDuration + additionalDuration + projectProperty.fOvertime), context)
                }
                return overtime
            } else {
                return 0
            }
        }
        /**
         * True when today falls inside the range, both ends inclusive, with times of day ignored;
         * a Monday to Sunday range checked on Wednesday gives true.
         */
        internal fun isCurrentDate(workTimes: WorkTimeItems): Boolean {
            return workTimes.startDate.withoutTime().compareTo(Date().withoutTime()) <= 0 &&
                    workTimes.endDate.withoutTime().compareTo(Date().withoutTime()) >= 0
        }
    }
}
