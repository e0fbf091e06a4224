package com.obdetra.fexlog.tools

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * Doubles single quotes so the text can sit inside an SQL string literal.
 */
fun String.updateForDatabase(): String {
    return replace("'", "''")
}

/**
 * Booleans are stored as 1 and 0.
 */
fun Boolean.asInt(): Int {
    return if (this) 1 else 0
}

/**
 * Switch rows hold "true" / "false".
 */
fun Boolean.asString(): String {
    return if (this) "true" else "false"
}

fun String.asBool(): Boolean {
    return this == "true"
}

/**
 * Reads a number typed with a comma or a dot; text that is no number gives 0.0.
 */
fun String.asDouble(): Double {
    return replace(",", ".").toDoubleOrNull() ?: 0.0
}

/**
 * Whole numbers lose their ".0": 2.0 gives "2", 2.5 stays "2.5".
 */
fun clean(value: Double): String {
    return if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}

/**
 * An empty cell for zero, otherwise the cleaned number.
 */
fun asEmptyString(value: Double): String {
    return if (value == 0.0) "" else clean(value)
}

/**
 * Two decimals with a dot as separator, e.g. 12.5 gives "12.50".
 */
fun String.roundTwoDecimalsDot(value: Double): String {
    return String.format(Locale.US, "%.2f", value)
}

/**
 * The currency symbol of the device's locale.
 */
fun String.localCurrency(): String {
    return try {
        Currency.getInstance(Locale.getDefault()).symbol
    } catch (exception: IllegalArgumentException) {
        ""
    }
}

/**
 * Characters that are not allowed in file names are replaced by "_".
 */
fun replaceSpecialCharacters(value: String): String {
    return value.replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
}

/**
 * The local date time as Date in the device's time zone (the inverse of Date.asDateTime).
 */
fun LocalDateTime.asDate(): Date {
    return Date.from(atZone(ZoneId.systemDefault()).toInstant())
}
