package com.obdetra.fexlog.widget

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.ProjectItem

/**
 * widget_allprojects: the projects chosen in the widget settings; projects 2 to 5 need the Widget
 * add-on, whose purchase info is shown until then.
 */
class AllProjectsWidgetProvider : WidgetProvider() {
    override val fLayoutID = R.layout.widget_allprojects
    override val fListID = R.id.list_widget_projects
    override val fKind = kAllProjects

    override fun getProjects(context: Context): List<ProjectItem> = getConfiguredProjects(context)

    override fun getTitle(context: Context): String = context.getString(R.string.app_name)

    override fun shouldShowPurchaseInfo(context: Context): Boolean =
        !AddonConfigurations.isWidgetActivatedOrPurchased(context)
}
