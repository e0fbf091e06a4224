package com.obdetra.fexlog.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WidgetConfigurations
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.tools.WorkTimeHandler

/**
 * Shared part of the three home-screen widgets: the title, the purchase info, the refresh button
 * and the project rows, which come from WidgetRemoteViewsService. A row's login button sends
 * ACTION_LOGIN with the project's ID back to the provider, which starts or ends its work time.
 */
abstract class WidgetProvider : AppWidgetProvider() {

    abstract val fLayoutID: Int
    abstract val fListID: Int
    abstract val fKind: Int

    /**
     * The projects the widget shows, in order.
     */
    abstract fun getProjects(context: Context): List<ProjectItem>

    open fun getTitle(context: Context): String {
        return getProjects(context).firstOrNull()?.fName ?: context.getString(R.string.app_name)
    }

    open fun shouldShowPurchaseInfo(context: Context): Boolean = false

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, fLayoutID)
        views.setTextViewText(R.id.fTextWidgetProjectName, getTitle(context))
        views.setTextViewText(R.id.fTextWidgetPurchaseInfo, context.getString(R.string.widget_pruchaseinfo))
        views.setViewVisibility(R.id.fTextWidgetPurchaseInfo,
            if (shouldShowPurchaseInfo(context)) View.VISIBLE else View.GONE)

        // The rows of the list come from the service; the data URI keeps the intents of several
        // widgets apart.
        val serviceIntent = Intent(context, WidgetRemoteViewsService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        serviceIntent.putExtra(EXTRA_KIND, fKind)
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(fListID, serviceIntent)

        // Each row fills in its project ID.
        val loginIntent = Intent(context, javaClass).setAction(ACTION_LOGIN)
        views.setPendingIntentTemplate(fListID, PendingIntent.getBroadcast(context, appWidgetId, loginIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

        val refreshIntent = Intent(context, javaClass).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        views.setOnClickPendingIntent(R.id.fButtonWidgetRefresh, PendingIntent.getBroadcast(context, appWidgetId,
            refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, fListID)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_LOGIN) {
            val projectID = intent.getIntExtra(EXTRA_PROJECT_ID, -1)
            if (projectID != -1) {
                if (SQLHelper(context).isWorkTimeInProgress(projectID)) {
                    WorkTimeHandler(context).end(projectID)
                } else {
                    WorkTimeHandler(context).start(projectID)
                }
            }
        }
    }

    companion object {
        const val ACTION_LOGIN = "com.obdetra.fexlog.widget.LOGIN"
        const val EXTRA_PROJECT_ID = "com.obdetra.fexlog.widget.PROJECT_ID"
        const val EXTRA_KIND = "com.obdetra.fexlog.widget.KIND"

        const val kActiveLogin = 0
        const val kActiveProject = 1
        const val kAllProjects = 2

        fun create(kind: Int): WidgetProvider {
            return when (kind) {
                kActiveLogin -> ActiveLoginWidgetProvider()
                kActiveProject -> ActiveProjectWidgetProvider()
                else -> AllProjectsWidgetProvider()
            }
        }

        /**
         * Redraws every widget of every kind, e.g. after a login changed what they show.
         */
        fun updateAll(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context) ?: return
            for (kind in kActiveLogin..kAllProjects) {
                val provider = create(kind)
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, provider.javaClass))
                if (ids.isNotEmpty()) provider.onUpdate(context, appWidgetManager, ids)
            }
        }

        /**
         * Projects of the widget settings: slot 0 always, slots 1 to 4 only with the Widget add-on.
         * Slots without an existing project are left out.
         */
        internal fun getConfiguredProjects(context: Context): List<ProjectItem> {
            val config = WidgetConfigurations(context)
            config.initialize()
            config.readFromDatabase()
            val projects = SQLHelper(context).getProjectItems()
            val slots = if (AddonConfigurations.isWidgetActivatedOrPurchased(context)) 0..4 else 0..0
            return slots.mapNotNull { slot -> projects.firstOrNull { it.fID == config.getProject(slot) } }
        }

        /**
         * The current project of the Work time screen.
         */
        internal fun getActiveProject(context: Context): List<ProjectItem> {
            val workTimeModel = WorkTimeModel(context)
            workTimeModel.readFromDatabase()
            return SQLHelper(context).getProjectItems().filter { it.fID == workTimeModel.fProjectID }
        }
    }
}
