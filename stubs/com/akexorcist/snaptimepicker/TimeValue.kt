// A small stand-in for the unserved snap-time-picker library (com.akexorcist:snap-time-picker):
// only the members this app calls.
package com.akexorcist.snaptimepicker

/**
 * A time of day as hour (0 to 23) and minute (0 to 59).
 */
data class TimeValue(val hour: Int, val minute: Int)
