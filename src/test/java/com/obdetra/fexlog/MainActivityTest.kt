/*
 * Robolectric tests of MainActivity on a fresh database from startApp. They cover logging in and
 * out with the Work time toggle, the welcome sheet shown on first start, and navigation between
 * screens with the bottom bar and add button. Each step is followed by idle, which lets the main
 * looper run tasks due within 100 ms before the views are checked. Project and work-time state is
 * read back through SQLHelper and compared with the texts on screen.
 */
package com.obdetra.fexlog

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.withoutTime
import com.obdetra.fexlog.ui.addproject.AddProjectFragment
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeFragment
import com.obdetra.fexlog.ui.bottomsheetalert.BottomSheetWelcomeFragment
import com.obdetra.fexlog.ui.numbers.NumbersFragment
import com.obdetra.fexlog.ui.projects.ProjectsFragment
import com.obdetra.fexlog.ui.resultworktimes.ResultWorktimesFragment
import com.obdetra.fexlog.ui.settings.SettingsFragment
import com.obdetra.fexlog.ui.worktime.WorkTimeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.format.FormatStyle
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Moves the looper clock forward 100 ms, so tasks posted with a short delay also run; inside
     * this class it hides the package-level idle from TestApp.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * startApp resets the database singleton and runs pending tasks, then this extra idle runs the
     * delayed ones.
     */
    private fun start() = startApp().also { idle() }

    /**
     * Joins the key, value and entries texts of each row; only rows currently laid out as children
     * are counted.
     */
    private fun rowTexts(rows: RecyclerView): List<String> {
        return (0 until rows.childCount).map { index ->
            val row = rows.getChildAt(index)
            listOf(R.id.fTextKey, R.id.fTextValue, R.id.fTextEntries)
                .joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun workTimeToggleLogsInAndOut() {
        val activity = start()
        val toggle = activity.findViewById<ToggleButton>(R.id.toggleButton)
        val login = activity.findViewById<TextView>(R.id.fTextLogin)
        val logout = activity.findViewById<TextView>(R.id.fTextLogout)
        val rows = activity.findViewById<RecyclerView>(R.id.list_worktimes)
        val sqlHelper = SQLHelper(activity)
        val projectID = sqlHelper.getProjectItems().single().fID
        val loginBefore = login.text.toString()
        val rowsBefore = rowTexts(rows)
        // A fresh app shows three rows and no running work time for its only project.
        assertEquals(3, rowsBefore.size)
        assertFalse(toggle.isChecked)

        toggle.performClick()
        idle()
        assertTrue(sqlHelper.isWorkTimeInProgress(projectID))
        assertTrue(toggle.isChecked)
        // Once the running entry exists, every row ends in "1" plus the entries label, so each row
        // counts it.
        assertTrue(rowTexts(rows).all { it.endsWith("1 ${activity.getString(R.string.projects_entries)}") })

        // The running work time started 90 minutes ago (at most back to midnight).
        val running = sqlHelper.getWorkTimeInProgress(projectID).single()
        // Moves the start 90 minutes back but never before midnight, so the entry stays on today;
        // at 00:30, for example, it starts at 00:00 and runs 30 minutes.
        val start = Date(maxOf(System.currentTimeMillis() - 90 * 60 * 1000, Date().withoutTime().time))
        running.fStartDate = start
        running.fEndDate = start
        sqlHelper.updateWorkTime(running)

        toggle.performClick()
        idle()
        assertFalse(sqlHelper.isWorkTimeInProgress(projectID))
        assertFalse(toggle.isChecked)
        val day = start.getDateAsStringLocal()
        // single() fails unless logout left exactly one entry for the start's day.
        val workTime = sqlHelper.getWorkTimes(day, day, projectID).single()
        assertTrue(login.text.contains(DateTime().getLocalizedTime(workTime.fStartDate, FormatStyle.SHORT)))
        assertTrue(logout.text.contains(DateTime().getLocalizedTime(workTime.fEndDate, FormatStyle.SHORT)))
        assertNotEquals(loginBefore, login.text.toString())
        // The logged time is above zero, so the progress bar must be filled.
        assertTrue(activity.findViewById<CircularProgressBar>(R.id.progress_Bar).progress > 0f)
        val rowsAfter = rowTexts(rows)
        assertEquals(3, rowsAfter.size)
        // Every row's text must differ from its state before login, as each now counts an entry
        // and its time.
        rowsAfter.indices.forEach { assertNotEquals(rowsBefore[it], rowsAfter[it]) }
    }

    @Test
    fun firstStartShowsWelcomeSheetWhoseButtonOpensTheProject() {
        val activity = start()
        val project = SQLHelper(activity).getProjectItems().single()
        val welcome = activity.supportFragmentManager.findFragmentByTag(BottomSheetWelcomeFragment.TAG) as BottomSheetWelcomeFragment
        // The sheet's show button opens AddProjectFragment, which hides the bottom bar.
        welcome.requireView().findViewById<View>(R.id.fButtonShow).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is AddProjectFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)

        // A later start finds the project and shows no welcome sheet.
        val secondStart = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(listOf(project.fID), SQLHelper(secondStart).getProjectItems().map { it.fID })
        assertNull(secondStart.supportFragmentManager.findFragmentByTag(BottomSheetWelcomeFragment.TAG))
    }

    @Test
    fun screensSetTheBottomBarAndTabsShowEachAsNewRoot() {
        val activity = start()
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val rows = activity.findViewById<RecyclerView>(R.id.list_worktimes)
        // Tapping the second row opens ResultWorktimesFragment, which hides both the bottom bar
        // and the add button.
        rows.getChildAt(1).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is ResultWorktimesFragment)
        assertEquals(View.GONE, navView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floatingAddButton).visibility)

        activity.onSupportNavigateUp()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is WorkTimeFragment)
        assertEquals(View.VISIBLE, navView.visibility)

        // The activity's add button runs the Work time screen's add action; each tab then shows as a new root.
        activity.findViewById<View>(R.id.floatingAddButton).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is AddWorkTimeFragment)
        // The add screen is pushed, so there is one back stack entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        val tabs = mapOf(
            R.id.navigation_projects to ProjectsFragment::class.java,
            R.id.navigation_numbers to NumbersFragment::class.java,
            R.id.navigation_settings to SettingsFragment::class.java,
            R.id.navigation_worktime to WorkTimeFragment::class.java
        )
        // mapOf keeps insertion order, so Work time is selected last, after the other tabs.
        for ((tab, screen) in tabs) {
            navView.selectedItemId = tab
            idle()
            assertEquals(screen, activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.javaClass)
            // Each tab, starting with the first, replaces the back stack, which drops the add
            // screen's entry.
            assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        }
    }
}
