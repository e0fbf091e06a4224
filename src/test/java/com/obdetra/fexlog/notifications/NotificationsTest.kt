/*
 * Robolectric tests of the reminder alarms and notifications that WorkTimeHandler sets up on login
 * and logout. setUp creates a project with working time on all seven days and turns on the logout
 * and break reminders; each test decides on the main notification switch and the login reminder.
 * Scheduled alarms are read from the shadow AlarmManager, and firing their pending intents posts
 * notifications, which are read from the shadow NotificationManager. Notification actions are then
 * sent to check that they log out or in and clear what was scheduled.
 */
package com.obdetra.fexlog.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.tools.WorkTimeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private lateinit var context: Context
    private lateinit var sqlHelper: SQLHelper
    private var projectID = 0

    @Before
    fun setUp() {
        resetApp()
        context = ApplicationProvider.getApplicationContext()
        sqlHelper = SQLHelper(context)
        // 8 hours on every day of the week
        sqlHelper.addProject("Office", "", 480, 480, 480, 0.0, 0.0, "")
        projectID = sqlHelper.getProjectItems().first().fID
        enable(R.string.configuration_notificationenablelogout)
        enable(R.string.configuration_notificationenablebreak)
    }

    private fun enable(key: Int) = sqlHelper.updateKeyValue(Configuration(context.getString(key), "true"))

    private fun alarms() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun notifications() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun loginSchedulesRemindersThatPostNotificationsWhoseActionLogsOut() {
        // The main switch; without it nothing is scheduled, as the last test shows.
        enable(R.string.configuration_notificationenable)
        WorkTimeHandler(context).start(projectID)

        val actions = alarms().map { shadowOf(it.operation).savedIntent.action }
        // Login schedules three distinct reminder actions: logout, logout-after and break.
        assertEquals(setOf(LOGOUT_INTENT, LOGOUT_AFTER_INTENT, BREAK_INTENT), actions.toSet())

        // Firing every alarm posts one notification each, three in all.
        alarms().forEach { it.operation!!.send() }
        idle()
        assertEquals(3, notifications().size())
        val logout = notifications().getNotification(LOGOUT_NOTIFICATION_ID)
        // The logout notification's second action is the show-again action.
        assertEquals(context.getString(R.string.notification_showagainlogout), logout.actions[1].title)

        // The first action logs out, which must also cancel all alarms and clear all
        // notifications.
        logout.actions[0].actionIntent.send()
        idle()
        assertFalse(sqlHelper.isWorkTimeInProgress(projectID))
        assertTrue(alarms().isEmpty())
        assertEquals(0, notifications().size())
    }

    @Test
    fun logoutSetsALoginReminderPerWorkdayWhoseActionLogsIn() {
        enable(R.string.configuration_notificationenable)
        enable(R.string.configuration_notificationenablelogin)
        WorkTimeHandler(context).start(projectID)
        WorkTimeHandler(context).end(projectID)

        // Logout sets one login alarm per workday, told apart by their data URIs; all seven days
        // have working time here.
        assertEquals(7, alarms().map { shadowOf(it.operation).savedIntent.data }.toSet().size)
        alarms().first().operation!!.send()
        idle()
        // Firing one login alarm posts exactly one notification, whose first action logs back in.
        val login = notifications().allNotifications.single()
        login.actions[0].actionIntent.send()
        idle()
        assertTrue(sqlHelper.isWorkTimeInProgress(projectID))
    }

    @Test
    fun withNotificationsOffNothingIsScheduled() {
        // The login reminder and setUp's logout and break reminders are on, but without the main
        // switch no alarm is set.
        enable(R.string.configuration_notificationenablelogin)
        WorkTimeHandler(context).start(projectID)
        WorkTimeHandler(context).end(projectID)
        assertTrue(alarms().isEmpty())
    }
}
