/*
 * Builds the app's login, logout and break notifications and schedules them as one-shot wall-clock
 * alarms. Each create method checks a NotificationConfigurations switch, gets a broadcast intent
 * from IntentCreator, wraps it in an immutable PendingIntent with request code 0, and gives it to
 * AlarmManager with a delay in seconds. The matching cancel methods rebuild an equal PendingIntent
 * so AlarmManager can find and drop the pending alarm. The show methods post the finished
 * notification on the shared channel, under a fixed ID or a per-weekday login ID.
 * createNotificationChannel has to run before posting on Android versions that use channels, and
 * most methods force-unwrap context.
 */
package com.obdetra.fexlog.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.NotificationConfigurations
import com.obdetra.fexlog.tools.addingTimeInterval

import java.util.Date

/**
 * Channel ID used by every builder below and by createNotificationChannel, so posted notifications
 * land on the channel created there.
 */
val NOTIFICATION_CHANNEL = "FlexLog"
/**
 * Login IDs 1 to 7 give each weekday its own slot, so posting one day's login notification
 * replaces only that day's; logout and break use 10 to 12 and never collide with them.
 */
val LOGIN_NOTIFICATION_MONDAY_ID = 1
val LOGIN_NOTIFICATION_TUESDAY_ID = 2
val LOGIN_NOTIFICATION_WEDNESDAY_ID = 3
val LOGIN_NOTIFICATION_THURSDAY_ID = 4
val LOGIN_NOTIFICATION_FRIDAY_ID = 5
val LOGIN_NOTIFICATION_SATURDAY_ID = 6
val LOGIN_NOTIFICATION_SUNDAY_ID = 7
val LOGOUT_NOTIFICATION_ID = 10
val LOGOUT_AFTER_NOTIFICATION_ID = 11
val BREAK_NOTIFICATION_ID = 12
val LOGIN_ACTION_LOGIN_ID = "20"
val LOGIN_ACTION_LOGOUT_ID = "21"


val LOGIN_INTENT = "login intent"
val LOGOUT_INTENT = "logout intent"
val BREAK_INTENT = "break intent"
val LOGOUT_AFTER_INTENT = "logout after intent"

val ACTION_LOGIN = "login"
val ACTION_LOGOUT = "logout"
val ACTION_REMIND_LOGIN = "remind login"
val ACTION_REMIND_LOGOUT = "remind logout"

