/*
 * Extension functions on java.util.Date for calendar arithmetic, boundary dates, weekday checks
 * and string conversion. They copy the receiver into a Calendar, set or add fields, and return a
 * new Date; only addTimeInterval changes the receiver. Week boundaries are built from a
 * Monday-based startOfWeek/endOfWeek and then shifted by an index, which getStartOfWeek and
 * getEndOfWeek read from WeekStartConfigurations. The counting helpers walk forward one week or
 * month at a time by comparing these boundary Dates for exact equality, so the boundary functions
 * must keep producing identical millisecond values.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import android.util.Log

import com.obdetra.fexlog.models.WeekStartConfigurations
import com.obdetra.fexlog.notifications.Weekday

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

//change date
fun Date.setDate(year:Int,  month:Int,  day:Int) : Date? {
    // Month is the zero-based Calendar month, so 0 is January; the time of day of the receiver is
    // kept.
    val calendar = GregorianCalendar()
    calendar.time = this
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DATE, day)
    return calendar.time
}

//change time
fun Date.setTime(year:Int, month:Int, day:Int, hour:Int, minute:Int,  second:Int, ms:Int, am_pm:Int = Calendar.AM) : Date? {
    val calendar = GregorianCalendar()
    calendar.time = this
    // HOUR is the 12-hour field, so the calendar combines it with this AM_PM value to work out the
    // hour of day.
    calendar.set(Calendar.AM_PM, am_pm)

    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DATE, day)

    // With the default AM, hour 0 gives midnight, as withoutTime and beginning rely on.
    calendar.set(Calendar.HOUR, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, ms)

    return calendar.time;
}

fun Date.setTime(hour:Int,  minute:Int,  second: Int,  ms: Int, am_pm:Int = Calendar.AM) : Date? {
    val calendar = GregorianCalendar()
    calendar.time = this;
    calendar.set(Calendar.AM_PM, am_pm);

    calendar.set(Calendar.HOUR, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, ms)

    return calendar.time;
}

fun Date.setTime24(hourOfDay:Int,  minute:Int,  second: Int,  ms: Int) : Date? {
    val calendar = GregorianCalendar()
    calendar.time = this

    // HOUR_OF_DAY takes 0..23 directly, so no AM_PM value is needed here.
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, ms)

    return calendar.time
}

/**
 * Two Int arguments pick this overload rather than Date's own one-argument setTime(Long).
 */
fun Date.setTime(second: Int,  ms: Int) : Date? {
    val calendar = GregorianCalendar()
    calendar.time = this

    calendar.set(Calendar.SECOND, second);
    calendar.set(Calendar.MILLISECOND, ms)

    return calendar.time
}

fun Date.asDateTime() : LocalDateTime {
    // The LocalDateTime is in the device's default zone, so the same Date formats differently on
    // devices set to different zones.
    return toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
}
fun Date.withoutTime() : Date {
    // Four Int arguments select the hour/minute/second/ms overload with AM, giving 00:00:00.000 of
    // the same day.
    return setTime(0, 0, 0, 0)!!
}
fun Date.withoutSeconds() : Date {
    return setTime(0, 0)!!
}
fun Date.tomorrow() : Date {
    val c = Calendar.getInstance()
    c.time = this
    // Adds one calendar day, so the local time of day is kept even across a daylight-saving
    // change.
    c.add(Calendar.DATE, 1)
    return c.time
}
fun Date.beginning() : Date {
    return setTime(0, 0, 0, 0) ?: Date()
}
fun Date.ending() : Date {
    // The seconds are 59 but milliseconds are 0, so a moment such as 23:59:59.500 lies after this
    // end.
    return setTime(23, 59, 59, 0) ?: Date()
}
fun Date.yesterday() : Date {
    val c = Calendar.getInstance()
    c.time = this
    c.add(Calendar.DATE, -1)
    return c.time
}
fun Date.noon() : Date {
    return setTime(12, 0, 0, 0) ?: Date()
}
fun Date.timeIntervalSince(interval: Long) : Date {
    // The interval is in seconds; for example 90 gives a Date 90000 ms after the receiver.
    val milis = this.time + (interval * 1000)
    return Date(milis)
}
fun Date.timeIntervalSince(date: Date) : Double {
    val dif = this.time - date.time
    // Integer division drops partial seconds before conversion, so a difference of 2500 ms returns
    // 2.0.
    val seconds = dif / 1000
    return seconds.toDouble()
}
fun Date.addingTimeInterval(interval: Double) : Date {
    // The Double is truncated toward zero, so 1.9 seconds adds 1 second.
    return timeIntervalSince(interval.toLong())
}
fun Date.addTimeInterval(interval: Double)
{
    // Unlike the other helpers this mutates the receiver in place.
    this.time = timeIntervalSince(interval.toLong()).time
}

