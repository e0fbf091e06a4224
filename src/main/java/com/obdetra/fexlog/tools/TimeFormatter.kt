package com.obdetra.fexlog.tools

import android.content.Context
import com.obdetra.fexlog.models.DecimalHoursConfigurations
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Formats minutes as hours: "7:30 h", or "7.50 h" with decimal hours; overtime strings carry a
 * sign ("+0:45 h", "-1:15 h").
 */
class TimeFormatter(private val context: Context) {
    private val fUseDecimalHours by lazy {
        DecimalHoursConfigurations(context).apply { initialize(); readFromDatabase() }.useDecimalHours()
    }

    /**
     * "7:30 h", or "7.50 h" when decimal hours are set.
     */
    fun getTimerStringWithUnits(minutes: Int): String {
        return if (fUseDecimalHours) "${getTimerStringAsDouble(minutes)} $UNIT" else getTimerStringForMinutes(minutes)
    }

    /**
     * "7:30 h", whatever the decimal hours setting.
     */
    fun getTimerStringForMinutes(minutes: Int): String {
        val sign = if (minutes < 0) "-" else ""
        return "$sign${getHoursFor(abs(minutes))}:${String.format(Locale.US, "%02d", getMinutes(abs(minutes)))} $UNIT"
    }

    /**
     * "7.50", without unit.
     */
    fun getTimerStringAsDouble(minutes: Int): String {
        return String.format(Locale.US, "%.2f", minutes / 60.0)
    }

    fun getOvertimeString(minutes: Int): String {
        return getSign(minutes) + getTimerStringForMinutes(abs(minutes))
    }

    fun getOvertimeStringAsDouble(minutes: Int): String {
        return getSign(minutes) + getTimerStringAsDouble(abs(minutes))
    }

    fun getOvertimeStringWithUnits(minutes: Int): String {
        return getSign(minutes) + getTimerStringWithUnits(abs(minutes))
    }

    /**
     * Whole hours of the minutes.
     */
    fun getHoursFor(minutes: Int): Int = minutes / 60

    /**
     * The minutes left over after the whole hours.
     */
    fun getMinutes(minutes: Int): Int = minutes % 60

    fun getMinutesFor(hour: Int, minute: Int): Int = hour * 60 + minute

    /**
     * The time of day of the date, as minutes after midnight.
     */
    fun getDateAsMinutes(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return getMinutesFor(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    private fun getSign(minutes: Int): String = if (minutes > 0) "+" else if (minutes < 0) "-" else ""

    companion object {
        private const val UNIT = "h"
    }
}
