/*
 * Drives the work time and time management settings of a started app. setUp adds a 7 hour entry
 * for today to the first project. The helpers lay a list out, click a row or its switch, and then
 * idle the looper so the result is visible. Tests check three things. An unpaid switch stays off
 * and raises the bottom sheet. Paid visibility switches hide earnings and show breaks in the
 * results. The automatic break rule cuts today's 420 minutes to 390.
 */
package com.obdetra.fexlog.ui.worktimesettings

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeSettingsConfigurations
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.setTime24
import com.obdetra.fexlog.ui.bottomsheetalert.BottomSheetAlertFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WorkTimeSettingsTest {

    private lateinit var activity: MainActivity
    private lateinit var sqlHelper: SQLHelper
    /**
     * Stays 0 until setUp reads the id of the first project.
     */
    private var projectID = 0

    @Before
    fun setUp() {
        activity = startApp()
        sqlHelper = SQLHelper(activity)
        projectID = sqlHelper.getProjectItems().first().fID
        // a 7 hour day today
        sqlHelper.addWorkTime(WorkTimeItem().apply {
            fProjectID = projectID
            fStartDate = Date().setTime24(8, 0, 0, 0)!!
            fEndDate = Date().setTime24(15, 0, 0, 0)!!
        })
    }

    private fun row(listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // The list must be measured and laid out, or it has no view holder for the position and
        // the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(listId: Int, position: Int) {
        row(listId, position).performClick()
        idle()
    }

    private fun toggle(listId: Int, position: Int) {
        // Clicks the switch inside the row, not the row itself.
        row(listId, position).findViewById<Switch>(R.id.fSwitchValue).performClick()
        idle()
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    /**
     * Stores "true" under the purchased time management key. Tests that call this run as if the
     * add-on was bought.
     */
    private fun payTimeManagement() =
        sqlHelper.updateKeyValue(Configuration(activity.getString(R.string.configuration_purchasedtimemanagement), "true"))

    @Test
    fun unpaidSwitchesStayLockedAndShowTheSheet() {
        tab(R.id.navigation_settings)
        // Row 2 of list_general opens the work time settings screen.
        click(R.id.list_general, 2)
        toggle(R.id.list_worktimesettings, 0)
        // With no purchase, the toggle leaves showBreaks false, and the alert sheet is shown by
        // its tag.
        assertFalse(WorkTimeSettingsConfigurations.showBreaks(activity))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(BottomSheetAlertFragment.TAG))
    }

    @Test
    fun visibilitySwitchesHideEarningsAndShowBreaksInResults() {
        payTimeManagement()
        // Turns on automatic break rule 1, so today's entry gets a break that the results can
        // show.
        sqlHelper.updateKeyValue(Configuration(activity.getString(R.string.configuration_automaticbreak1), "true"))
        tab(R.id.navigation_settings)
        click(R.id.list_general, 2)
        // Row 2 of the time management list is the switch that the earnings assertion below
        // depends on.
        toggle(R.id.list_timemanagementsettings, 2)
        toggle(R.id.list_worktimesettings, 0)

        tab(R.id.navigation_worktime)
        // Opens row 0 of the work time list, which leads to its results.
        click(R.id.list_worktimes, 0)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fTextEarnings).visibility)
        val breakText = row(R.id.list_worktimes, 0).findViewById<TextView>(R.id.fTextBreak).text
        assertTrue(breakText.isNotEmpty())
    }

    @Test
    fun automaticBreakRuleDeductsFromALongDay() {
        payTimeManagement()
        // 08:00 to 15:00 is 420 minutes, with no break yet.
        assertEquals(420, sqlHelper.getDurationForToday(projectID))
        tab(R.id.navigation_settings)
        // Row 1 of list_addons opens the time management settings.
        click(R.id.list_addons, 1)
        click(R.id.list_deductbreak, 0)
        // rule 1 defaults to: work longer than 6 hours, deduct 30 minutes
        toggle(R.id.list_caculatebreak1, 0)
        // 420 minus the 30 minute break is 390.
        assertEquals(390, sqlHelper.getDurationForToday(projectID))
    }
}
