/*
 * Weekdays whose names are carried in login intent extras and data.
 */
package com.obdetra.fexlog.notifications

enum class Weekday {
    monday, tuesday, wednesday, thursday, friday, saturday, sunday
}
