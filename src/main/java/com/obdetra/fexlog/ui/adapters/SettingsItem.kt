package com.obdetra.fexlog.ui.adapters

/**
 * A settings row: an icon resource (0 for none), a key text and a value text.
 */
data class SettingsItem(var fImageID: Int, var fKey: String, var fValue: String)