fun Date.isMonday() : Boolean {
    return isDay(2)
}
fun Date.isTuesday() : Boolean {
    return isDay(3)
}
fun Date.isWednesday() : Boolean {
    return isDay(4)
}
fun Date.isThursday() : Boolean {
    return isDay(5)
}
fun Date.isFriday() : Boolean {
    return isDay(6)
}
fun Date.isSaturday() : Boolean {
    return isDay(7)
}
fun Date.isSunday() : Boolean {
    return isDay(1)
}

/**
 * Compares against Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, matching the
 * constants in the helpers above.
 */
fun Date.isDay(day: Int) : Boolean {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_WEEK) == day
}

/**
 * The result does not depend on the receiver: the time string is joined to today's local date and
 * read as "HH:mm:ss".
 */
fun Date.fromTimeString(from: String) : Date {
    var ret = Date()
    if (from.length > 0) {
        var day = Date().toLocalStringDate()
        var dateTime = "$day $from"
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        try {
            val currentLocalTime: LocalDateTime =
                LocalDateTime.parse(dateTime, formatter)
            ret = currentLocalTime.asDate()
        } catch (ex: Exception) {
            // On a parse failure, and also on empty input, the current moment is returned instead
            // of an error.
            Log.e("Date", ex.localizedMessage ?: "")
        }
    }
    return ret
}

/**
 * Expects the full "yyyy-MM-dd HH:mm:ss" local form produced by toLocalString; empty or unparsable
 * input yields the current moment.
 */
fun Date.fromString(from: String) : Date {
    var ret = Date()
    if (from.length > 0) {
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        try {
            val currentLocalTime: LocalDateTime =
                LocalDateTime.parse(from, formatter)
            ret = currentLocalTime.asDate()
        } catch (ex: Exception) {
            Log.e("Date", ex.localizedMessage)
        }
    }
    return ret
}

fun Date.fromUTCString(from: String) : Date {
    var ret = Date()
    if (from.length > 0) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The text is read as UTC, so the returned Date is the UTC wall time shifted to an
        // absolute instant.
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            ret = format.parse(from)
        } catch (es: Exception) {
            Log.e("Date", es.localizedMessage ?: "")
        }
    }
    return ret
}

fun Date.toLocalString() : String {
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    return asDateTime().format(formatter)
}

fun Date.toLocalStringDate() : String {
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    return asDateTime().format(formatter)
}

fun Date.toLocalString(date: Date) : String {
    return date.toLocalString()
}

fun Date.toUTCString(string: String) : String {
    // The string is first parsed as local time, then printed in UTC.
    var date = Date().fromString(string)
    return date.toUTCString()
}

fun Date.toUTCString() : String {
    // Instant.toString gives ISO form in UTC, like "yyyy-MM-ddTHH:mm:ss.SSSZ"; the replacements
    // and the split turn "...T10:15:30.250Z" into "... 10:15:30", and also work when no fraction
    // is printed.
    var isoFormat = this.toInstant().toString()
    return isoFormat.replace("T"," ").replace("Z", "").split(".")[0]
}

fun Date.toUTCString(date: Date) : String {
    return date.toUTCString()
}

fun Date.DateWith(timeIntervalSince1970: Int) : Date {
    // Multiplying by 1000L makes the product a Long, so second counts past the Int millisecond
    // range do not overflow.
    return Date(timeIntervalSince1970 * 1000L)
}


/**
 * Steps back one day at a time to the Monday of the receiver's week, then sets midnight; a Monday
 * stays as it is.
 */
fun Date.startOfWeek() : Date {
    var date = this
    if (!date.isMonday()) {
        if (date.isTuesday()) {
            date = date.yesterday()
        }
        else if (date.isWednesday()) {
            date = date.yesterday().yesterday()
        }
        else if (date.isThursday()) {
            date = date.yesterday().yesterday().yesterday()
        }
        else if (date.isFriday()) {
            date = date.yesterday().yesterday().yesterday().yesterday()
        }
        else if (date.isSaturday()) {
            date = date.yesterday().yesterday().yesterday().yesterday().yesterday()
        }
        else if (date.isSunday()) {
            date = date.yesterday().yesterday().yesterday().yesterday().yesterday().yesterday()
        }
    }
    return date.beginning()
}

