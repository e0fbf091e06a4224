/*
 * Gives the shared WidgetProvider one widget's layout, list view and kind, and picks the projects
 * its rows and title come from.
 */
package com.obdetra.fexlog.widget

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.ProjectItem

/**
 * widget_activeproject: the current project of the Work time screen.
 */
class ActiveProjectWidgetProvider : WidgetProvider() {
    override val fLayoutID = R.layout.widget_activeproject
    override val fListID = R.id.list_widget_active_project
    override val fKind = kActiveProject

    /**
     * The list is filtered by the Work time screen's project ID, so an ID that matches no project
     * gives an empty list, and the inherited getTitle then shows the app name.
     */
    override fun getProjects(context: Context): List<ProjectItem> = getActiveProject(context)
}
