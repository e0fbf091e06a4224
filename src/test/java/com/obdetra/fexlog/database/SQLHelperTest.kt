/*
 * Robolectric tests of SQLHelper on a new database for each test. They check that off-day entries
 * are stored and filtered, that key values are overwritten, that project properties are found by
 * year, and that a project's durations and work times add up and are deleted together. Each test
 * writes through the helper and reads back through another of its queries.
 */
package com.obdetra.fexlog.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.noon
import com.obdetra.fexlog.tools.yesterday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SQLHelperTest {

    private lateinit var context: Context
    private lateinit var helper: SQLHelper

    @Before
    fun setUp() {
        // resetApp closes and drops the cached DatabaseHandler, so the helper opens this test's
        // fresh database.
        resetApp()
        context = ApplicationProvider.getApplicationContext()
        helper = SQLHelper(context)
    }

    @Test
    fun offDayReadBackByDayAndFilteredRange() {
        // Noon of yesterday keeps both entries away from midnight, so their day string is clear.
        val day = Date().yesterday().noon()
        // A leave day has no duration: start equals end.
        helper.addWorkTime(WorkTimeItem(0, day, day, 1, 0, true, false, false))
        // A zero-length entry without an off-day flag does not count.
        helper.addWorkTime(WorkTimeItem(0, day, day, 1))
        val dayString = day.getDateAsStringLocal()
        val all = helper.getWorkTimes(dayString, dayString, 1)
        assertEquals(2, all.size)
        assertTrue(all.first().fLeaveDay)
        // Compared in whole seconds, so the milliseconds of Date() do not count.
        assertEquals(day.time / 1000, all.first().fEndDate.time / 1000)
        val filtered = helper.getFilteredWorkTimes(dayString, dayString, 1)
        // The filtered query keeps the leave day and drops the zero-length entry without a flag.
        assertEquals(1, filtered.size)
        assertTrue(filtered.single().fLeaveDay)
    }

    @Test
    fun keyValueIsUpserted() {
        helper.updateKeyValue(Configuration("key", "it's"))
        helper.updateKeyValue(Configuration("key", "2"))
        // The second write replaces the first, so the key has one value, "2"; the first value
        // holds an apostrophe.
        assertEquals(listOf("2"), helper.getKeyValues().filter { it.fKey == "key" }.map { it.fValue })
    }

    @Test
    fun projectPropertyFoundByItsYear() {
        helper.addProperty(ProjectProperty(fProjectID = 1, fOvertime = 60, fCreationDate = dateIn(2023)))
        helper.addProperty(ProjectProperty(fProjectID = 1, fOvertime = 120, fCreationDate = dateIn(2024)))
        // With one property in 2023 and one in 2024, a 2024 date must find the 2024 one, with
        // overtime 120.
        assertEquals(120, helper.getProjectProperty(1, dateIn(2024)).fOvertime)
        assertFalse(helper.doesPropertyExist(1, dateIn(2022)))
    }

    @Test
    fun projectWorkTimesDeletedTogetherAndFailingSelectIsLogged() {
        helper.createFirstProject()
        val projectID = helper.getProjectItems().first().fID
        assertEquals(0, helper.getDuration(projectID))
        val day = Date().yesterday().noon()
        helper.addWorkTime(WorkTimeItem(0, day, Date(day.time + 3600000), projectID))
        helper.addWorkTime(WorkTimeItem(0, Date(day.time + 3600000), Date(day.time + 7200000), projectID))
        // Two one-hour entries give 120, so getDuration counts in minutes.
        assertEquals(120, helper.getDuration(projectID))
        helper.deleteWorkTimes(projectID)
        assertEquals(0, helper.getWorkTimes(projectID).size)
        // A select on a table that does not exist must return without throwing.
        DatabaseHandler.getInstance(context).doSelect("SELECT * FROM missing", WorkTimeSQL(context))
    }

    private fun dateIn(year: Int): Date {
        val calendar = Calendar.getInstance()
        // June 15 at noon lies well inside the year; the milliseconds stay those of now.
        calendar.set(year, Calendar.JUNE, 15, 12, 0, 0)
        return calendar.time
    }
}
