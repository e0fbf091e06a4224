/*
 * Shows and edits three automatic break rules read through BreakConfigurations. loadItems reads
 * every rule into two sets of rows: one switch row per rule, and two duration rows per rule.
 * onCreateView wraps each set in its own adapter and binds the adapters to six RecyclerViews.
 * updateViews then hands the current rows to the adapters and decides which rows are enabled.
 * After a switch change or a picked time, loadItems re-reads the stored configuration and
 * updateViews refreshes, so the rows always come from a fresh read.
 */
package com.obdetra.fexlog.ui.notificationsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentAutomaticbreaksettingsBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.BreakConfigurations
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.asBool
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter

/**
 * Three automatic break rules, each a switch and two durations: the work time after which the rule
 * applies and the break it deducts. The duration rows of rule n report index 2 * n, so
 * position + index picks the key: even sums the work time, odd sums the break.
 */
class AutomaticBreakSettingsFragment : FragmentBase(),
    DefaultSwitchAdapter.OnItemClickListener, DefaultInfoAdapter.OnItemClickListener {

    private var _binding: FragmentAutomaticbreaksettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.GONE


    /**
     * One inner list per rule, indexed 0 to 2, each holding a single switch row whose value is the
     * enabled flag as a string.
     */
    private lateinit var ruleItems: List<List<DefaultItem>>
    /**
     * One inner list per rule with two rows: the work time after which the rule applies at index
     * 0, and the break duration at index 1, both formatted with units.
     */
    private lateinit var ruleSettingsItems: List<List<DefaultItem>>
    /**
     * Built once per view; updateViews hands these adapters fresh item lists instead of creating
     * new adapters.
     */
    private lateinit var ruleAdapters: List<DefaultSwitchAdapter>
    private lateinit var ruleSettingsAdapters: List<DefaultInfoAdapter>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutomaticbreaksettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapters are built, because it sets the lateinit lists they wrap.
        loadItems()
        ruleAdapters = ruleItems.map { DefaultSwitchAdapter(it, this) }
        ruleSettingsAdapters = ruleSettingsItems.map { DefaultInfoAdapter(it, this) }
        // Binding order follows the rule index: the first list shows rule 0, the second rule 1,
        // the third rule 2.
        val ruleLists = listOf(binding.listCaculatebreak1, binding.listCaculatebreak2, binding.listCaculatebreak3)
        val ruleSettingsLists = listOf(binding.listCalculatebreaksettings1, binding.listCalculatebreaksettings2, binding.listCalculatebreaksettings3)
        for (rule in 0..2) {
            setupList(ruleLists[rule], ruleAdapters[rule])
            setupList(ruleSettingsLists[rule], ruleSettingsAdapters[rule])
        }
        // Sets the enabled state of every row before the view is first shown.
        updateViews()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.configuration_automaticbreak))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setupList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        // With nested scrolling off, the lists move with the enclosing layout instead of scrolling
        // on their own.
        list.isNestedScrollingEnabled = false
    }

    private fun loadItems() {
        // A new configuration object is initialized and read on every call, so the rows reflect
        // what is currently stored.
        val configurations = BreakConfigurations(requireContext())
        configurations.initialize()
        configurations.readFromDatabase()
        val timeFormatter = TimeFormatter(requireContext())

        // The switch value is the Boolean turned into a string; updateViews reads it back with
        // asBool.
        ruleItems = (0..2).map { rule ->
            listOf(DefaultItem(getString(configurations.fRuleKeys[rule]), configurations.isAutomaticBreakEnabled(rule).asString()))
        }
        ruleSettingsItems = (0..2).map { rule ->
            listOf(
                DefaultItem(getString(configurations.fRuleAfterKeys[rule]), timeFormatter.getTimerStringWithUnits(configurations.getAutomaticBreakAfter(rule))),
                DefaultItem(getString(configurations.fRuleDurationKeys[rule]), timeFormatter.getTimerStringWithUnits(configurations.getAutomaticBreakDuration(rule)))
            )
        }
    }

    /**
     * The switches need the time management add-on; a rule's durations also need its switch.
     */
    override fun updateViews() {
        // Read once per refresh and applied to all three rules.
        val isActive = AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext())
        for (rule in 0..2) {
            ruleAdapters[rule].items = ruleItems[rule]
            ruleAdapters[rule].fShouldEnable = isActive
            ruleAdapters[rule].notifyDataSetChanged()

            ruleSettingsAdapters[rule].items = ruleSettingsItems[rule]
            // A rule's duration rows are enabled only when the add-on is active and the rule's
            // switch is on. The index rule * 2 is what onDefaultInfoClick adds to the row
            // position: rule 2 reports 4, so its rows sum to 4 (work time) and 5 (break).
            ruleSettingsAdapters[rule].set(rule * 2, isActive && ruleItems[rule].first().fValue.asBool())
            ruleSettingsAdapters[rule].notifyDataSetChanged()
        }
    }

    /**
     * The position is ignored: any switch re-reads all three rules and refreshes them all.
     */
    override fun onDefaultSwitch(position: Int) {
        loadItems()
        updateViews()
    }

    override fun onDefaultInfoClick(position: Int, index: Int) {
        // Example: rule 1's duration row has position 1 and index 2. The sum 3 gives 3 / 2 = 1 for
        // the rule, and 3 % 2 = 1 selects the break duration rather than the work time.
        val rule = (position + index) / 2
        val isAfter = (position + index) % 2 == 0
        val configurations = BreakConfigurations(requireContext())
        configurations.initialize()
        configurations.readFromDatabase()
        // The stored minutes preselect the picker, so it opens at the current setting; key is the
        // string resource the new value is saved under.
        val minutes = if (isAfter) configurations.getAutomaticBreakAfter(rule) else configurations.getAutomaticBreakDuration(rule)
        val key = if (isAfter) configurations.fRuleAfterKeys[rule] else configurations.fRuleDurationKeys[rule]

        val timePicker = CustomSnapTimePickerDialog.Builder()
        // TimeFormatter splits the stored minutes into the hours and minutes the picker expects.
        timePicker.setPreselectedTime(
            TimeValue(TimeFormatter(requireContext()).getHoursFor(minutes), TimeFormatter(requireContext()).getMinutes(minutes))
        )
        // The range ends at 23:59, so neither duration can be set to a full day or more through
        // this dialog.
        timePicker.setSelectableTimeRange(TimeRange(TimeValue(0, 0), TimeValue(23, 59)))
        timePicker.setTitle(R.string.timepicker_title)
        timePicker.setPositiveButtonText(R.string.timepicker_ok)
        timePicker.setNegativeButtonText(R.string.timepicker_cancel)
        timePicker.setTitleColor(R.color.white)
        timePicker.setThemeColor(R.color.tint)

        val dialog = timePicker.build()
        // Converts the picked hour and minute back to minutes and stores them as text under the
        // key's string. It then re-reads and refreshes in the same way as a switch change.
        dialog.setListener { hour, minute ->
            val selectedMinutes = TimeFormatter(dialog.requireContext()).getMinutesFor(hour, minute)
            SQLHelper(dialog.requireContext()).updateKeyValue(
                Configuration(dialog.resources.getString(key), selectedMinutes.toString())
            )
            loadItems()
            updateViews()
        }
        dialog.show(parentFragmentManager, "SnapTimePickerDialog")
    }
}