class NotificationsCreator(var context: Context?) {
    /**
     * Tapping the notification dismisses it because of setAutoCancel. The second action's intent
     * is built with notificationID, so the reminder is tied to this weekday's notification.
     */
    private fun createLoginNotification(notificationID: Int): NotificationCompat.Builder{
        val notificationBuilder = NotificationCompat.Builder(context!!, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_login_24)
            .setContentTitle(context?.getString(R.string.notification_login))
            .setContentText(context?.getString(R.string.notification_loginbody))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context?.getString(R.string.notification_loginbody)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .addAction(R.drawable.ic_baseline_login_24, context?.getString(R.string.notification_login), IntentCreator().createLoginAction(context))
            .addAction(R.drawable.ic_baseline_access_time_24, context?.getString(R.string.notification_showagainlogin), IntentCreator().createRemindLoginAction(context, notificationID))
        return notificationBuilder
    }
    /**
     * Shared by showLogoutNotification and showLogoutAfterNotification; the two differ only in the
     * ID they post under.
     */
    private fun createLogoutNotification(): NotificationCompat.Builder{
        val notificationBuilder = NotificationCompat.Builder(context!!, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_home_24)
            .setContentTitle(context?.getString(R.string.notification_logout))
            .setContentText(context?.getString(R.string.notification_logoutbody))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context?.getString(R.string.notification_logoutbody)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .addAction(R.drawable.ic_baseline_home_24, context?.getString(R.string.notification_logout), IntentCreator().createLogoutAction(context))
            .addAction(R.drawable.ic_baseline_access_time_24, context?.getString(R.string.notification_showagainlogout), IntentCreator().createRemindLogoutAction(context))
        return notificationBuilder
    }
    /**
     * The only action here is the same logout action that the logout notification offers first.
     */
    private fun createBreakNotification(): NotificationCompat.Builder{
        val notificationBuilder = NotificationCompat.Builder(context!!, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_local_cafe_24)
            .setContentTitle(context?.getString(R.string.notification_break))
            .setContentText(context?.getString(R.string.notification_breakbody))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context?.getString(R.string.notification_breakbody)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .addAction(R.drawable.ic_baseline_home_24, context?.getString(R.string.notification_logout), IntentCreator().createLogoutAction(context))
        return notificationBuilder
    }
    /**
     * Posting again with the same ID replaces the visible notification. Callers should pass an ID
     * from getLoginIDFor, because cancelExistingNotificationLogin removes by that ID.
     */
    fun showLoginNotification(notificationID: Int){
        val builder = createLoginNotification(notificationID)
        with(NotificationManagerCompat.from(context!!)){
            notify(notificationID, builder.build())
        }
    }
    fun showLogoutNotification(){
        val builder = createLogoutNotification()
        with(NotificationManagerCompat.from(context!!)){
            notify(LOGOUT_NOTIFICATION_ID, builder.build())
        }
    }
    /**
     * Posted under ID 11 instead of 10, so it appears next to the regular logout notification
     * instead of replacing it.
     */
    fun showLogoutAfterNotification(){
        val builder = createLogoutNotification()
        with(NotificationManagerCompat.from(context!!)){
            notify(LOGOUT_AFTER_NOTIFICATION_ID, builder.build())
        }
    }
    fun showBreakNotification(){
        val builder = createBreakNotification()
        with(NotificationManagerCompat.from(context!!)){
            notify(BREAK_NOTIFICATION_ID, builder.build())
        }
    }
    /**
     * The strings come from context but the system service comes from activity. Creating a channel
     * whose ID already exists does not add a second channel. IMPORTANCE_DEFAULT matches the
     * builders' PRIORITY_DEFAULT, which older Android versions use instead.
     */
    fun createNotificationChannel(activity: MainActivity){
        val name = context?.getString(R.string.notification_channelname)
        val descriptionText = context?.getString(R.string.notification_channeldescription)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(NOTIFICATION_CHANNEL, name, importance).apply {
            description = descriptionText
        }
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
    /**
     * timeInterval is seconds from now. toInt drops the fraction, so 90.7 becomes 90 and the alarm
     * is set 90000 ms ahead. RTC alarms do not wake the device; they are delivered once it is
     * awake.
     */
    fun createNotificationLogin(timeInterval: Double, weekday: Weekday){
        if (NotificationConfigurations.shouldNotifyLogin(context!!)) {
            val intent = IntentCreator().createLoginIntent(context, weekday)
            // A PendingIntent is identified by its request code and an intent that matches under
            // filterEquals, which is why the cancel methods rebuild it with the same code 0 and
            // the same intent.
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            val time: Long = System.currentTimeMillis()
            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.set(AlarmManager.RTC, time + timeInterval.toInt() * 1000, alarmIntent)
        }
    }
    /**
     * Only cancels if the rebuilt PendingIntent equals the scheduled one. When the login switch is
     * off, nothing is cancelled.
     */
    fun cancelNotificationLogin(weekday: Weekday){
        if (NotificationConfigurations.shouldNotifyLogin(context!!)) {
            val intent = IntentCreator().createLoginIntent(context, weekday)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.cancel(alarmIntent)
        }
    }
    /**
     * Removes a login notification that is already on screen, unlike cancelNotificationLogin,
     * which removes the pending alarm.
     */
    fun cancelExistingNotificationLogin(weekday: Weekday){
        if (NotificationConfigurations.shouldNotifyLogin(context!!)) {
            val id = getLoginIDFor(weekday)
            NotificationManagerCompat.from(context!!).cancel(id)
        }
    }
    fun createNotificationLogout(timeInterval: Double) {
        if (NotificationConfigurations.shouldNotifyLogout(context!!)) {
            val intent = IntentCreator().createLogoutIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            // The configured logout time is multiplied by 60, turning minutes into seconds, and
            // the reminder moves that much earlier. Example: timeInterval 3600 with 15 gives 900,
            // so the alarm is set at 2700 s. With 90 the value is 5400, which is not below 3600,
            // so the full 3600 is kept.
            val additionalDelay = (NotificationConfigurations.getLogoutTime(context!!)) * 60
            val interval = if (additionalDelay > 0 && additionalDelay < timeInterval) timeInterval - additionalDelay else timeInterval
            val time: Long = System.currentTimeMillis()
            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.set(AlarmManager.RTC, time + interval.toInt() * 1000, alarmIntent)
            // The logged time is now plus the unshifted timeInterval; the shifted delay appears
            // after "with".
            Log.d("Notification", "Logout notification for today at: ${Date().addingTimeInterval(timeInterval)} with: $interval")
        }
    }
    fun cancelNotificationLogout(){
        if (NotificationConfigurations.shouldNotifyLogout(context!!)) {
            val intent = IntentCreator().createLogoutIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.cancel(alarmIntent)
        }
    }
    /**
     * Scheduled only when the logout switch is on, the same switch that gates the regular logout
     * alarm.
     */
    fun createNotificationLogoutAfter(timeInterval: Double) {
        if (NotificationConfigurations.shouldNotifyLogout(context!!)) {
            val intent = IntentCreator().createLogoutAfterIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            // The after-logout minutes are added as seconds. The alarm is set only if they are
            // positive and the total delay is still in the future. Example: timeInterval -600 with
            // 15 minutes gives interval 300, so the alarm fires in five minutes. With 5 minutes
            // the interval is -300 and nothing is scheduled.
            val additionalDelay = (NotificationConfigurations.getAfterLogoutTime(context!!)) * 60
            val interval = timeInterval + additionalDelay
            if (additionalDelay > 0 && interval > 0){
                val time: Long = System.currentTimeMillis()
                val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarm.set(AlarmManager.RTC, time + interval.toInt() * 1000, alarmIntent)
                Log.d("Notification", "Logout after notification for today at: ${Date().addingTimeInterval(timeInterval)} with: $interval")
            }
        }
    }
    /**
     * Runs even when createNotificationLogoutAfter set no alarm; cancelling an alarm that does not
     * exist has no effect.
     */
    fun cancelNotificationLogoutAfter(){
        if (NotificationConfigurations.shouldNotifyLogout(context!!)) {
            val intent = IntentCreator().createLogoutAfterIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.cancel(alarmIntent)
        }
    }
    /**
     * Unlike logout, break uses no configured offset: the alarm fires timeInterval seconds from
     * now, truncated to whole seconds before being turned into milliseconds.
     */
    fun createNotificationBreak(timeInterval: Double) {
        if (NotificationConfigurations.shouldNotifyBreak(context!!)) {
            val intent = IntentCreator().createBreakIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            val time: Long = System.currentTimeMillis()
            val interval = timeInterval.toInt()
            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.set(AlarmManager.RTC, time + interval * 1000, alarmIntent)
            Log.d("Notification", "Break notification for today at: ${Date().addingTimeInterval(timeInterval)} with: $interval")
        }
    }
    /**
     * Gated by the break switch, so a break alarm scheduled before the switch was turned off stays
     * pending.
     */
    fun cancelNotificationBreak() {
        if (NotificationConfigurations.shouldNotifyBreak(context!!)) {
            val intent = IntentCreator().createBreakIntent(context)
            val alarmIntent = PendingIntent.getBroadcast(context!!, 0, intent,  PendingIntent.FLAG_IMMUTABLE)

            val alarm = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.cancel(alarmIntent)
        }
    }
    /**
     * The when has no else branch, so it covers Weekday exhaustively. Adding a value to Weekday
     * stops this from compiling until the new value is mapped.
     */
    fun getLoginIDFor(weekday: Weekday): Int {
        return when(weekday){
            Weekday.monday -> LOGIN_NOTIFICATION_MONDAY_ID
            Weekday.tuesday -> LOGIN_NOTIFICATION_TUESDAY_ID
            Weekday.wednesday -> LOGIN_NOTIFICATION_WEDNESDAY_ID
            Weekday.thursday -> LOGIN_NOTIFICATION_THURSDAY_ID
            Weekday.friday -> LOGIN_NOTIFICATION_FRIDAY_ID
            Weekday.saturday -> LOGIN_NOTIFICATION_SATURDAY_ID
            Weekday.sunday -> LOGIN_NOTIFICATION_SUNDAY_ID
        }
    }
}
