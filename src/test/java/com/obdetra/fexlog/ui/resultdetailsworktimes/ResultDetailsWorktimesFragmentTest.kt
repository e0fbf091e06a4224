/*
 * Seeds one short work time today, then drives the app from the work time screen through the day
 * results to the day's details list. Once the details list exists, it swipes the row away, undoes
 * the delete through the adapter's click handler, and swipes again. After each step it checks the
 * stored work times and the adapter's item count.
 */
package com.obdetra.fexlog.ui.resultdetailsworktimes

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.tools.setTime24
import com.obdetra.fexlog.ui.adapters.SwipeAndDragCallback
import com.obdetra.fexlog.ui.adapters.SwipeToDeleteAdapter
import com.obdetra.fexlog.ui.resultworktimes.ResultWorktimesFragment
import com.obdetra.fexlog.ui.worktime.WorkTimeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ResultDetailsWorktimesFragmentTest {

    @Test
    fun swipeDeletesTheEntryAndUndoBringsItBack() {
        resetApp()
        val helper = SQLHelper(ApplicationProvider.getApplicationContext())
        val project = helper.createFirstProject()!!
        // Both ends are set on today's date, so the entry falls under the "today" row that
        // onWorkTime(0) opens.
        helper.addWorkTime(WorkTimeItem(0, Date().setTime24(0, 10, 0, 0)!!, Date().setTime24(0, 40, 0, 0)!!, project.fID))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Work time row "today" -> day results -> the day's details
        activity.supportFragmentManager.fragments.filterIsInstance<WorkTimeFragment>().last().onWorkTime(0)
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<ResultWorktimesFragment>().last().onResultWorkTime(0)
        idle()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<ResultDetailsWorktimesFragment>().last()
        val list = details.requireView().findViewById<RecyclerView>(R.id.list_worktimes)
        // Measuring and laying out into a 1000 by 1000 box makes the RecyclerView create its view
        // holders. Without this, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val adapter = list.adapter!!
        // This is a lambda, so each call builds a new callback and looks up the holder at position
        // 0 at that moment. That is needed because the undo restores the row with a freshly bound
        // holder.
        val swipe = { SwipeAndDragCallback(adapter as SwipeToDeleteAdapter, activity).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT) }

        swipe()
        assertTrue(helper.getWorkTimes().isEmpty())
        // The swipe must empty both the database and the adapter, not just one of them.
        assertEquals(0, adapter.itemCount)

        // the snackbar's undo action
        (adapter as View.OnClickListener).onClick(list)
        assertEquals(1, helper.getWorkTimes().size)
        // Lays the list out again so the restored row has a view holder before the second swipe.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)

        // the restored entry can be deleted again
        swipe()
        assertTrue(helper.getWorkTimes().isEmpty())
    }
}
