/*
 * Shows the time-management settings screen: an add-on purchase row, a switch for calculating
 * breaks, a row that opens the automatic break screen, and two break-time rows edited with a time
 * picker. loadItems reads the stored configuration into four item lists, and updateViews pushes
 * those lists into the list adapters. updateViews also enables rows only when the time-management
 * add-on is activated or purchased. Switch changes and picked times reload the lists and refresh
 * only the break-time list. The lists are lateinit, so loadItems must run before any adapter is
 * built or refreshed.
 */
package com.obdetra.fexlog.ui.timemanagementsettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentTimemanagementsettingsBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.BreakConfigurations
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.GeneralConfigurations
import com.obdetra.fexlog.purchase.kTimeManagementID
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.tools.asBool
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.ui.adapters.DefaultAddonAdapter
import com.obdetra.fexlog.ui.adapters.DefaultAddonItem
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultItemAdapter
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter
import com.obdetra.fexlog.ui.notificationsettings.AutomaticBreakSettingsFragment

/**
 * One fragment serves as the click listener for all four adapters and, once registered in
 * onCreateView, receives the purchase callbacks.
 */
class TimeManagementSettingsFragment : FragmentBase(),
    DefaultSwitchAdapter.OnItemClickListener, DefaultInfoAdapter.OnItemClickListener,
    DefaultItemAdapter.OnItemClickListener, DefaultAddonAdapter.OnItemClickListener,
    PurchaseCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentTimemanagementsettingsBinding? = null
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility: Int = View.VISIBLE

    /**
     * Rebuilt on every loadItems call; adapters keep showing the old lists until their items are
     * reassigned.
     */
    private lateinit var purchaseItems: List<DefaultAddonItem>
    private lateinit var calculateBreakItems: List<DefaultItem>
    private lateinit var deductBreakItems: List<DefaultItem>
    private lateinit var calculateBreakSettingsItems: List<DefaultItem>

    private lateinit var purchaseAdapter: DefaultAddonAdapter
    private lateinit var calculateBreakAdapter: DefaultSwitchAdapter
    private lateinit var deductBreakAdapter: DefaultInfoAdapter
    private lateinit var calculateBreakSettingsAdapter: DefaultInfoAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentTimemanagementsettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Registers this fragment so purchaseFailed and updateViews are called on purchase events.
        setPurchaseCallback(this)


        // Must come before the adapters below, which read the lateinit lists; otherwise
        // construction throws UninitializedPropertyAccessException.
        loadItems()
        // set Attributes
        purchaseAdapter = DefaultAddonAdapter(purchaseItems, this)
        purchaseAdapter.set(0, this)
        binding.listPurchase.adapter = purchaseAdapter
        binding.listPurchase.layoutManager = LinearLayoutManager(root.context)
        // Lets the enclosing scroll container drive scrolling, so the lists scroll as part of the
        // page instead of on their own; the same is done for each list below.
        binding.listPurchase.isNestedScrollingEnabled = false

        calculateBreakAdapter = DefaultSwitchAdapter(calculateBreakItems, this)
        binding.listCaculatebreak.adapter = calculateBreakAdapter
        binding.listCaculatebreak.layoutManager = LinearLayoutManager(root.context)
        binding.listCaculatebreak.isNestedScrollingEnabled = false


        deductBreakAdapter = DefaultInfoAdapter(deductBreakItems, this)
        binding.listDeductbreak.adapter = deductBreakAdapter
        binding.listDeductbreak.layoutManager = LinearLayoutManager(root.context)
        binding.listDeductbreak.isNestedScrollingEnabled = false

        // the adapter itself is attached in updateCalculateBreakSettingsAdapter()
        calculateBreakSettingsAdapter = DefaultInfoAdapter(calculateBreakSettingsItems, this)
        binding.listCalculatebreaksettings.layoutManager = LinearLayoutManager(root.context)
        binding.listCalculatebreaksettings.isNestedScrollingEnabled = false

        // Runs after every adapter is assigned because it touches all four, and it also attaches
        // the break-time adapter.
        updateViews()


        binding.fTextPurchaseInfo.text = getString(R.string.timemanagement_purchaseinfo)
        binding.fTextDeductBreakInfo.text = getString(R.string.timemanagement_breaksettingsinfo)
        binding.fTextCaclulateBreakInfo.text = getString(R.string.timemanagement_breakinfo)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.title_timemanagementsettings)
        actionBarWithBackButton(title)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Creates new list instances each time; callers must follow with updateViews or
     * updateCalculateBreakSettingsAdapter for the change to appear.
     */
    fun loadItems() {
        loadPurchaseItems()
        loadCalculateBreakItems()
        loadDeductBreakItems()
        loadBreakSettingsItems()
    }

    private fun loadPurchaseItems() {
        val fieldName = resources.getString(R.string.addons_timemanagement)
        val fieldInfo = resources.getString(R.string.addons_timemanagementinfo)

        purchaseItems = listOf(DefaultAddonItem(fieldName, fieldInfo, kTimeManagementID, getPrice(
            kTimeManagementID)))
    }

    private fun loadDeductBreakItems() {
        val fieldName = resources.getString(R.string.configuration_automaticbreak)
        // The empty value leaves only the label; tapping the row reaches onDefaultInfoClick with a
        // position plus index of 0.
        deductBreakItems = listOf(DefaultItem(fieldName, ""))
    }

    private fun loadCalculateBreakItems() {
        // A fresh configuration object is initialized and then read on each load, so the row
        // reflects what is stored at this moment.
        val configurations = GeneralConfigurations(requireContext())
        configurations.initialize()
        configurations.readFromDatabase()

        val fieldName = resources.getString(R.string.configuration_calculatebreak)
        // Stored as text; updateCalculateBreakSettingsAdapter turns it back with asBool, so these
        // two conversions have to stay compatible.
        val fieldValue = configurations.shouldCalculateBreaks().asString()

        calculateBreakItems = listOf(
            DefaultItem(fieldName, fieldValue))
    }

    private fun loadBreakSettingsItems() {
        val breakConfiguration = BreakConfigurations(requireContext())
        breakConfiguration.initialize()
        breakConfiguration.readFromDatabase()

        val fieldName1 = resources.getString(R.string.configuration_breakat)
        // breakAt holds what the picker listener writes, a value produced by getMinutesFor,
        // formatted here for display.
        val fieldValue1 = TimeFormatter(requireContext()).getTimerStringWithUnits(breakConfiguration.breakAt)
        val defaultItem1 = DefaultItem(fieldName1, fieldValue1)

        val fieldName2 = resources.getString(R.string.configuration_breakuntil)
        val fieldValue2 = TimeFormatter(requireContext()).getTimerStringWithUnits(breakConfiguration.breakUntil)
        val defaultItem2 = DefaultItem(fieldName2, fieldValue2)

        calculateBreakSettingsItems = listOf(defaultItem1, defaultItem2)
    }

    /**
     * Reloads every list so calculateBreakItems carries the new switch state, then refreshes only
     * the break-time rows whose enabled state depends on it.
     */
    override fun onDefaultSwitch(position: Int) {
        loadItems()
        updateCalculateBreakSettingsAdapter()
    }

    override fun onDefault(position: Int, index: Int) {

    }

    override fun onDefaultInfoClick(position: Int, index: Int) {
        // The sum picks the action: 0 opens AutomaticBreakSettingsFragment, 1 edits breakAt and 2
        // edits breakUntil, each starting from its currently stored time.
        if (position + index > 0) {
            val breakConfiguration = BreakConfigurations(requireContext())
            breakConfiguration.initialize()
            breakConfiguration.readFromDatabase()

            val timePicker = CustomSnapTimePickerDialog.Builder()
            when (position + index) {
                1 -> {
                    timePicker.setPreselectedTime(
                        TimeValue(
                            TimeFormatter(requireContext()).getHoursFor(breakConfiguration.breakAt),
                            TimeFormatter(requireContext()).getMinutes(breakConfiguration.breakAt)
                        )
                    )
                }

                2 -> {
                    timePicker.setPreselectedTime(
                        TimeValue(
                            TimeFormatter(requireContext()).getHoursFor(breakConfiguration.breakUntil),
                            TimeFormatter(requireContext()).getMinutes(breakConfiguration.breakUntil)
                        )
                    )
                }
            }

            // Any minute of the day from 0:00 to 23:59 can be picked.
            timePicker.setSelectableTimeRange(TimeRange(TimeValue(0, 0), TimeValue(23, 59)))
            timePicker.setTitle(R.string.timepicker_title)
            timePicker.setPositiveButtonText(R.string.timepicker_ok)
            timePicker.setNegativeButtonText(R.string.timepicker_cancel)
            timePicker.setTitleColor(R.color.white)
            timePicker.setThemeColor(R.color.tint)

            val dialog = timePicker.build()
            // On confirmation, converts the hour and minute with getMinutesFor and stores the
            // result as a string under the matching key; the same sum decides which key is
            // written.
            dialog.setListener { hour, minute ->
                val selectedTimeInMinutes = TimeFormatter(dialog.requireContext()).getMinutesFor(hour, minute)
                when (position + index) {
                    // The string resource serves both as the database key here and as the row
                    // label in loadBreakSettingsItems.
                    1 -> SQLHelper(dialog.requireContext()).updateKeyValue(
                        Configuration(dialog.resources.getString(R.string.configuration_breakat), selectedTimeInMinutes.toString())
                    )

                    2 -> SQLHelper(dialog.requireContext()).updateKeyValue(
                        Configuration(dialog.resources.getString(R.string.configuration_breakuntil), selectedTimeInMinutes.toString())
                    )
                }

                // Rereads the database so the new time appears in the break-time rows.
                loadItems()
                updateCalculateBreakSettingsAdapter()
            }
            dialog.show(parentFragmentManager, "SnapTimePickerDialog")
        } else {
            // A sum of 0 means the automatic break row, which navigates instead of opening a
            // picker.
            showY(AutomaticBreakSettingsFragment())
        }
    }

    override fun onDefaultAddon(position: Int) {

    }

    override fun onResume() {
        // Refreshes 2000 ms after resuming, and only while the fragment is still visible; this
        // keeps the callback away from a view whose binding onDestroyView has already cleared.
        Handler().postDelayed({
            if (isVisible) {
                loadItems()
                updateViews()
            }
        }, 2000)
        super.onResume()
    }

    /**
     * The first call, from updateViews in onCreateView, is where this list's adapter gets
     * attached.
     */
    fun updateCalculateBreakSettingsAdapter() {
        calculateBreakSettingsAdapter.items = this.calculateBreakSettingsItems
        // The flag is true only when the calculate-break value reads as true and the add-on is
        // active; for example, a stored true without the add-on still passes false. first() relies
        // on calculateBreakItems always holding exactly one item.
        calculateBreakSettingsAdapter.set(1, calculateBreakItems.first().fValue.asBool() && AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext()))
        binding.listCalculatebreaksettings.adapter = calculateBreakSettingsAdapter
        // Forces a full redraw because both the items and the flag may have changed.
        calculateBreakSettingsAdapter.notifyDataSetChanged()
    }

    override fun purchaseFailed() {
        // Only records the failure through the base class; nothing on this screen is redrawn here.
        setPurchaseFailed(true)
    }

    override fun updatePurchaseViews() {

    }

    /**
     * Gates the switch and the automatic break row on the add-on state, which is checked anew on
     * every call.
     */
    override fun updateViews() {
        purchaseAdapter.items = purchaseItems
        purchaseAdapter.notifyDataSetChanged()

        calculateBreakAdapter.items = calculateBreakItems
        calculateBreakAdapter.fShouldEnable = AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext())
        calculateBreakAdapter.notifyDataSetChanged()

        deductBreakAdapter.items = deductBreakItems
        deductBreakAdapter.set(0, AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext()))
        deductBreakAdapter.notifyDataSetChanged()

        updateCalculateBreakSettingsAdapter()
    }
}
