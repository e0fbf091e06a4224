package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * Widget switches: whether the widget switches the current project on login, and whether it shows
 * the active project.
 */
class WidgetSettingConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fSwitchProject = false
    private var fActiveProject = false

    override fun initialize() {
        fSwitchProject = false
        fActiveProject = false
    }

    override fun readFromDatabase() {
        readKeyValues()
        fSwitchProject = readBool(R.string.widget_switchproject, fSwitchProject)
        fActiveProject = readBool(R.string.widget_activeproject, fActiveProject)
    }

    fun shouldSwitchProject(): Boolean = fSwitchProject

    fun isActiveProject(): Boolean = fActiveProject
}
