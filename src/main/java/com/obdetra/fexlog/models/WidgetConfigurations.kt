package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * The projects of the widget's five slots (0 to 4), stored under the texts of the widget_project*
 * rows. 0 means no project.
 */
class WidgetConfigurations(context: Context) : KeyValueConfigurations(context) {
    private val fKeys = listOf(R.string.widget_project1, R.string.widget_project2, R.string.widget_project3, R.string.widget_project4, R.string.widget_project5)
    private var fProjects = IntArray(fKeys.size)

    override fun initialize() {
        fProjects = IntArray(fKeys.size)
    }

    override fun readFromDatabase() {
        readKeyValues()
        fKeys.forEachIndexed { index, key -> fProjects[index] = readInt(key, fProjects[index]) }
    }

    fun updateDatabase() {
        fKeys.forEachIndexed { index, key -> write(key, fProjects[index].toString()) }
    }

    fun getProject(index: Int): Int = fProjects[index]

    fun setProject(index: Int, projectID: Int) {
        fProjects[index] = projectID
    }
}
