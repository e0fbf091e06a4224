package com.obdetra.fexlog.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseHandler
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.WidgetConfigurations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        val instance = DatabaseHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as DatabaseHandler?)?.close()
        instance.set(null, null)
    }

    @Test
    fun allProjectsWidgetLogsTheConfiguredProjectInAndOut() {
        val helper = SQLHelper(context)
        val project = helper.createFirstProject()!!
        WidgetConfigurations(context).apply {
            initialize()
            setProject(0, project.fID)
            updateDatabase()
        }
        val widgetManager = shadowOf(AppWidgetManager.getInstance(context))
        val widgetID = widgetManager.createWidget(AllProjectsWidgetProvider::class.java, R.layout.widget_allprojects)
        val widget = widgetManager.getViewFor(widgetID)
        assertEquals(context.getString(R.string.widget_pruchaseinfo),
            widget.findViewById<TextView>(R.id.fTextWidgetPurchaseInfo).text.toString())

        val factory = Robolectric.setupService(WidgetRemoteViewsService::class.java).onGetViewFactory(
            Intent().putExtra(WidgetProvider.EXTRA_KIND, WidgetProvider.kAllProjects))
        fun row(): FrameLayout {
            factory.onDataSetChanged()
            assertEquals(1, factory.count)
            return FrameLayout(context).apply { addView(factory.getViewAt(0).apply(context, this)) }
        }
        assertEquals(project.fName, row().findViewById<TextView>(R.id.fTextWidgetProjectName).text.toString())
        assertEquals(context.getString(R.string.worktime_login), row().findViewById<Button>(R.id.fButtonWidgetLogin).text.toString())

        // The row's login button sends this intent (template plus the row's fill-in).
        val login = Intent(context, AllProjectsWidgetProvider::class.java).setAction(WidgetProvider.ACTION_LOGIN)
            .putExtra(WidgetProvider.EXTRA_PROJECT_ID, project.fID)
        AllProjectsWidgetProvider().onReceive(context, login)
        assertTrue(helper.isWorkTimeInProgress(project.fID))
        assertEquals(context.getString(R.string.worktime_logout), row().findViewById<Button>(R.id.fButtonWidgetLogin).text.toString())

        AllProjectsWidgetProvider().onReceive(context, login)
        assertFalse(helper.isWorkTimeInProgress(project.fID))
        assertEquals(1, helper.getWorkTimes(project.fID).size)
    }
}
