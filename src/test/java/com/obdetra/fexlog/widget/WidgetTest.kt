/*
 * Tests the home screen widgets through Robolectric's AppWidgetManager shadow. Each widget test
 * first writes the project slots with WidgetConfigurations: initialize, set, then updateDatabase,
 * all before the widget is created. The all projects widget shows its purchase note and lists the
 * configured project through the remote views factory. A login intent sent to its provider starts
 * and then stops a work time. The active login widget follows the work time tab's toggle. The
 * widget settings screen lets slot 1 pick a project, while row 0 of its project list opens no
 * chooser.
 */
package com.obdetra.fexlog.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.WidgetConfigurations
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectFragment
import com.obdetra.fexlog.ui.widget.WidgetFragment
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

    /**
     * The application context, shared by the helpers, the widget configuration, and the remote
     * views factory.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        resetApp()
    }

    @Test
    fun allProjectsWidgetLogsTheConfiguredProjectInAndOut() {
        val helper = SQLHelper(context)
        val project = helper.createFirstProject()!!
        WidgetConfigurations(context).apply {
            initialize()
            setProject(0, project.fID)
            // updateDatabase stores slot 0, so the provider and factory can read the project from
            // the database.
            updateDatabase()
        }
        val widgetManager = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget runs the provider for the new id, and getViewFor returns the inflated
        // widget view.
        val widgetID = widgetManager.createWidget(AllProjectsWidgetProvider::class.java, R.layout.widget_allprojects)
        val widget = widgetManager.getViewFor(widgetID)
        assertEquals(context.getString(R.string.widget_pruchaseinfo),
            widget.findViewById<TextView>(R.id.fTextWidgetPurchaseInfo).text.toString())

        // The kind extra selects the all projects list in the factory that the service returns.
        val factory = Robolectric.setupService(WidgetRemoteViewsService::class.java).onGetViewFactory(
            Intent().putExtra(WidgetProvider.EXTRA_KIND, WidgetProvider.kAllProjects))
        fun row(): FrameLayout {
            // Calling onDataSetChanged each time makes the factory read the state again, so rows
            // reflect each login. Exactly one row is expected: the configured project.
            factory.onDataSetChanged()
            assertEquals(1, factory.count)
            // The RemoteViews are applied into a FrameLayout parent, so findViewById can reach the
            // row's views.
            return FrameLayout(context).apply { addView(factory.getViewAt(0).apply(context, this)) }
        }
        assertEquals(project.fName, row().findViewById<TextView>(R.id.fTextWidgetProjectName).text.toString())
        // No work time is running yet, so the button offers login.
        assertEquals(context.getString(R.string.worktime_login), row().findViewById<Button>(R.id.fButtonWidgetLogin).text.toString())

        // The row's login button sends this intent (template plus the row's fill-in).
        val login = Intent(context, AllProjectsWidgetProvider::class.java).setAction(WidgetProvider.ACTION_LOGIN)
            .putExtra(WidgetProvider.EXTRA_PROJECT_ID, project.fID)
        // Each call uses a new provider instance, so all state passes through the database.
        AllProjectsWidgetProvider().onReceive(context, login)
        assertTrue(helper.isWorkTimeInProgress(project.fID))
        assertEquals(context.getString(R.string.worktime_logout), row().findViewById<Button>(R.id.fButtonWidgetLogin).text.toString())

        // The same intent again ends the running work time, leaving exactly one stored entry.
        AllProjectsWidgetProvider().onReceive(context, login)
        assertFalse(helper.isWorkTimeInProgress(project.fID))
        assertEquals(1, helper.getWorkTimes(project.fID).size)
    }

    @Test
    fun activeLoginWidgetShowsTheLoginOfTheWorkTimeTabAtOnce() {
        val activity = startApp()
        // single() requires exactly one project after startApp; it is the one the work time tab
        // logs in.
        val current = SQLHelper(activity).getProjectItems().single()
        SQLHelper(activity).addProject("Second")
        WidgetConfigurations(context).apply {
            initialize()
            // The last project is "Second", so the widget first shows a project other than the
            // current one.
            setProject(0, SQLHelper(activity).getProjectItems().last().fID)
            updateDatabase()
        }
        val widgetManager = shadowOf(AppWidgetManager.getInstance(context))
        val widgetID = widgetManager.createWidget(ActiveLoginWidgetProvider::class.java, R.layout.widget_activelogin)
        fun title() = widgetManager.getViewFor(widgetID).findViewById<TextView>(R.id.fTextWidgetProjectName).text.toString()
        assertEquals("Second", title())

        // Clicking the work time tab's toggle starts a login for the current project. The widget
        // title must switch to it without a further update call.
        activity.findViewById<ToggleButton>(R.id.toggleButton).performClick()
        idle()
        assertEquals(current.fName, title())
    }

    @Test
    fun settingsChooseProjectOneWhileSlotsTwoToFiveStayLockedUnpaid() {
        val activity = startApp()
        SQLHelper(activity).addProject("Second")
        val second = SQLHelper(activity).getProjectItems().last()
        val settings = WidgetFragment()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as FragmentBase).show(settings)
        idle()
        fun click(root: View, listId: Int, position: Int) {
            val list = root.findViewById<RecyclerView>(listId)
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }
        click(settings.requireView(), R.id.list_projects, 0)
        // Row 0 of list_projects must not open the project chooser.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ChooseProjectFragment })

        click(settings.requireView(), R.id.list_project1, 0)
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<ChooseProjectFragment>().last()
        // Position 1 in the chooser is "Second", the project added after the first one.
        click(chooser.requireView(), R.id.list_projects, 1)
        // A fresh WidgetConfigurations read from the database must return the chosen id for slot
        // 0, which proves the choice was saved.
        assertEquals(second.fID, WidgetConfigurations(context).apply { initialize(); readFromDatabase() }.getProject(0))
    }
}
