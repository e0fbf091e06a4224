/*
 * Compares the default locale's country code, upper-cased, against fixed codes; a locale without a
 * country matches none.
 */
package com.obdetra.fexlog.tools

import java.util.Locale

/**
 * The region of the device's locale.
 */
object RegionDetector {
    private val country: String
        get() = Locale.getDefault().country.uppercase(Locale.ROOT)

    fun isDACH(): Boolean = country in listOf("DE", "AT", "CH")

    fun isES(): Boolean = country == "ES"

    fun isFR(): Boolean = country == "FR"
}
