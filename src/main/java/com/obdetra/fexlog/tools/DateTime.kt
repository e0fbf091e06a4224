/*
 * Formats Date values for display. Each value is converted to a zoned date-time in the system
 * default zone, then formatted with the default locale's localized styles or the full weekday-name
 * pattern.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import android.text.format.DateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

/**
 * Dates and times in the device's locale and time zone.
 */
class DateTime {

    fun getLocalizedTime(date: Date, style: FormatStyle): String {
        return DateTimeFormatter.ofLocalizedTime(style).withLocale(Locale.getDefault())
            .format(date.toInstant().atZone(ZoneId.systemDefault()))
    }

    fun getLocalizedDate(date: Date, style: FormatStyle): String {
        return DateTimeFormatter.ofLocalizedDate(style).withLocale(Locale.getDefault())
            .format(date.toInstant().atZone(ZoneId.systemDefault()))
    }

    fun getLocalizedWeekDay(date: Date): String {
        // EEEE gives the full weekday name in the default locale, for example Monday in English.
        return DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())
            .format(date.toInstant().atZone(ZoneId.systemDefault()))
    }

    /**
     * Reads the device's 12/24-hour setting; getLocalizedTime follows the locale's pattern
     * instead.
     */
    fun is24Hours(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    fun getCurrentTime(): String {
        return getLocalizedTime(Date(), FormatStyle.SHORT)
    }

    fun getCurrentDate(): String {
        return getLocalizedDate(Date(), FormatStyle.FULL)
    }
}
