// A small stand-in for the unserved snap-time-picker library (com.akexorcist:snap-time-picker):
// only the members this app calls.
package com.akexorcist.snaptimepicker

/**
 * The times a picker may offer, from start to end, both included.
 */
data class TimeRange(val start: TimeValue, val end: TimeValue)
