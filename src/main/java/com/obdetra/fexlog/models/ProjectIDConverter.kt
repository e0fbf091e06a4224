package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper

/**
 * Turns a stored project ID into the project's name (empty when there is no such project).
 */
class ProjectIDConverter(private val fContext: Context) {

    fun convert(projectID: Int): String {
        return SQLHelper(fContext).getProjectItem(projectID).fName
    }
}
