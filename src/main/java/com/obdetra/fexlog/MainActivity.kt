package com.obdetra.fexlog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obdetra.fexlog.databinding.ActivityMainBinding
import com.obdetra.fexlog.notifications.NotificationsCreator
import com.obdetra.fexlog.purchase.InAppPurchaseHandler
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.numbers.BackupsFragment
import com.obdetra.fexlog.ui.numbers.NumbersFragment
import com.obdetra.fexlog.ui.projects.ProjectsFragment
import com.obdetra.fexlog.ui.settings.SettingsFragment
import com.obdetra.fexlog.ui.worktime.WorkTimeFragment

/**
 * The app's only activity: hosts the screens (FragmentBase) above the bottom navigation with the
 * tabs Work time, Projects, Numbers and Settings, and holds the floating add button, the export
 * progress bar, the in-app purchase handler and the biometric login state.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Created in onCreate and connected until onDestroy. Screens reach it through FragmentBase.
     */
    var fInAppPurchaseHandler: InAppPurchaseHandler? = null
        private set

    /**
     * True from a (re)start of the app until a screen has asked for the biometric login.
     */
    private var fResume = false
    private var fBiometricLoginCompleted = false

    private val fFragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is FragmentBase && f.id == R.id.nav_host_fragment) {
                binding.navView.visibility = f.bottomNavigationViewVisibility
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        NotificationsCreator(this).createNotificationChannel(this)

        fInAppPurchaseHandler = InAppPurchaseHandler(this).apply {
            initialize()
            startConnection()
            initPurchasePrices()
        }

        BackupsFragment.createAutomaticBackup(this)
        supportFragmentManager.registerFragmentLifecycleCallbacks(fFragmentCallbacks, false)

        binding.floatingAddButton.visibility = View.GONE
        // The add action belongs to the screen that shows the button.
        binding.floatingAddButton.setOnClickListener {
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.view?.findViewById<View>(R.id.fFloatingButtonAdd)?.performClick()
        }
        binding.exportProgressBar.visibility = View.GONE

        binding.navView.setOnItemSelectedListener { item -> showTab(item.itemId) }

        if (savedInstanceState == null) {
            fResume = true
            showTab(R.id.navigation_worktime)
        }
    }

    /**
     * The one place where a bottom navigation tab chooses its screen.
     */
    private fun getTabFragment(itemId: Int): Fragment? {
        return when (itemId) {
            R.id.navigation_worktime -> WorkTimeFragment()
            R.id.navigation_projects -> ProjectsFragment()
            R.id.navigation_numbers -> NumbersFragment()
            R.id.navigation_settings -> SettingsFragment()
            else -> null
        }
    }

    /**
     * Shows the tab's screen as the new root: the screens opened on the previous tab are closed.
     */
    private fun showTab(itemId: Int): Boolean {
        val fragment = getTabFragment(itemId) ?: return false
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .commit()
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }
        return super.onSupportNavigateUp()
    }

    override fun onRestart() {
        super.onRestart()
        fResume = true
    }

    override fun onStop() {
        fBiometricLoginCompleted = false
        super.onStop()
    }

    override fun onDestroy() {
        fInAppPurchaseHandler?.endConnection()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fFragmentCallbacks)
        super.onDestroy()
    }

    fun isResume(): Boolean {
        return fResume
    }

    fun endResume() {
        fResume = false
    }

    fun isBiometricLoginCompleted(): Boolean {
        return fBiometricLoginCompleted
    }

    /**
     * Called by the biometric login once the user is recognised.
     */
    fun completeBiometricLogin() {
        fBiometricLoginCompleted = true
    }

    fun showFloatingAddButton() {
        binding.floatingAddButton.visibility = View.VISIBLE
    }

    fun hideFloatingAddButton() {
        binding.floatingAddButton.visibility = View.GONE
    }

    fun showProgressBar() {
        binding.exportProgressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.exportProgressBar.visibility = View.GONE
    }
}
