/*
 * Checks that picking another project in the chooser makes it the current one. The chooser is
 * opened from the Work time screen and its second row is tapped. The choice must then reach the
 * stored work time model, the project row and the start toggle.
 */
package com.obdetra.fexlog.ui.chooseproject

import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseProjectFragmentTest {

    @Test
    fun choosingASecondProjectMakesItCurrent() {
        val activity = startApp()
        SQLHelper(activity).addProject("Second")
        // The project just added is the last in the list.
        val second = SQLHelper(activity).getProjectItems().last()

        // the Work time project row opens the chooser
        activity.findViewById<RecyclerView>(R.id.list_project).getChildAt(0).performClick()
        idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ChooseProjectFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.list_projects)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 of the chooser is taken to be the second project.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        assertEquals(second.fID, WorkTimeModel(activity).apply { readFromDatabase() }.fProjectID)
        val projectRow = activity.findViewById<RecyclerView>(R.id.list_project).getChildAt(0)
        assertEquals("Second", projectRow.findViewById<TextView>(R.id.fTextValue).text.toString())
        activity.findViewById<ToggleButton>(R.id.toggleButton).performClick()
        idle()
        // The toggle starts time for the chosen project, not the first one.
        assertTrue(SQLHelper(activity).isWorkTimeInProgress(second.fID))
    }
}
