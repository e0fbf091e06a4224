package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper

/**
 * The current project, kept in the keyvalue table under R.string.configuration_currentproject.
 */
class WorkTimeModel(private val fContext: Context) {

    var fProjectID: Int? = null

    private val key: String
        get() = fContext.getString(R.string.configuration_currentproject)

    /**
     * Without a stored project the first project of the list is the current one.
     */
    fun readFromDatabase() {
        val sqlHelper = SQLHelper(fContext)
        val stored = sqlHelper.getKeyValues().firstOrNull { it.fKey == key }?.fValue?.toIntOrNull()
        fProjectID = stored ?: sqlHelper.getProjectItems().firstOrNull()?.fID
    }

    fun updateDatabase() {
        SQLHelper(fContext).updateKeyValue(Configuration(key, fProjectID?.toString() ?: ""))
    }

    fun setActiveProject(projectID: Int) {
        fProjectID = projectID
        updateDatabase()
    }

    /**
     * After a project is deleted: when the current project is gone, the first remaining one
     * becomes current.
     */
    fun updateActiveProject() {
        readFromDatabase()
        val projects = SQLHelper(fContext).getProjectItems()
        if (projects.none { it.fID == fProjectID }) {
            fProjectID = projects.firstOrNull()?.fID
            updateDatabase()
        }
    }
}
