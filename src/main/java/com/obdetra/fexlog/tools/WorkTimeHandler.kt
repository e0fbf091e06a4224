package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.notifications.NotificationScheduler
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.widget.WidgetProvider
import java.util.Date

/**
 * Logs in and out of a project and reports today's times. Without the unlimited entries add-on a
 * login is refused once the free entries of the current month are used up. Each login and logout
 * redraws the home-screen widgets.
 */
class WorkTimeHandler(context: Context?) {
    private val fContext: Context = context!!

    /**
     * Starts a work time; false when the free-entry limit refused it.
     */
    fun start(projectID: Int): Boolean {
        val sqlHelper = SQLHelper(fContext)
        if (!AddonConfigurations.isActivatedOrPurchased(fContext, kProjectsProductID)) {
            val startDay = Date().startOfMonth().getDateAsStringLocal()
            val endDay = Date().endOfMonth().getDateAsStringLocal()
            if (sqlHelper.hasWorkTimeLimitReached(startDay, endDay)) return false
        }
        sqlHelper.startWorkTime(projectID)
        NotificationScheduler(fContext).scheduleAfterLogin(projectID)
        WidgetProvider.updateAll(fContext)
        return true
    }

    fun end(projectID: Int) {
        SQLHelper(fContext).endWorkTime(projectID)
        NotificationScheduler(fContext).scheduleAfterLogout(projectID)
        WidgetProvider.updateAll(fContext)
    }

    /**
     * Today's first login time of the project (now when there is none).
     */
    fun getStartTime(projectID: Int): Date {
        return SQLHelper(fContext).getStartWorkTime(Date().getDateAsStringLocal(), projectID).fStartDate
    }

    /**
     * Today's last logout time of the project; now while a work time runs or when there is none.
     */
    fun getEndTime(projectID: Int): Date {
        val sqlHelper = SQLHelper(fContext)
        if (sqlHelper.isWorkTimeInProgress(projectID)) return Date()
        return sqlHelper.getLastWorkTimeInProgress(Date().getDateAsStringLocal(), projectID).fEndDate
    }

    /**
     * Minutes of the running work time so far; 0 when none runs.
     */
    fun getAdditionalDuration(projectID: Int): Int {
        val running = SQLHelper(fContext).getWorkTimeInProgress(projectID).lastOrNull() ?: return 0
        return DurationCalculator(fContext).calculate(running.fStartDate, Date())
    }

    /**
     * Today's duration of the project in minutes, with the running work time.
     */
    fun getDuration(projectItem: ProjectItem): Double {
        return (SQLHelper(fContext).getDurationForToday(projectItem.fID) + getAdditionalDuration(projectItem.fID)).toDouble()
    }
}
