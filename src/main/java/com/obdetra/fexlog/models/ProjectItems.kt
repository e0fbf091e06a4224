package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper

/**
 * The project list in its shown order.
 */
class ProjectItems(var fProjectItems: MutableList<ProjectItem>) {

    fun count(): Int = fProjectItems.size

    fun reorder(source: Int, destination: Int) {
        val item = fProjectItems.removeAt(source)
        fProjectItems.add(destination, item)
    }

    /**
     * Gives every project its list index as position.
     */
    fun resort() {
        fProjectItems.forEachIndexed { index, projectItem -> projectItem.fPosition = index }
    }

    fun updateDatabase(context: Context) {
        val sqlHelper = SQLHelper(context)
        for (projectItem in fProjectItems) {
            sqlHelper.updateProject(projectItem)
        }
    }
}
