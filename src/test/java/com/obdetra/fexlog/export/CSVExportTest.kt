/*
 * Tests the CSV export of work times with the Export add-on marked as bought in shared
 * preferences. setUp creates the first project with three entries, two on one day and one on the
 * next, and turns on the valid-days export setting. Most tests call CSVWorkTimeExporter directly;
 * two go through the settings screen and the export sheet. Entry rows are found by the project
 * name standing as a field between two separators, so header and summary lines don't count.
 */
package com.obdetra.fexlog.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.purchase.InAppPurchaseHandler
import com.obdetra.fexlog.purchase.kExportProductID
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.dataexportsettings.DataExportSettingsFragment
import com.obdetra.fexlog.ui.settings.BottomSheetExportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * CSV export with the Export add-on set to paid by code (test only).
 */
@RunWith(RobolectricTestRunner::class)
class CSVExportTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var projectID = 0

    @Before
    fun setUp() {
        resetApp()
        // commit() writes at once, so the purchase flag is set before anything reads it.
        context.getSharedPreferences(InAppPurchaseHandler.PREF_FILE, Context.MODE_PRIVATE).edit()
            .putBoolean(kExportProductID, true).commit()
        val helper = SQLHelper(context)
        helper.createFirstProject()
        projectID = helper.getProjectItems().first().fID
        // Two entries on 2024-03-04 and one on 2024-03-05 give three rows, or two when cumulated
        // by day.
        addWorkTime("2024-03-04 08:00:00", "2024-03-04 12:00:00", "first")
        addWorkTime("2024-03-04 13:00:00", "2024-03-04 17:00:00", "second")
        addWorkTime("2024-03-05 08:00:00", "2024-03-05 16:00:00", "third")
        setting(R.string.export_exportvaliddays, "true")
    }

    private fun current(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as FragmentBase

    private fun addWorkTime(start: String, end: String, notes: String) {
        SQLHelper(context).addWorkTime(projectID, start, end, 0, false, false, false, false, notes,
            false, false, 0.0, 0.0, 0.0, false, 0)
    }

    private fun setting(resID: Int, value: String) {
        SQLHelper(context).updateKeyValue(Configuration(context.getString(resID), value))
    }

    /**
     * Reads the entries and settings anew on each call, so changes made in a test reach the
     * exporter.
     */
    private fun exporter() = CSVWorkTimeExporter(context, projectID, SQLHelper(context).getWorkTimes(projectID))

    private fun entryRows(csv: String, separator: String) =
        csv.lines().filter { it.contains("$separator${SQLHelper(context).getProjectItem(projectID).fName}$separator") }

    @Test
    fun entriesGiveHeaderOneRowEachAndOverallAndTotalRows() {
        val csv = exporter().createWorkTime()
        val lines = csv.lines()
        // The header has 17 columns when split on the default ";".
        assertEquals(17, lines.first().split(";").size)
        assertEquals(3, entryRows(csv, ";").size)
        // The rows follow the order the entries were added, and notes are quoted.
        assertTrue(entryRows(csv, ";")[1].contains("\"second\""))
        // The overall and total lines start with their label and five empty fields.
        assertTrue(lines.any { it.startsWith(context.getString(R.string.csvexport_overall) + ";;;;;") })
        assertTrue(lines.any { it.startsWith(context.getString(R.string.csvexport_total) + ";;;;;") })
    }

    @Test
    fun quotesInANoteAreDoubled() {
        addWorkTime("2024-03-06 08:00:00", "2024-03-06 09:00:00", "say \"hi\"")
        // The fourth entry's note keeps its quotes doubled inside the quoted field, as CSV
        // requires.
        assertTrue(entryRows(exporter().createWorkTime(), ";")[3].contains(";\"say \"\"hi\"\"\";"))
    }

    @Test
    fun cumulateGivesOneRowPerDay() {
        setting(R.string.export_cumulate, "true")
        // Cumulating merges the two entries of 2024-03-04, leaving one row per day.
        assertEquals(2, entryRows(exporter().createWorkTime(), ";").size)
    }

    @Test
    fun separatorAndFileNameTypedInTheSettingsScreenReachTheExporter() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        current(activity).show(DataExportSettingsFragment())
        idle()
        val root = current(activity).requireView()
        // No save step follows, so typing into the first row of each list must be enough to store
        // the separator and file name.
        root.findViewById<RecyclerView>(R.id.list_csvseparator).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<EditText>(R.id.fEditValue).setText(",")
        root.findViewById<RecyclerView>(R.id.list_filename).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<EditText>(R.id.fEditValue).setText("Report")

        val exporter = exporter()
        // The header now splits into 17 columns on ",", the typed separator.
        assertEquals(17, exporter.createWorkTime().lines().first().split(",").size)
        val name = exporter.createFileName()
        val projectName = SQLHelper(context).getProjectItem(projectID).fName
        // The file name starts with the typed name and the project name, each followed by a dash.
        assertTrue(name, name.startsWith("Report-$projectName-"))
        assertTrue(name, name.endsWith(".csv"))
    }

    @Test
    fun exportSheetSharesTheCsvFileThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        BottomSheetExportFragment.export(current(activity))
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(BottomSheetExportFragment.TAG)!!
        sheet.requireView().findViewById<View>(R.id.fButtonExport).performClick()
        idle()

        // Clicking export starts a send activity, which Robolectric records instead of opening.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/csv", intent.type)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.example.flexlog.fileprovider", uri.authority)
        // The shared file is looked up by the URI's last segment in the app's external Documents
        // folder.
        val file = File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), uri.lastPathSegment!!)
        // The shared file has the same three entry rows as the direct export.
        assertEquals(3, entryRows(file.readText(), ";").size)
    }
}
