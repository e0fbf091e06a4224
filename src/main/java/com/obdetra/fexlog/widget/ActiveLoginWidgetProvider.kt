package com.obdetra.fexlog.widget

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.ProjectItem

/**
 * widget_activelogin: the project whose login is running, else the first widget project (or the
 * current project), with
 * one login / logout button.
 */
class ActiveLoginWidgetProvider : WidgetProvider() {
    override val fLayoutID = R.layout.widget_activelogin
    override val fListID = R.id.list_widget_active_login_project
    override val fKind = kActiveLogin

    override fun getProjects(context: Context): List<ProjectItem> {
        val helper = SQLHelper(context)
        val running = helper.getProjectItems().firstOrNull { helper.isWorkTimeInProgress(it.fID) }
        if (running != null) return listOf(running)
        return getConfiguredProjects(context).take(1).ifEmpty { getActiveProject(context) }
    }
}
