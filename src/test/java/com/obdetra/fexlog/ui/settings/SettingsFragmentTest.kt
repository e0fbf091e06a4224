package com.obdetra.fexlog.ui.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseHandler
import com.obdetra.fexlog.ui.about.AboutFragment
import com.obdetra.fexlog.ui.help.HelpFragment
import com.obdetra.fexlog.ui.license.LicenseFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a phone on which the information list begins above the fold and ends below it
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsFragmentTest {

    @Test
    fun everyInformationRowOpensItsScreen() {
        val instance = DatabaseHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as DatabaseHandler?)?.close()
        instance.set(null, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        listOf(HelpFragment::class, AboutFragment::class, LicenseFragment::class).forEachIndexed { row, screen ->
            activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
            idle()
            // the rows as the settings tab lays them out, below the other two lists
            activity.findViewById<RecyclerView>(R.id.list_info).getChildAt(row).performClick()
            idle()
            assertTrue(screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)))
        }
    }
}