/**
 * The index is the number of days after Monday on which the week starts, so 1 means Tuesday and 6
 * means Sunday; other values keep the Monday start. If the receiver's weekday comes before that
 * start day, the start lies in the previous Monday-based week. Example with index 2 on a Tuesday:
 * the Monday-based start is the day before, so yesterday().startOfWeek() moves back to the
 * previous Monday, and two days later gives the previous Wednesday.
 */
fun Date.startOfWeek(index: Int) : Date {
    var date = startOfWeek()
    when (index)
    {
        1 -> {
            if (isMonday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow()
        }
        2 -> {
            if (isMonday() || isTuesday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow().tomorrow()
        }
        3 -> {
            if (isMonday() || isTuesday() || isWednesday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow()
        }
        4 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow()
        }
        5 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday() || isFriday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
        }
        6 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday() || isFriday() || isSaturday()) {
                date = date.yesterday().startOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
        }
        else -> {}
    }
    return date.beginning()
}

/**
 * The configured index from WeekStartConfigurations is passed straight to startOfWeek(index).
 */
fun Date.getStartOfWeek(context: Context) : Date {
    return startOfWeek(WeekStartConfigurations.getWeekDay(context))
}

/**
 * Mirrors startOfWeek(index): the Monday-based Sunday moved forward by index days is the last day
 * of a week starting index days after Monday. Example with index 2 on a Monday: two days back is
 * Saturday, its endOfWeek is the Sunday before, and two days later is that Tuesday at 23:59:59.
 */
fun Date.endOfWeek(index: Int) : Date {
    var date = endOfWeek()
    when (index)
    {
        1 -> {
            if (isMonday()) {
                date = yesterday()
            }
            date = date.tomorrow()
        }
        2 -> {
            if (isMonday() || isTuesday()) {
                date = yesterday().yesterday().endOfWeek()
            }
            date = date.tomorrow().tomorrow()
        }
        3 -> {
            if (isMonday() || isTuesday() || isWednesday()) {
                date = yesterday().yesterday().yesterday().endOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow()
        }
        4 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday()) {
                date = yesterday().yesterday().yesterday().yesterday().endOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow()
        }
        5 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday() || isFriday()) {
                date = yesterday().yesterday().yesterday().yesterday().yesterday().endOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
        }
        6 -> {
            if (isMonday() || isTuesday() || isWednesday() || isThursday() || isFriday() || isSaturday()) {
                date = yesterday().yesterday().yesterday().yesterday().yesterday().yesterday().endOfWeek()
            }
            date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
        }
        else -> {}
    }
    return date.ending()
}

/**
 * Moves forward to the Sunday of a Monday-based week and sets 23:59:59.0; a Sunday stays as it is.
 */
fun Date.endOfWeek() : Date {
    var date = this
    if (date.isMonday()) {
        date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
    }
    else if (date.isTuesday()) {
        date = date.tomorrow().tomorrow().tomorrow().tomorrow().tomorrow()
    }
    else if (date.isWednesday()) {
        date = date.tomorrow().tomorrow().tomorrow().tomorrow()
    }
    else if (date.isThursday()) {
        date = date.tomorrow().tomorrow().tomorrow()
    }
    else if (date.isFriday()) {
        date = date.tomorrow().tomorrow()
    }
    else if (date.isSaturday()) {
        date = date.tomorrow()
    }
    else if (date.isSunday()) {
        date = date
    }

    return date.ending()
}

fun Date.getEndOfWeek(context: Context) : Date {
    return endOfWeek(WeekStartConfigurations.getWeekDay(context))
}

fun Date.startOfMonth() : Date {
    val c = Calendar.getInstance()
    c.time = this
    // getActualMinimum of DAY_OF_MONTH is the first day, and the month is kept by passing it back
    // unchanged.
    return setTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMinimum(Calendar.DAY_OF_MONTH), 0, 0, 0, 0) ?: Date()
}

fun Date.endOfMonth() : Date {
    val c = Calendar.getInstance()
    c.time = this
    // getActualMaximum gives the real length of the receiver's month, for example 29 for February
    // in a leap year.
    return setTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59, 0) ?: Date()
}

fun Date.getDateAsStringLocal() : String {
    return this.toLocalString()
}

