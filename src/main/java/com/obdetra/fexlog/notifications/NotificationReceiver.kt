/*
 * Handles every broadcast built by IntentCreator in one switch on the action. Alarm actions only
 * show a notification. Button actions either change work times through WorkTimeHandler or
 * reschedule a reminder after REMIND_AGAIN_INTERVAL seconds, which is 900. Actions other than the
 * eight listed are ignored.
 */
package com.obdetra.fexlog.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.models.WorkTimeModel

/**
 * A reminder shown again later is due after this many seconds.
 */
val REMIND_AGAIN_INTERVAL = 15.0 * 60

/**
 * Reached by the reminder alarms (shows their notification) and by the notification actions.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val creator = NotificationsCreator(context)
        when (intent.action) {
            LOGIN_INTENT -> creator.showLoginNotification(creator.getLoginIDFor(getWeekday(intent)))
            LOGOUT_INTENT -> creator.showLogoutNotification()
            LOGOUT_AFTER_INTENT -> creator.showLogoutAfterNotification()
            BREAK_INTENT -> creator.showBreakNotification()
            ACTION_LOGIN -> {
                val workTimeModel = WorkTimeModel(context)
                workTimeModel.readFromDatabase()
                // When there is no stored current project and no project at all, project 1 is
                // used.
                val projectID = workTimeModel.fProjectID ?: 1
                // A login while a work time is already running for the project starts nothing, so
                // repeated taps do not open a second entry.
                if (!SQLHelper(context).isWorkTimeInProgress(projectID)) {
                    WorkTimeHandler(context).start(projectID)
                }
            }
            ACTION_LOGOUT -> {
                // Ends the running work time of every project, not only the current one, then
                // clears the three reminders that belong to a running work time.
                for (projectItem in SQLHelper(context).getProjectItems()) {
                    if (SQLHelper(context).isWorkTimeInProgress(projectItem.fID)) {
                        WorkTimeHandler(context).end(projectItem.fID)
                    }
                }
                with(NotificationManagerCompat.from(context)) {
                    cancel(LOGOUT_NOTIFICATION_ID)
                    cancel(LOGOUT_AFTER_NOTIFICATION_ID)
                    cancel(BREAK_NOTIFICATION_ID)
                }
            }
            ACTION_REMIND_LOGIN -> {
                val notificationID = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
                // The weekday is found back from the notification ID. When no weekday's login ID
                // matches, nothing is cancelled or rescheduled.
                val weekday = Weekday.values().firstOrNull { creator.getLoginIDFor(it) == notificationID }
                if (weekday != null) {
                    NotificationManagerCompat.from(context).cancel(notificationID)
                    creator.createNotificationLogin(REMIND_AGAIN_INTERVAL, weekday)
                }
            }
            ACTION_REMIND_LOGOUT -> {
                NotificationManagerCompat.from(context).cancel(LOGOUT_NOTIFICATION_ID)
                NotificationManagerCompat.from(context).cancel(LOGOUT_AFTER_NOTIFICATION_ID)
                creator.createNotificationLogout(REMIND_AGAIN_INTERVAL)
            }
        }
    }

    private fun getWeekday(intent: Intent): Weekday {
        // A missing extra falls back to monday. A name that is not a Weekday constant makes
        // valueOf throw IllegalArgumentException.
        return Weekday.valueOf(intent.getStringExtra(EXTRA_WEEKDAY) ?: Weekday.monday.name)
    }
}
