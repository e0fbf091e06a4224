package com.obdetra.fexlog.notifications

import android.content.Context

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.NotificationConfigurations
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.getWeekDay
import com.obdetra.fexlog.tools.nextDayOfWeek
import com.obdetra.fexlog.tools.timeIntervalSince

import java.util.Calendar
import java.util.Date

/**
 * Sets and cancels the reminders that follow a login or a logout. NotificationsCreator checks
 * which reminders the settings enable.
 */
class NotificationScheduler(val context: Context) {

    /**
     * Logout and logout-after reminders fall due when today's target of the project is reached,
     * the break reminder the break setting's minutes after the login.
     */
    fun scheduleAfterLogin(projectID: Int) {
        val creator = NotificationsCreator(context)
        val today = Date().getWeekDay()
        creator.cancelNotificationLogin(today)
        creator.cancelExistingNotificationLogin(today)

        val configurations = NotificationConfigurations(context)
        configurations.initialize()
        configurations.readFromDatabase()
        val duration = SQLHelper(context).getDurationForToday(projectID)
        val workHours = SQLHelper(context).getProjectItem(projectID).getWorkHours(Date())
        if (workHours > 0) {
            creator.createNotificationLogout((workHours - duration) * 60.0)
            creator.createNotificationLogoutAfter((workHours - duration) * 60.0)
        }
        creator.createNotificationBreak(configurations.breakDuration * 60.0)
    }

    /**
     * The next login reminders are set for every workday of the project, at the time of today's
     * first login.
     */
    fun scheduleAfterLogout(projectID: Int) {
        val creator = NotificationsCreator(context)
        creator.cancelNotificationLogout()
        creator.cancelNotificationLogoutAfter()
        creator.cancelNotificationBreak()

        val start = Calendar.getInstance().apply { time = WorkTimeHandler(context).getStartTime(projectID) }
        val projectItem = SQLHelper(context).getProjectItem(projectID)
        for (dayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY) {
            val next = Calendar.getInstance().apply {
                time = Date().nextDayOfWeek(dayOfWeek)
                set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, start.get(Calendar.MINUTE))
                set(Calendar.SECOND, 0)
            }.time
            val weekday = next.getWeekDay()
            creator.cancelNotificationLogin(weekday)
            if (projectItem.getWorkHours(next) > 0) {
                creator.createNotificationLogin(next.timeIntervalSince(Date()), weekday)
            }
        }
    }
}
