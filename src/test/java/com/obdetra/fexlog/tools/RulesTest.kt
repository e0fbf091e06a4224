/*
 * Checks the work time calculation rules and their settings against a real database under
 * Robolectric. Each test resets the app, builds a project through project() and adds entries
 * through addWorkTime() with local times from march(). It changes settings by writing
 * configuration keys with setKey(), then reads results back through SQLHelper, OvertimeDates, the
 * CSV exporter, TimeFormatter or WorkTimeHandler. pay() marks a product as bought by writing its
 * flag straight into the purchase preferences, so a test that needs a paid state calls it before
 * the step it checks.
 */
package com.obdetra.fexlog.tools

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.export.CSVWorkTimeExporter
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.OvertimeDates
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.purchase.InAppPurchaseHandler
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.resetApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/**
 * The calculation rules and settings, seen through the first commit's callers.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private lateinit var context: Context
    private lateinit var sql: SQLHelper

    @Before
    fun setUp() {
        // Runs before the context and helper are taken, so no project, entry or key from an
        // earlier test changes the totals checked here.
        resetApp()
        context = ApplicationProvider.getApplicationContext()
        sql = SQLHelper(context)
    }

    // 2024-03-04 is a Monday
    private fun march(day: Int, hour: Int, minute: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day, hour, minute) }.time

    /**
     * Stores the configured project and returns the last row of getProjectItems(), so the caller
     * gets the stored ID in fID rather than the 0 passed in; this relies on a new project being
     * listed last.
     */
    private fun project(configure: ProjectItem.() -> Unit): ProjectItem {
        sql.addProject(ProjectItem(0, "P", "").apply(configure))
        return sql.getProjectItems().last()
    }

    private fun addWorkTime(projectID: Int, start: Date, end: Date, breakMinutes: Int = 0, leave: Boolean = false, sick: Boolean = false,
                            halfDay: Boolean = false, additional: Double = 0.0, percentage: Double = 100.0) {
        // An end equal to the start is stored as an empty end string; off days such as leave or
        // sick entries are added this way, with march(day, 0) as both start and end.
        val endString = if (end == start) "" else end.toUTCString()
        sql.addWorkTime(projectID, start.toUTCString(), endString, breakMinutes, leave, sick, false, false, "", false, halfDay, additional, percentage, 0.0, false, 0)
    }

    /**
     * Writes the value under the resource's key text, the same key the app reads the setting from.
     */
    private fun setKey(resID: Int, value: String) = sql.updateKeyValue(Configuration(context.getString(resID), value))

    private fun pay(productID: String) =
        context.getSharedPreferences(InAppPurchaseHandler.PREF_FILE, Context.MODE_PRIVATE).edit().putBoolean(productID, true).commit()

    /**
     * Overtime up to the current moment, counted only over the entries that WorkTimeItems keeps in
     * filtered.
     */
    private fun overtimeOf(projectItem: ProjectItem): Int {
        val workTimes = WorkTimeItems(sql.getWorkTimes(projectItem.fID)).filtered
        return OvertimeDates.getOvertimeUntilNow(Date(), projectItem, workTimes, false, context)
    }

    @Test
    fun dayDurationDeductsItsBreakButNoAutomaticRuleWhileUnpaid() {
        val id = project { fHoursMonday = 480 }.fID
        addWorkTime(id, march(4, 8), march(4, 16, 30), breakMinutes = 30)
        val day = march(4, 0).toLocalString()
        assertEquals(30, sql.getBreak(day, id))
        // 8:00 to 16:30 is 510 minutes; minus the 30 minute break this gives 480.
        assertEquals(480, sql.getDuration(day, day, id))

        // A 7 hour day under the rule "after 6 hours deduct 30 minutes" (the paid case: WorkTimeSettingsTest)
        addWorkTime(id, march(5, 8), march(5, 15))
        setKey(R.string.configuration_automaticbreak1, "true")
        val nextDay = march(5, 0).toLocalString()
        // 8:00 to 15:00 is 420 minutes; with nothing paid, the enabled automatic break takes
        // nothing off.
        assertEquals(420, sql.getDuration(nextDay, nextDay, id))
    }

    @Test
    fun overtimeAgainstDailyTarget() {
        val over = project { fHoursMonday = 480; fHoursTuesday = 480 }
        addWorkTime(over.fID, march(4, 8), march(4, 17))
        addWorkTime(over.fID, march(5, 8), march(5, 16))
        // Monday: 540 worked against 480 gives +60. Tuesday: 480 against 480 gives 0. That makes
        // 60 in total.
        assertEquals(60, overtimeOf(over))
    }

    @Test
    fun weeklyTargetCountsWeeksFromConfiguredWeekStart() {
        val weekly = project { fHoursWeek = 2400 }
        // Tuesday and Wednesday, 8 hours each
        addWorkTime(weekly.fID, march(5, 8), march(5, 16))
        addWorkTime(weekly.fID, march(6, 8), march(6, 16))
        // With the default week start both days fall into one week, so 480 + 480 worked stand
        // against one 2400 target.
        assertEquals(960 - 2400, overtimeOf(weekly))

        // Weeks starting on Wednesday put the two days into two weeks
        setKey(R.string.configuration_startofweek, "2")
        // Each of the two weeks now brings its own 2400 target, while the 960 minutes worked stay
        // the same.
        assertEquals(960 - 2 * 2400, overtimeOf(weekly))
        // Noon on day 8 maps back to midnight of day 6, the Wednesday that opens its week.
        assertEquals(march(6, 0), march(8, 12).getStartOfWeek(context))
    }

    @Test
    fun csvShowsEarningsWithPercentageAndOffDaysWithHalfDays() {
        val projectItem = project { fHoursMonday = 480; fHoursTuesday = 480; fHoursWednesday = 480; fHourly = 10.0 }
        addWorkTime(projectItem.fID, march(4, 8), march(4, 16), additional = 5.0, percentage = 150.0)
        // Start equals end, so this entry and the next one have no end and count only as off days.
        addWorkTime(projectItem.fID, march(5, 0), march(5, 0), leave = true)
        addWorkTime(projectItem.fID, march(6, 0), march(6, 0), sick = true, halfDay = true)

        val csv = CSVWorkTimeExporter(context, projectItem.fID, sql.getWorkTimes(projectItem.fID)).createWorkTime()
        val lines = csv.lines()
        // 8 hours at 150 % of 10 plus 5 additional
        assertTrue(lines.any { it.contains(DateTime().getLocalizedDate(march(4, 8), java.time.format.FormatStyle.SHORT)) && it.contains(";125.00 ") })
        val overall = lines.first { it.startsWith(context.getString(R.string.csvexport_overall)) }.split(";")
        // Column 11 of the overall row counts the one full leave day; column 12 counts the sick
        // half day as 0.5.
        assertEquals("1", overall[11])
        assertEquals("0.5", overall[12])
    }

    @Test
    fun dateWithGivesTheMomentSinceTheEpoch() {
        // DateWith reads its argument as seconds since the epoch and ignores the receiver's own
        // time: 86,400 seconds become 86,400,000 milliseconds.
        assertEquals(Date(86_400_000L), Date().DateWith(86_400))
    }

    @Test
    fun decimalHoursSettingIsReadUnderItsStringKey() {
        // 450 minutes are 7 hours 30 minutes, shown as hours and minutes by default and as 7.50
        // decimal hours once the key is "true".
        assertEquals("7:30 h", TimeFormatter(context).getTimerStringWithUnits(450))
        setKey(R.string.configuration_decimalhours, "true")
        assertEquals("7.50 h", TimeFormatter(context).getTimerStringWithUnits(450))
    }

    @Test
    fun freeEntryLimitRefusesStartUntilUnlimitedIsPaid() {
        val id = project { fHoursMonday = 480 }.fID
        val monthStart = Date().startOfMonth()
        // Thirty entries of ten minutes each, started 30 minutes apart from the start of the
        // current month, use up the free allowance.
        for (i in 0 until 30) {
            val start = Date(monthStart.time + i * 30 * 60000L)
            addWorkTime(id, start, Date(start.time + 10 * 60000L))
        }
        // With the allowance used, start() returns false and must not leave a running entry
        // behind.
        assertFalse(WorkTimeHandler(context).start(id))
        assertFalse(sql.isWorkTimeInProgress(id))

        // Once the flag under kProjectsProductID is set, the same start call succeeds and an entry
        // is in progress.
        pay(kProjectsProductID)
        assertTrue(WorkTimeHandler(context).start(id))
        assertTrue(sql.isWorkTimeInProgress(id))
    }
}
