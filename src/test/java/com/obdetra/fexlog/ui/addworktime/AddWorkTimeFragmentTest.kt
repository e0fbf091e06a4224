/*
 * Adds one work time entry through the screens and then edits it, the way a user would. pick()
 * opens the start or end row, sets the date and time pickers of ChooseWorkHoursFragment and
 * confirms with its check item. pickBreak() sets the break through the time picker dialog, and
 * save() confirms the add screen. After each save the test reads the entry back from SQLHelper and
 * checks its fields and the duration of its day.
 */
package com.obdetra.fexlog.ui.addworktime

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.setTime24
import com.obdetra.fexlog.ui.chooseworkhours.ChooseWorkHoursFragment
import com.obdetra.fexlog.ui.worktime.WorkTimeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AddWorkTimeFragmentTest {

    private lateinit var activity: MainActivity

    /**
     * The last fragment of type T among the manager's fragments, which is the most recently added
     * one.
     */
    private inline fun <reified T> shown(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    /** Opens the start (0) or end (1) row, picks the date and time and confirms. */
    private fun pick(row: Int, date: Date) {
        val list = shown<AddWorkTimeFragment>().requireView().findViewById<RecyclerView>(R.id.list_defineworktime)
        // Measuring and laying out make the list create its view holders; without this
        // findViewHolderForAdapterPosition can return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        val chooser = shown<ChooseWorkHoursFragment>()
        val calendar = Calendar.getInstance().apply { time = date }
        chooser.requireView().findViewById<DatePicker>(R.id.fDatePicker)
            .updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        chooser.requireView().findViewById<TimePicker>(R.id.fTimePicker).apply {
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
        }
        // The chooser's check item confirms the picked date and time back to the add screen.
        chooser.onOptionsItemSelected(RoboMenuItem(R.id.check))
        idle()
    }

    /** Sets the break through the break row's time picker. */
    private fun pickBreak(minutes: Int) {
        val list = shown<AddWorkTimeFragment>().requireView().findViewById<RecyclerView>(R.id.list_defineworktime)
        // Row 2 of the list is the break row.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val dialog = shown<CustomSnapTimePickerDialog>().dialog as AlertDialog
        // Walks the dialog's views depth first and collects every NumberPicker in the order found.
        fun pickers(v: View): List<NumberPicker> =
            if (v is NumberPicker) listOf(v) else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { pickers((v as ViewGroup).getChildAt(it)) }
        // The first two pickers found are taken as hours and minutes.
        val (hours, mins) = pickers(dialog.window!!.decorView)
        // 30 minutes give 0 on the hour wheel and 30 on the minute wheel.
        hours.value = minutes / 60
        mins.value = minutes % 60
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun save() {
        shown<AddWorkTimeFragment>().onOptionsItemSelected(RoboMenuItem(R.id.check))
        idle()
    }

    @Test
    fun workTimeIsAddedAndEditedThroughTheScreen() {
        activity = startApp()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time

        // add: the floating button opens the add screen for the current project
        activity.findViewById<View>(R.id.floatingAddButton).performClick()
        idle()
        // setTime24 returns a nullable Date, so each result is unwrapped.
        pick(0, yesterday.setTime24(8, 0, 0, 0)!!)
        pick(1, yesterday.setTime24(16, 30, 0, 0)!!)
        pickBreak(30)
        shown<AddWorkTimeFragment>().requireView().findViewById<EditText>(R.id.fEditNotes).setText("Office")
        // a tap on the percentage row, without typing, keeps its 100 %
        val earnings = shown<AddWorkTimeFragment>().requireView().findViewById<RecyclerView>(R.id.list_earnings)
        earnings.measure(0, 0); earnings.layout(0, 0, 1000, 1000)
        earnings.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        save()

        // single() also checks that the save added exactly one entry.
        val added = SQLHelper(activity).getWorkTimes().single()
        assertEquals(yesterday.setTime24(8, 0, 0, 0), added.fStartDate)
        assertEquals(yesterday.setTime24(16, 30, 0, 0), added.fEndDate)
        assertEquals("Office", added.fNotes)
        assertEquals(30, added.fBreak)
        assertEquals(100.0, added.fPercentage, 0.0)
        val day = yesterday.getDateAsStringLocal()
        // 8:00 to 16:30 is 510 minutes; minus the 30 minute break this gives 480.
        assertEquals(8 * 60, SQLHelper(activity).getDuration(day, day, added.fProjectID))
        assertEquals(SQLHelper(activity).getProjectItems().first().fID, added.fProjectID)

        // edit: the end moves to 17:00, the entry stays one
        (shown<WorkTimeFragment>() as FragmentBase).showY(AddWorkTimeFragment(added, AddWorkTimeDelegate()))
        idle()
        pick(1, yesterday.setTime24(17, 0, 0, 0)!!)
        save()

        val edited = SQLHelper(activity).getWorkTimes().single()
        // The ID is unchanged, so the edit replaced the entry in place.
        assertEquals(added.fID, edited.fID)
        assertEquals(yesterday.setTime24(17, 0, 0, 0), edited.fEndDate)
        assertEquals("Office", edited.fNotes)
        // 8:00 to 17:00 is 540 minutes; minus the same 30 minute break this gives 510.
        assertEquals(8 * 60 + 30, SQLHelper(activity).getDuration(day, day, edited.fProjectID))
    }
}
