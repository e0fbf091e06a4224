/*
 * Builds three fixed lists of settings rows, each bound to its own adapter and RecyclerView, and
 * opens the matching screen when a row is tapped. loadItems sets the row order, and each click
 * handler maps a position to a screen in that same order. Adding, removing or reordering a row
 * therefore needs the matching change in its handler. Each row carries an icon, a title and an
 * empty third value.
 */
package com.obdetra.fexlog.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentSettingsBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.about.AboutFragment
import com.obdetra.fexlog.ui.adapters.SettingsAddonsAdapter
import com.obdetra.fexlog.ui.adapters.SettingsGeneralAdapter
import com.obdetra.fexlog.ui.adapters.SettingsInfoAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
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

/**
 * The settings tab: general settings screens, the add-on screens and the information screens.
 * Each list's row order is the position its click handler opens.
 */
class SettingsFragment : FragmentBase(), SettingsGeneralAdapter.OnItemClickListener,
    SettingsAddonsAdapter.OnItemClickListener, SettingsInfoAdapter.OnItemClickListener {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    /**
     * Set by loadItems; each list is read by exactly one adapter and one click handler.
     */
    private lateinit var generalItems: List<SettingsItem>
    private lateinit var addonsItems: List<SettingsItem>
    private lateinit var infoItems: List<SettingsItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapters are built, because it sets the lateinit lists they wrap.
        loadItems()

        binding.listGeneral.adapter = SettingsGeneralAdapter(generalItems, this)
        binding.listGeneral.layoutManager = LinearLayoutManager(root.context)
        // Nested scrolling is off on all three lists, so they move with the enclosing layout
        // instead of scrolling on their own.
        binding.listGeneral.isNestedScrollingEnabled = false

        binding.listAddons.adapter = SettingsAddonsAdapter(addonsItems, this)
        binding.listAddons.layoutManager = LinearLayoutManager(root.context)
        binding.listAddons.isNestedScrollingEnabled = false

        binding.listInfo.adapter = SettingsInfoAdapter(infoItems, this)
        binding.listInfo.layoutManager = LinearLayoutManager(root.context)
        binding.listInfo.isNestedScrollingEnabled = false

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = getString(R.string.title_settings)
        // A top-level tab, so the up arrow is switched off.
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        // onResumeBiometric runs before the base onResume.
        onResumeBiometric()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadItems() {
        // Positions 0 to 2 are general, notifications and work time; onGeneralClick relies on this
        // order.
        generalItems = listOf(
            SettingsItem(R.drawable.ic_baseline_settings_24, getString(R.string.title_generalsettings), ""),
            SettingsItem(R.drawable.ic_baseline_notifications_24, getString(R.string.title_notificationsettings), ""),
            SettingsItem(R.drawable.ic_baseline_access_time_24, getString(R.string.title_worktime), "")
        )
        // Positions 0 to 4 are add-ons, time management, data export, widget and unlimited
        // entries; onAddonsClick relies on this order.
        addonsItems = listOf(
            SettingsItem(R.drawable.ic_baseline_extension_24, getString(R.string.title_addons), ""),
            SettingsItem(R.drawable.ic_baseline_local_cafe_24, getString(R.string.title_timemanagementsettings), ""),
            SettingsItem(R.drawable.ic_baseline_ios_share_24, getString(R.string.title_dataexport), ""),
            SettingsItem(R.drawable.ic_baseline_home_24, getString(R.string.title_widget), ""),
            SettingsItem(R.drawable.ic_baseline_lock_24, getString(R.string.title_unlimitedentries), "")
        )
        // Positions 0 to 2 are help, about and license, with platform icons; onInfoClick relies on
        // this order.
        infoItems = listOf(
            SettingsItem(android.R.drawable.ic_menu_help, getString(R.string.title_help), ""),
            SettingsItem(android.R.drawable.ic_menu_info_details, getString(R.string.hub_about), ""),
            SettingsItem(android.R.drawable.ic_menu_view, getString(R.string.hub_license), "")
        )
    }

    /**
     * Any position other than 0 to 2 does nothing.
     */
    override fun onGeneralClick(position: Int) {
        when (position) {
            0 -> show(GeneralSettingsFragment())
            1 -> show(NotificationSettingsFragment())
            2 -> show(WorkTimeSettingsFragment())
        }
    }

    /**
     * Any position other than 0 to 4 does nothing.
     */
    override fun onAddonsClick(position: Int) {
        when (position) {
            0 -> show(AddonsFragment())
            1 -> show(TimeManagementSettingsFragment())
            2 -> show(DataExportSettingsFragment())
            3 -> show(WidgetFragment())
            4 -> show(UnlimitedEntriesSettingsFragment())
        }
    }

    /**
     * Any position other than 0 to 2 does nothing.
     */
    override fun onInfoClick(position: Int) {
        when (position) {
            0 -> show(HelpFragment())
            1 -> show(AboutFragment())
            2 -> show(LicenseFragment())
        }
    }
}
