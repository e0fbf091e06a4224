package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.TimeFormatter

/**
 * The rows of the Work time screen for the current project: today, this week and this month,
 * each with its duration and its number of entries.
 */
class WorkTimeConfigurations(private val fContext: Context) {

    /**
     * One row: the period's name, its duration text and its entries text.
     */
    class WorkTimeInfo(var fKey: String, var fValue: String, var fEntries: String)

    var fItems: List<WorkTimeInfo> = emptyList()
        private set

    private var fProjectID: Int = 1

    /**
     * The rows are read for the project stored in the work time model.
     */
    fun setWorkTime(workTimeModel: WorkTimeModel) {
        fProjectID = workTimeModel.fProjectID ?: fProjectID
    }

    /**
     * The three rows with no time and no entries.
     */
    fun initialize() {
        fItems = listOf(
            createItem(R.string.worktime_today, 0, 0),
            createItem(R.string.worktime_week, 0, 0),
            createItem(R.string.worktime_month, 0, 0)
        )
    }

    /**
     * Reads the stored durations and entries; additionalDuration (minutes of a work time still
     * running) is added to each period, since today lies in all three.
     */
    fun readFromDatabase(additionalDuration: Int) {
        val sqlHelper = SQLHelper(fContext)
        fItems = listOf(
            createItem(R.string.worktime_today,
                sqlHelper.getDurationForToday(fProjectID) + additionalDuration,
                sqlHelper.getWorkTimesForToday(fProjectID).size),
            createItem(R.string.worktime_week,
                sqlHelper.getDurationForCurrentWeek(fProjectID) + additionalDuration,
                sqlHelper.getWorkTimesForCurrentWeek(fProjectID).size),
            createItem(R.string.worktime_month,
                sqlHelper.getDurationForCurrentMonth(fProjectID) + additionalDuration,
                sqlHelper.getWorkTimesForCurrentMonth(fProjectID).size)
        )
    }

    private fun createItem(keyID: Int, duration: Int, entries: Int): WorkTimeInfo {
        return WorkTimeInfo(
            fContext.getString(keyID),
            TimeFormatter(fContext).getTimerStringWithUnits(duration),
            "$entries ${fContext.getString(R.string.projects_entries)}"
        )
    }
}
