/*
 * Works through the general settings screen, which the setup opens from the Settings tab before
 * each test. row() lays out a list and returns the view at a position, click() taps it and runs
 * idle(), and confirm() presses the positive button of the latest alert dialog. Results are
 * checked through SQLHelper, either as work times or as the stored key values.
 */
package com.obdetra.fexlog.ui.generalsettings

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.getStartOfWeek
import com.obdetra.fexlog.tools.isWednesday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = startApp()
        // the settings tab's first general row opens the general settings
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        idle()
        click(R.id.list_general, 0)
    }

    private fun row(listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(listId: Int, position: Int) {
        row(listId, position).performClick()
        idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Maps each stored key to its value, so two snapshots compare as whole sets.
     */
    private fun keyValues() = SQLHelper(activity).getKeyValues().associate { it.fKey to it.fValue }

    @Test
    fun choosingWednesdayStartsTheWeekOnWednesday() {
        click(R.id.list_startofweek, 0)
        // The back stack size while the week start screen is open; the screen closing shows up as
        // a change in this count.
        val shown = activity.supportFragmentManager.backStackEntryCount
        click(R.id.list_projects, 2)
        // the week start screen closes itself 100 ms after the choice, from a java.util.Timer thread
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds and runs idle() each round, so that what the timer thread
        // posts gets handled on the main thread.
        while (activity.supportFragmentManager.backStackEntryCount == shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        // The current date's week now begins on a Wednesday.
        assertTrue(Date().getStartOfWeek(activity).isWednesday())
    }

    @Test
    fun biometricLoginRowIsDisabledWithoutHardware() {
        assertTrue(row(R.id.list_general, 0).findViewById<Switch>(R.id.fSwitchValue).isEnabled)
        // Robolectric's device has biometrics: take them away and open the screen again from the hub
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Goes back to the settings hub, so the next tap builds the screen again and reads the
        // changed hardware state.
        activity.onSupportNavigateUp()
        idle()
        click(R.id.list_general, 0)
        val switch = row(R.id.list_general, 0).findViewById<Switch>(R.id.fSwitchValue)
        assertFalse(switch.isEnabled)
        val before = keyValues()
        switch.performClick()
        idle()
        // A tap on the disabled switch leaves every stored key and value unchanged.
        assertEquals(before, keyValues())
    }

    @Test
    fun backupRestoresTheDeletedWorkTimes() {
        val sqlHelper = SQLHelper(activity)
        val projectID = sqlHelper.getProjectItems().first().fID
        // Starting and then ending creates one complete entry to back up.
        sqlHelper.startWorkTime(projectID)
        sqlHelper.endWorkTime(projectID)

        click(R.id.list_createbackups, 0)
        // Creating a backup starts a share activity that carries the file as a content URI.
        val share = shadowOf(activity).nextStartedActivity
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.flexlog.fileprovider", uri.authority)

        // Row 1 of the reset list deletes the work times once confirmed.
        click(R.id.list_resetapp, 1)
        confirm()
        assertTrue(SQLHelper(activity).getWorkTimes().isEmpty())

        // Row 2 opens the list of backups; its row 0 restores the backup made above once
        // confirmed.
        click(R.id.list_createbackups, 2)
        click(R.id.list_backups, 0)
        confirm()
        // One entry is back, the one the reset deleted.
        assertEquals(1, SQLHelper(activity).getWorkTimes().size)
    }

    @Test
    fun resetSettingsKeepsTheAddonFlags() {
        val exportKey = activity.getString(R.string.configuration_purchasedexport)
        val decimalKey = activity.getString(R.string.configuration_decimalhours)
        SQLHelper(activity).updateKeyValue(Configuration(exportKey, "true"))
        SQLHelper(activity).updateKeyValue(Configuration(decimalKey, "true"))

        // Row 0 of the reset list resets the settings.
        click(R.id.list_resetapp, 0)
        confirm()
        assertEquals("true", keyValues()[exportKey])
        // The decimal hours key is removed rather than set to another value, while the purchased
        // export flag stays "true".
        assertFalse(keyValues().containsKey(decimalKey))
    }
}