fun Date.previousYear() : Date {
    // The day before January 1 is in the previous year, so taking its startOfYear gives January 1
    // of that year.
    return startOfYear().yesterday().startOfYear()
}

fun Date.startOfYear() : Date {
    val c = Calendar.getInstance()
    c.time = this
    // The minimum month is January (0), so this is January 1 at midnight.
    return setTime(c.get(Calendar.YEAR), c.getActualMinimum(Calendar.MONTH), c.getActualMinimum(Calendar.DAY_OF_MONTH), 0, 0, 0, 0) ?: Date()
}

fun Date.endOfYear() : Date {
    val c = Calendar.getInstance()
    c.time = this
    // The maximum month is December, which always has 31 days, so a fixed 31 works here.
    return setTime(c.get(Calendar.YEAR), c.getActualMaximum(Calendar.MONTH), 31, 23, 59, 59, 0) ?: Date()
}

fun Date.weekOfYear() : Int {
    val c = Calendar.getInstance()
    c.time = this
    // Week numbering follows the default locale's first weekday and minimal days of the first
    // week.
    return c.get(Calendar.WEEK_OF_YEAR)
}

fun Date.getYEAR() : String {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.YEAR).toString()
}

fun Date.lastWeekOfYear() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.getActualMaximum(Calendar.WEEK_OF_YEAR)
}

/**
 * The receiver is not used. Starting at 1, each pass moves to the day after the current week end
 * and counts one more week until that week end equals the week end of endDate. If the configured
 * week start of startDate falls in the previous year, one is subtracted, but never below 1.
 */
fun Date.getWeekCount(startDate: Date, endDate: Date, context: Context) : Int
{
    var counter = 1

    var from = startDate
    var last = from.getEndOfWeek(context)
    while (last != endDate.getEndOfWeek(context)) {
        from = last.tomorrow()
        last = from.getEndOfWeek(context)
        counter += 1
    }
    var start = startDate.getStartOfWeek(context).getYEAR()

    if (start != startDate.getYEAR())
    {
        if (counter > 1) {
            counter -= 1
        }
    }
    return counter
}

/**
 * Counts months the same way; for example a startDate in March and an endDate in May give 3. The
 * receiver is not used.
 */
fun Date.getMonthCount(startDate: Date, endDate: Date) : Int
{
    var counter = 1

    var from = startDate
    var last = from.endOfMonth()
    while (last != endDate.endOfMonth()) {
        from = last.tomorrow()
        last = from.endOfMonth()
        counter += 1
    }

    return counter
}

fun Date.getWeeksOfMonth() : Int {
    // Integer division: both 28 and 31 days give 4.
    return getDaysOfMonth() / 7
}

fun Date.getDaysOfMonth() : Int{
    val c = Calendar.getInstance()
    c.time = this
    val year = c.get(Calendar.YEAR)
    // Calendar months are zero-based, YearMonth expects 1..12
    val month = c.get(Calendar.MONTH) + 1
    try {
        val yearMonthObject = YearMonth.of(year, month)
        return yearMonthObject.lengthOfMonth()
    } catch (e: Exception) {
        // Falls back to 30 days if YearMonth rejects the year or month.
        return 30
    }
}

/**
 * dow uses Calendar.DAY_OF_WEEK numbering. A difference of zero or less adds 7, so the result is
 * always strictly later: from a Friday (6) asking for Monday (2) gives -4 + 7 = 3 days ahead, and
 * the same weekday gives 7 days ahead. The time is set to noon.
 */
fun Date.nextDayOfWeek(dow: Int) : Date {
    val c = Calendar.getInstance()
    c.time = this
    var diff: Int = dow - c.get(Calendar.DAY_OF_WEEK)
    if (diff <= 0) {
         diff += 7
    }
    c.add(Calendar.DAY_OF_MONTH, diff)
    return c.time.noon()
}

/**
 * Maps the Calendar weekday to Weekday through the isXxx checks, with monday returned if none
 * match.
 */
fun Date.getWeekDay() : Weekday {
    if (isMonday()) {
        return Weekday.monday
    }
    if (isTuesday()) {
        return Weekday.tuesday
    }
    if (isWednesday()) {
        return Weekday.wednesday
    }
    if (isThursday()) {
        return Weekday.thursday
    }
    if (isFriday()) {
        return Weekday.friday
    }
    if (isSaturday()) {
        return Weekday.saturday
    }
    if (isSunday()) {
        return Weekday.sunday
    }
    return Weekday.monday
}
