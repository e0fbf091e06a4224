/*
 * A mutable key and value string pair; the calendar adapter rewrites fValue.
 */
package com.obdetra.fexlog.ui.adapters

data class DefaultItem(var fKey: String, var fValue: String)
