/*
 * Checks that each row of the settings tab's three lists opens the expected screen in the
 * navigation host. For each row it selects the settings tab again, since the previous click
 * replaced it. It then clicks the row's child view by index and compares the exact class of the
 * fragment now shown. getChildAt counts attached child views, not adapter positions. The screen
 * size set in the Config qualifiers therefore decides which rows are reachable.
 */
package com.obdetra.fexlog.ui.settings

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.R
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.ui.about.AboutFragment
import com.obdetra.fexlog.ui.addons.AddonsFragment
import com.obdetra.fexlog.ui.dataexportsettings.DataExportSettingsFragment
import com.obdetra.fexlog.ui.generalsettings.GeneralSettingsFragment
import com.obdetra.fexlog.ui.help.HelpFragment
import com.obdetra.fexlog.ui.license.LicenseFragment
import com.obdetra.fexlog.ui.notificationsettings.NotificationSettingsFragment
import com.obdetra.fexlog.ui.timemanagementsettings.TimeManagementSettingsFragment
import com.obdetra.fexlog.ui.unlimitedentriessettings.UnlimitedEntriesSettingsFragment
import com.obdetra.fexlog.ui.widget.WidgetFragment
import com.obdetra.fexlog.ui.worktimesettings.WorkTimeSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a phone on which the information list begins above the fold and ends below it
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsFragmentTest {

    @Test
    fun everyHubRowOpensItsScreen() {
        val activity = startApp()
        // Each list id maps to its screens in row order, so a row's index in the list matches its
        // index here.
        val screens = mapOf(
            R.id.list_general to listOf(GeneralSettingsFragment::class, NotificationSettingsFragment::class, WorkTimeSettingsFragment::class),
            R.id.list_addons to listOf(AddonsFragment::class, TimeManagementSettingsFragment::class, DataExportSettingsFragment::class,
                WidgetFragment::class, UnlimitedEntriesSettingsFragment::class),
            R.id.list_info to listOf(HelpFragment::class, AboutFragment::class, LicenseFragment::class)
        )
        for ((list, classes) in screens) {
            classes.forEachIndexed { row, screen ->
                activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
                idle()
                // the rows as the settings tab lays them out
                activity.findViewById<RecyclerView>(list).getChildAt(row).performClick()
                idle()
                // Compares exact classes, so a subclass or wrapper fragment would fail.
                assertEquals(screen, activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!::class)
            }
        }
    }
}
