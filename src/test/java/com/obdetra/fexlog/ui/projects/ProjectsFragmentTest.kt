/*
 * Creates, edits and deletes projects through the Projects tab and its screens. The helpers tap
 * rows of laid-out lists, type into a row's edit field, set hours through the time picker dialog
 * and confirm with save(). The tests then read the project and its properties back from SQLHelper
 * and check that the lists show the same data. Each test starts from a fresh startApp().
 */
package com.obdetra.fexlog.ui.projects

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.tools.getYEAR
import com.obdetra.fexlog.ui.adapters.ProjectsAdapter
import com.obdetra.fexlog.ui.addproject.AddProjectFragment
import com.obdetra.fexlog.ui.addprojectproperties.AddProjectPropertiesFragment
import com.obdetra.fexlog.ui.numbers.NumbersFragment
import com.obdetra.fexlog.ui.projectoverview.ProjectOverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProjectsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = startApp()
    }

    /**
     * The last fragment of type T, which is the most recently added one.
     */
    private inline fun <reified T> shown(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun tab(itemId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = itemId
        idle()
    }

    private fun row(listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // Laid out so that the holder at the position exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun type(listId: Int, position: Int, text: String) =
        row(listId, position).findViewById<EditText>(R.id.fEditValue).setText(text)

    private fun save() {
        // The check item saves the project shown on the add screen, whether new or edited.
        shown<AddProjectFragment>().onOptionsItemSelected(RoboMenuItem(R.id.check))
        idle()
    }

    /** Opens the hours screen from the first row of the list, sets its first row's time picker and goes back. */
    private fun setHours(listId: Int, hour: Int, minute: Int) {
        row(listId, 0).performClick()
        idle()
        row(R.id.list_workhours, 0).performClick()
        idle()
        // The picker dialog is looked up by its tag "SnapTimePickerDialog".
        val picker = activity.supportFragmentManager.findFragmentByTag("SnapTimePickerDialog") as CustomSnapTimePickerDialog
        val dialog = picker.dialog as AlertDialog
        val wheels = mutableListOf<NumberPicker>()
        // Collects NumberPicker views depth first; the first is taken as hours and the second as
        // minutes.
        fun collect(view: View) {
            if (view is NumberPicker) wheels.add(view)
            else if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        wheels[0].value = hour
        wheels[1].value = minute
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Navigates up from the hours screen to the project screen, where the picked value waits
        // for save().
        activity.onSupportNavigateUp()
        idle()
    }

    /** Opens the first project from the Projects tab; returns its ID. */
    private fun openFirstProject(): Int {
        // The project is created first so that row 0 of the Projects list opens it.
        val projectID = SQLHelper(activity).createFirstProject()!!.fID
        tab(R.id.navigation_projects)
        row(R.id.list_projects, 0).performClick()
        idle()
        return projectID
    }

    @Test
    fun projectIsAddedAndEditedThroughTheScreens() {
        tab(R.id.navigation_projects)
        shown<ProjectsFragment>().onOptionsItemSelected(RoboMenuItem(R.id.add))
        idle()
        // Row 0 of the details list is the name, row 0 of the decimals list the hourly rate and
        // row 0 of the leave days list the extra leave days.
        type(R.id.list_projectdetails, 0, "Client A's")
        type(R.id.list_projectdecimals, 0, "50")
        type(R.id.list_leavedays, 0, "25")

        // Monday's hours through the work hours screen and its time picker
        setHours(R.id.list_projectworkhours, 8, 0)
        save()

        val project = SQLHelper(activity).getProjectItems().last()
        assertEquals("Client A's", project.fName)
        assertEquals(50.0, project.fHourly, 0.0)
        // 8 hours stored as 480 minutes.
        assertEquals(480, project.fHoursMonday)
        // Extra leave days are stored as a project property read for the current date, not on the
        // project row.
        assertEquals(25, SQLHelper(activity).getProjectProperty(project.fID, Date()).fAdditionalLeaveDays)
        val names = activity.findViewById<RecyclerView>(R.id.list_projects)
        // The list's adapter holds the new project last, under the saved name.
        assertEquals(project.fName, (names.adapter as ProjectsAdapter).items.fProjectItems.last().fName)

        // edit: a tap opens the project, the changed name and rate stick to the same id
        row(R.id.list_projects, names.adapter!!.itemCount - 1).performClick()
        idle()
        type(R.id.list_projectdetails, 0, "Client B's")
        type(R.id.list_projectdecimals, 0, "55.5")
        save()
        // Reading by the same ID returns the changed name and rate.
        val edited = SQLHelper(activity).getProjectItem(project.fID)
        assertEquals("Client B's", edited.fName)
        assertEquals(55.5, edited.fHourly, 0.0)
    }

    @Test
    fun weeklyTotalAboveADayIsKeptAndShownAgain() {
        val projectID = openFirstProject()
        // 40 hours, more than a day's 24, set on the total hours row.
        setHours(R.id.list_projecttotalhours, 40, 0)
        save()
        // 40 × 60 = 2400 minutes.
        assertEquals(40 * 60, SQLHelper(activity).getProjectItem(projectID).fHoursWeek)

        row(R.id.list_projects, 0).performClick()
        idle()
        // Opening the project again shows the total as 40:00 h rather than wrapping it to a time
        // of day.
        assertEquals("40:00 h", row(R.id.list_projecttotalhours, 0).findViewById<TextView>(R.id.fTextValue).text.toString())
    }

    @Test
    fun yearlyOvertimeShowsInTheOverview() {
        val projectID = openFirstProject()
        row(R.id.list_projectproperties, 0).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.last() is AddProjectPropertiesFragment)
        // Row 0 of the overtimes list takes 120 minutes.
        type(R.id.list_overtimes, 0, "120")
        // Goes back up to the project screen, because the property is stored by the project's
        // save.
        activity.onSupportNavigateUp()
        idle()
        save()
        // The overtime is stored as the property read for the current date.
        assertEquals(120, SQLHelper(activity).getProjectProperty(projectID, Date()).fOvertime)

        tab(R.id.navigation_numbers)
        row(R.id.list_numbers, 0).performClick()
        idle()
        val overview = shown<ProjectOverviewFragment>().requireView()
        val circle = overview.findViewById<TextView>(R.id.fTextDurationCircle)
        // The overview circle shows the same 120 minutes, formatted by TimeFormatter.
        assertEquals(TimeFormatter(activity).getTimerStringWithUnits(120), circle.text.toString())

        // the previous year holds no carried-over overtime
        shown<ProjectOverviewFragment>().onOptionsItemSelected(RoboMenuItem(R.id.left))
        idle()
        // The left item moves one year back, and the title shows the previous year.
        assertEquals((Date().getYEAR().toInt() - 1).toString(), activity.supportActionBar!!.title.toString())
        assertNotEquals(TimeFormatter(activity).getTimerStringWithUnits(120), circle.text.toString())
    }

    @Test
    fun deletedProjectComesBackWithItsIDOnUndo() {
        val sqlHelper = SQLHelper(activity)
        sqlHelper.createFirstProject()
        sqlHelper.addProject("Client A", "Office")
        val project = sqlHelper.getProjectItems().last()
        tab(R.id.navigation_numbers)
        // Switching away and back builds the Projects list again, after both projects were stored
        // directly.
        tab(R.id.navigation_projects)
        val list = activity.findViewById<RecyclerView>(R.id.list_projects)
        val adapter = list.adapter as ProjectsAdapter
        // Row 1, the second project, is taken before the delete so that it can be handed to
        // onClick.
        val view = row(R.id.list_projects, 1)

        // deleteItem removes the project from the database at once, leaving one.
        adapter.deleteItem(1, activity)
        assertEquals(1, SQLHelper(activity).getProjectItems().size)
        // onClick on the row view brings the deleted project back.
        adapter.onClick(view)
        val restored = SQLHelper(activity).getProjectItems().map { it.fID to it.fName }
        // The restored project has the same ID and name.
        assertTrue(restored.contains(project.fID to "Client A"))
        // The adapter counts two rows again.
        assertEquals(2, adapter.itemCount)
    }
}
