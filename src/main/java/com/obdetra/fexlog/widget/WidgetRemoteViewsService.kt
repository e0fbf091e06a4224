/*
 * Builds the rows of the widgets' list views. WidgetProvider.updateWidget passes the widget kind
 * in the service intent, and the service hands it to a factory. notifyAppWidgetViewDataChanged
 * leads to onDataSetChanged, where the factory reloads its projects through the matching provider;
 * getViewAt then builds one row per project. A row's button only adds the project ID as a fill-in
 * to the provider's ACTION_LOGIN template, and the provider's onReceive starts or ends that
 * project's work time.
 */
package com.obdetra.fexlog.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import java.time.format.FormatStyle
import java.util.Date

/**
 * Serves the list rows of the widgets: item_widget_login for the active login widget,
 * item_widget_project for the others.
 */
class WidgetRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // A missing kind extra falls back to kAllProjects.
        return WidgetRemoteViewsFactory(applicationContext,
            intent.getIntExtra(WidgetProvider.EXTRA_KIND, WidgetProvider.kAllProjects))
    }

    class WidgetRemoteViewsFactory(private val fContext: Context, private val fKind: Int) : RemoteViewsFactory {

        /**
         * Stays empty until the first onDataSetChanged, so getCount is 0 before then.
         */
        private var fProjects: List<ProjectItem> = ArrayList()

        override fun onCreate() {}

        override fun onDataSetChanged() {
            // A new provider is created only to reuse its project query; any kind other than
            // kActiveLogin or kActiveProject gives AllProjectsWidgetProvider.
            fProjects = WidgetProvider.create(fKind).getProjects(fContext)
        }

        override fun onDestroy() {}

        override fun getCount(): Int = fProjects.size

        override fun getViewAt(position: Int): RemoteViews {
            val project = fProjects[position]
            val helper = SQLHelper(fContext)
            // The login state is read from the database each time a row is drawn, so the button
            // reads "logout" only while a work time runs.
            val inProgress = helper.isWorkTimeInProgress(project.fID)
            val buttonText = fContext.getString(if (inProgress) R.string.worktime_logout else R.string.worktime_login)

            val views: RemoteViews
            if (fKind == WidgetProvider.kActiveLogin) {
                views = RemoteViews(fContext.packageName, R.layout.item_widget_login)
            } else {
                views = RemoteViews(fContext.packageName, R.layout.item_widget_project)
                val handler = WorkTimeHandler(fContext)
                // Today's duration from the database plus the handler's additional duration for
                // this project; the sum is formatted as a timer string.
                val duration = helper.getDurationForToday(project.fID) + handler.getAdditionalDuration(project.fID)
                views.setTextViewText(R.id.fTextWidgetProjectName, project.fName)
                views.setTextViewText(R.id.fTextWidgetProjectDetails, project.fDetails)
                views.setTextViewText(R.id.fTextWidgetLogin,
                    "${fContext.getString(R.string.worktime_logintime)}\n${getTime(handler.getStartTime(project.fID))}")
                views.setTextViewText(R.id.fTextWidgetLogout,
                    "${fContext.getString(R.string.worktime_logouttime)}\n${getTime(handler.getEndTime(project.fID))}")
                views.setTextViewText(R.id.fTextWidgetDuration, TimeFormatter(fContext).getTimerStringWithUnits(duration))
            }
            views.setTextViewText(R.id.fButtonWidgetLogin, buttonText)
            views.setOnClickFillInIntent(R.id.fButtonWidgetLogin,
                Intent().putExtra(WidgetProvider.EXTRA_PROJECT_ID, project.fID))
            return views
        }

        /**
         * The time is localized in short style, and the o'clock text is appended only when the
         * device uses the 24-hour format.
         */
        private fun getTime(date: Date): String {
            var time = DateTime().getLocalizedTime(date, FormatStyle.SHORT)
            if (DateTime().is24Hours(fContext)) {
                time += " ${fContext.getString(R.string.resultworktimes_oclock)}"
            }
            return time
        }

        override fun getLoadingView(): RemoteViews? = null

        /**
         * One view type each for item_widget_login and item_widget_project.
         */
        override fun getViewTypeCount(): Int = 2

        /**
         * The project ID is the row ID, which hasStableIds declares stable across reloads.
         */
        override fun getItemId(position: Int): Long = fProjects[position].fID.toLong()

        override fun hasStableIds(): Boolean = true
    }
}
