/*
 * Checks how the daily, weekly and monthly work time models set their time spans, sum the entries
 * in them, and page back. Each model goes through model(), which hands it a WorkTimeModel freshly
 * read from the database and the first project. Entries are added only after that, yet the
 * assertions read durations straight away. So the tests expect getDuration to see entries stored
 * after set was called. A separate test checks that recreating the activity keeps the week result
 * screen.
 */
package com.obdetra.fexlog.ui.resultworktimes

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.DailyWorkTimeModel
import com.obdetra.fexlog.models.MonthlyWorkTimeModel
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WeeklyWorkTimeModel
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.tools.setTime24
import com.obdetra.fexlog.ui.worktime.WorkTimeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WorkTimeModelsTest {

    private lateinit var context: Context
    /**
     * These fields are lateinit and are filled in setUp before each test, so a test must never
     * read them earlier.
     */
    private lateinit var helper: SQLHelper
    private lateinit var project: ProjectItem

    @Before
    fun setUp() {
        resetApp()
        context = ApplicationProvider.getApplicationContext()
        helper = SQLHelper(context)
        // 8 hours Monday to Friday
        project = helper.createFirstProject()!!
    }

    /**
     * Returns the same instance with its own type T, so tests can call methods specific to that
     * model after it is set.
     */
    private fun <T : WorkTimeModelInterface> model(model: T): T {
        model.set(WorkTimeModel(context).apply { readFromDatabase() }, project)
        return model
    }

    /**
     * Moves the date by whole calendar days and keeps its time of day. A negative count goes back,
     * so day(monday, -3) is the Friday before.
     */
    private fun day(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DATE, days) }.time

    /** 08:00 to 16:30 with a 30 minute break: 480 minutes. */
    private fun addWorkDay(date: Date) {
        helper.addWorkTime(WorkTimeItem(0, date.setTime24(8, 0, 0, 0)!!, date.setTime24(16, 30, 0, 0)!!, project.fID, 30))
    }

    private fun assertStartOfDay(date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        // Hour and minute are never negative, so the sum is 0 only when both are 0; seconds are
        // not checked.
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE))
    }

    @Test
    fun resultScreenComesBackWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Opens row 1 of the work time screen, which the assertion below expects to be the week
        // result.
        controller.get().supportFragmentManager.fragments.filterIsInstance<WorkTimeFragment>().last().onWorkTime(1)
        idle()
        // recreate destroys the activity and builds it again, so the title check proves the week
        // screen was restored.
        controller.recreate()
        idle()
        assertEquals(context.getString(R.string.resultworktimes_titleweek), controller.get().supportActionBar!!.title.toString())
    }

    @Test
    fun weekSumsItsDaysAgainstTheTargetAndPagesBack() {
        val week = model(WeeklyWorkTimeModel(context))
        val monday = week.getStartDay()
        assertEquals(Calendar.MONDAY, Calendar.getInstance().apply { time = monday }.get(Calendar.DAY_OF_WEEK))
        assertStartOfDay(monday)
        assertTrue(monday <= Date() && Date() <= week.getEndDay())
        // The week ends one second before the next Monday's midnight: day(monday, 7) minus 1000
        // ms.
        assertEquals(day(monday, 7).time - 1000, week.getEndDay().time)

        addWorkDay(monday)
        addWorkDay(day(monday, 1))
        addWorkDay(day(monday, 2))
        // Three days before Monday is last week's Friday. It is outside this week, so only 3 × 480
        // = 1440 minutes count here.
        addWorkDay(day(monday, -3))

        val duration = week.getDuration()
        assertEquals(3 * 480, duration)
        assertFalse(week.shouldHideOvertime())
        // Target of the week: 5 x 480 minutes.
        assertEquals(3 * 480 - 5 * 480, week.getTargetTimeValue(duration))
        // The duration of 1440 is 960 below the target of 2400, so the overtime is 0 rather than
        // negative.
        assertEquals(0, week.getOvertimeValue(duration))

        week.switchToPrevious()
        assertEquals(day(monday, -7), week.getStartDay())
        // Only the Friday entry lies in the previous week: 480 minutes.
        assertEquals(480, week.getDuration())
    }

    @Test
    fun dayShowsItsEntriesAndOffDays() {
        val today = model(DailyWorkTimeModel(context))
        assertStartOfDay(today.getStartDay())
        assertTrue(today.getStartDay() <= Date() && Date() <= today.getEndDay())

        // This keeps the current time of day, but addWorkDay and setTime24 set their own times.
        val yesterday = day(Date(), -1)
        addWorkDay(yesterday)
        val sickDay = yesterday.setTime24(12, 0, 0, 0)!!
        // Start and end are the same instant, so this entry adds no worked minutes of its own.
        helper.addWorkTime(WorkTimeItem(0, sickDay, sickDay, project.fID, 0, false, true, false))
        // Both entries fall on yesterday, so today's span holds nothing.
        assertEquals(0, today.getDuration())

        today.switchToPrevious()
        assertEquals(yesterday.setTime24(0, 0, 0, 0), today.getStartDay())
        // getDaysOffWork returns a string, and the single off day gives "1".
        assertEquals("1", today.getDaysOffWork())
        // The sick day counts the day's target hours.
        assertEquals(480 + project.getWorkHours(yesterday), today.getDuration())
    }

    @Test
    fun monthRunsFromItsFirstToItsLastDay() {
        val month = model(MonthlyWorkTimeModel(context))
        val first = month.getStartDay()
        assertEquals(1, Calendar.getInstance().apply { time = first }.get(Calendar.DAY_OF_MONTH))
        assertStartOfDay(first)
        val end = Calendar.getInstance().apply { time = month.getEndDay() }
        // The end must fall on the last day of the same month as the start.
        assertEquals(end.getActualMaximum(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH))
        assertEquals(Calendar.getInstance().apply { time = first }.get(Calendar.MONTH), end.get(Calendar.MONTH))

        addWorkDay(first)
        // The day before the first is the last day of the previous month, so only one 480 entry
        // counts now.
        addWorkDay(day(first, -1))
        assertEquals(480, month.getDuration())

        month.switchToPrevious()
        // Steps one day back into the previous month, then sets day 1. For example, 1 March gives
        // 28 or 29 February, which becomes 1 February; setTime24 below moves it to midnight.
        val previousFirst = Calendar.getInstance().apply { time = day(first, -1); set(Calendar.DAY_OF_MONTH, 1) }.time
        assertEquals(previousFirst.setTime24(0, 0, 0, 0), month.getStartDay())
        assertEquals(480, month.getDuration())
    }
}
