// A small stand-in for the unserved snap-time-picker library (com.akexorcist:snap-time-picker):
// only the members this app calls.
package com.akexorcist.snaptimepicker

/**
 * A time as hour and minute (0 to 59): a time of day, or a duration of more than 23 hours.
 */
data class TimeValue(val hour: Int, val minute: Int)
