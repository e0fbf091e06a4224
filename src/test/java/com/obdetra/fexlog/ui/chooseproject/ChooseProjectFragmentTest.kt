package com.obdetra.fexlog.ui.chooseproject

import android.os.Looper
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseHandler
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.WorkTimeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseProjectFragmentTest {

    @Test
    fun choosingASecondProjectMakesItCurrent() {
        val instance = DatabaseHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as DatabaseHandler?)?.close()
        instance.set(null, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        SQLHelper(activity).addProject("Second")
        val second = SQLHelper(activity).getProjectItems().last()

        // the Work time project row opens the chooser
        activity.findViewById<RecyclerView>(R.id.list_project).getChildAt(0).performClick()
        idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ChooseProjectFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.list_projects)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        assertEquals(second.fID, WorkTimeModel(activity).apply { readFromDatabase() }.fProjectID)
        val projectRow = activity.findViewById<RecyclerView>(R.id.list_project).getChildAt(0)
        assertEquals("Second", projectRow.findViewById<TextView>(R.id.fTextValue).text.toString())
        activity.findViewById<ToggleButton>(R.id.toggleButton).performClick()
        idle()
        assertTrue(SQLHelper(activity).isWorkTimeInProgress(second.fID))
    }
}
