/*
 * Builds explicit broadcast intents for NotificationReceiver. Plain intents carry the alarm
 * actions, and PendingIntents wrap the notification button actions. Each action string and request
 * code selects one PendingIntent, so distinct codes keep the buttons of different notifications
 * apart.
 */
package com.obdetra.fexlog.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Extra keys that NotificationReceiver reads back from these intents.
 */
val EXTRA_NOTIFICATION_ID = "notification id"
val EXTRA_WEEKDAY = "weekday"

/**
 * Builds the intents that the alarms and the notification actions send to NotificationReceiver.
 */
class IntentCreator {
    /**
     * The non-null assertion throws NullPointerException on a null context, so callers must pass
     * one despite the nullable parameter.
     */
    private fun createIntent(context: Context?, action: String): Intent {
        return Intent(context!!, NotificationReceiver::class.java).setAction(action)
    }

    /**
     * With FLAG_UPDATE_CURRENT, an existing matching PendingIntent for this request code takes the
     * new intent's extras instead of keeping its old ones.
     */
    private fun createAction(context: Context?, intent: Intent, requestCode: Int): PendingIntent {
        return PendingIntent.getBroadcast(context!!, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The weekday is also written into the data, so the seven login alarms do not match each other.
     */
    fun createLoginIntent(context: Context?, weekday: Weekday): Intent {
        return createIntent(context, LOGIN_INTENT)
            .setData(Uri.parse("flexlog://login/${weekday.name}"))
            .putExtra(EXTRA_WEEKDAY, weekday.name)
    }

    fun createLogoutIntent(context: Context?): Intent {
        return createIntent(context, LOGOUT_INTENT)
    }

    fun createLogoutAfterIntent(context: Context?): Intent {
        return createIntent(context, LOGOUT_AFTER_INTENT)
    }

    fun createBreakIntent(context: Context?): Intent {
        return createIntent(context, BREAK_INTENT)
    }

    fun createLoginAction(context: Context?): PendingIntent {
        return createAction(context, createIntent(context, ACTION_LOGIN), LOGIN_ACTION_LOGIN_ID.toInt())
    }

    fun createLogoutAction(context: Context?): PendingIntent {
        return createAction(context, createIntent(context, ACTION_LOGOUT), LOGIN_ACTION_LOGOUT_ID.toInt())
    }

    fun createRemindLoginAction(context: Context?, notificationID: Int): PendingIntent {
        val intent = createIntent(context, ACTION_REMIND_LOGIN).putExtra(EXTRA_NOTIFICATION_ID, notificationID)
        // Offsetting by 30 gives each login notification its own request code, so their extras do
        // not overwrite each other; for example, notification ID 3 gives code 33.
        return createAction(context, intent, 30 + notificationID)
    }

    fun createRemindLogoutAction(context: Context?): PendingIntent {
        return createAction(context, createIntent(context, ACTION_REMIND_LOGOUT), 30 + LOGOUT_NOTIFICATION_ID)
    }
}
