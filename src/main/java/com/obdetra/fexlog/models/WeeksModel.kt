package com.obdetra.fexlog.models

import android.content.Context
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The names of the weekdays in the device's language, index 0 Monday to 6 Sunday: the indices of
 * the week start setting.
 */
class WeeksModel(context: Context) {

    val fWeeks: List<String> = DayOfWeek.values().map { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) }

    fun count(): Int {
        return fWeeks.count()
    }

    fun get(index: Int): String {
        return fWeeks[index]
    }
}
