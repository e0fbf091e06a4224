package com.obdetra.fexlog.ui.generalsettings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseHandler
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.getStartOfWeek
import com.obdetra.fexlog.tools.isWednesday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val instance = DatabaseHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as DatabaseHandler?)?.close()
        instance.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // the settings tab's first general row opens the general settings
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        idle()
        click(R.id.list_general, 0)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(listId: Int, position: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun keyValues() = SQLHelper(activity).getKeyValues().associate { it.fKey to it.fValue }

    @Test
    fun choosingWednesdayStartsTheWeekOnWednesday() {
        click(R.id.list_startofweek, 0)
        click(R.id.list_projects, 2)
        // the week start screen closes itself a moment after the choice
        Thread.sleep(300)
        idle()
        assertTrue(Date().getStartOfWeek(activity).isWednesday())
    }

    @Test
    fun backupRestoresTheDeletedWorkTimes() {
        val sqlHelper = SQLHelper(activity)
        val projectID = sqlHelper.getProjectItems().first().fID
        sqlHelper.startWorkTime(projectID)
        sqlHelper.endWorkTime(projectID)

        click(R.id.list_createbackups, 0)
        val share = shadowOf(activity).nextStartedActivity
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.flexlog.fileprovider", uri.authority)

        click(R.id.list_resetapp, 1)
        confirm()
        assertTrue(SQLHelper(activity).getWorkTimes().isEmpty())

        click(R.id.list_createbackups, 2)
        click(R.id.list_backups, 0)
        confirm()
        assertEquals(1, SQLHelper(activity).getWorkTimes().size)
    }

    @Test
    fun resetSettingsKeepsTheAddonFlags() {
        val exportKey = activity.getString(R.string.configuration_purchasedexport)
        val decimalKey = activity.getString(R.string.configuration_decimalhours)
        SQLHelper(activity).updateKeyValue(Configuration(exportKey, "true"))
        SQLHelper(activity).updateKeyValue(Configuration(decimalKey, "true"))

        click(R.id.list_resetapp, 0)
        confirm()
        assertEquals("true", keyValues()[exportKey])
        assertFalse(keyValues().containsKey(decimalKey))
    }
}
