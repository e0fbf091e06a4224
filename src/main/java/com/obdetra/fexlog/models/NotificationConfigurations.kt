/*
 * Reads every notification switch and minute offset from the keyvalue table in one pass. The
 * instance getters return each switch as stored, without checking the main switch. The companion
 * functions are the shortcut for callers that hold only a Context.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * Reminder settings. The durations are minutes: how long before the end of the day's target the
 * logout reminder comes, how long after it the after-logout reminder comes, and how long after the
 * login the break reminder comes. The static checks also need the main switch.
 */
class NotificationConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fEnabled = false
    private var fLogin = false
    private var fLogout = false
    private var fBreak = false
    var logoutDuration = 15
        private set
    var afterLogoutDuration = 30
        private set
    var breakDuration = 360
        private set

    override fun initialize() {
        fEnabled = false
        fLogin = false
        fLogout = false
        fBreak = false
        logoutDuration = 15
        afterLogoutDuration = 30
        breakDuration = 360
    }

    override fun readFromDatabase() {
        readKeyValues()
        fEnabled = readBool(R.string.configuration_notificationenable, fEnabled)
        fLogin = readBool(R.string.configuration_notificationenablelogin, fLogin)
        fLogout = readBool(R.string.configuration_notificationenablelogout, fLogout)
        fBreak = readBool(R.string.configuration_notificationenablebreak, fBreak)
        // readInt keeps the default when the stored text is not a whole number.
        logoutDuration = readInt(R.string.configuration_notificationlogout, logoutDuration)
        afterLogoutDuration = readInt(R.string.configuration_notificationafterlogout, afterLogoutDuration)
        breakDuration = readInt(R.string.configuration_notificationbreak, breakDuration)
    }

    fun areNotificationsEnabled(): Boolean = fEnabled

    fun shouldNotifyLogin(): Boolean = fLogin

    fun shouldNotifyLogout(): Boolean = fLogout

    fun shouldNotifyBreak(): Boolean = fBreak

    companion object {
        /**
         * Every companion call builds a new object and rereads the whole keyvalue table. A caller
         * asking several questions therefore pays one database read per question and may see
         * values change between them.
         */
        private fun read(context: Context): NotificationConfigurations {
            return NotificationConfigurations(context).apply {
                initialize()
                readFromDatabase()
            }
        }

        /**
         * Example: with the login switch on but the main switch off, this gives false.
         */
        fun shouldNotifyLogin(context: Context): Boolean = read(context).let { it.areNotificationsEnabled() && it.shouldNotifyLogin() }

        fun shouldNotifyLogout(context: Context): Boolean = read(context).let { it.areNotificationsEnabled() && it.shouldNotifyLogout() }

        fun shouldNotifyBreak(context: Context): Boolean = read(context).let { it.areNotificationsEnabled() && it.shouldNotifyBreak() }

        /**
         * The offset getters ignore all switches and return the stored minutes, e.g. 15 for the
         * logout reminder when no row is stored, even while reminders are off.
         */
        fun getLogoutTime(context: Context): Int = read(context).logoutDuration

        fun getAfterLogoutTime(context: Context): Int = read(context).afterLogoutDuration
    }
}
