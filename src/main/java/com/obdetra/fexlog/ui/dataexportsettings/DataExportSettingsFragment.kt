/*
 * Shows the data export settings as seven short lists, one per setting group, plus an info text
 * under each group. onCreateView stores any pending value from the shared work hours view model,
 * builds every item list from stored export configuration, attaches one adapter per list and then
 * calls updateViews. updateViews pushes the current item lists into the adapters and enables the
 * six settings lists only when the export add-on is activated or purchased. onResume schedules a
 * second load and rebind two seconds later so values and price that changed meanwhile are shown.
 */
package com.obdetra.fexlog.ui.dataexportsettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentDataexportsettingsBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.ExportConfigurations
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.purchase.kExportProductID
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.ui.adapters.DefaultAddonAdapter
import com.obdetra.fexlog.ui.adapters.DefaultAddonItem
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter
import com.obdetra.fexlog.ui.adapters.DefaultTextAdapter
import com.obdetra.fexlog.ui.chooseworkhours.WorkHoursViewModel

class DataExportSettingsFragment: FragmentBase(), DefaultSwitchAdapter.OnItemClickListener,
                                  DefaultTextAdapter.OnItemClickListener, DefaultAddonAdapter.OnItemClickListener,
                                  PurchaseCallback {

    private var _binding: FragmentDataexportsettingsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Overrides the base class value so this screen reports the bottom navigation as visible.
     */
    override var bottomNavigationViewVisibility = View.VISIBLE

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and carries the values chosen there.
     */
    private val fWorkHoursViewModel: WorkHoursViewModel by activityViewModels()

    /**
     * Each adapter is paired with the item list below it; the lists must be loaded before the
     * adapters are built, or the lateinit access throws.
     */
    private lateinit var fPurchaseAdapter: DefaultAddonAdapter
    private lateinit var fPurchaseItems: List<DefaultAddonItem>
    private lateinit var fShowUnitsAdapter: DefaultSwitchAdapter
    private lateinit var fShowUnitsItems: List<DefaultItem>
    private lateinit var fExportValidDaysAdapter: DefaultSwitchAdapter
    private lateinit var fExportValidDaysItems: List<DefaultItem>
    private lateinit var fCumulateEntriesAdapter: DefaultSwitchAdapter
    private lateinit var fCumulateEntriesItems: List<DefaultItem>
    private lateinit var fCSVSeparatorAdapter: DefaultTextAdapter
    private lateinit var fCSVSeparatorItems: List<DefaultItem>
    private lateinit var fFileNameAdapter: DefaultTextAdapter
    private lateinit var fFileNameItems: List<DefaultItem>
    private lateinit var fFileNameSettingsAdapter: DefaultSwitchAdapter
    private lateinit var fFileNameSettingsItems: List<DefaultItem>

    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentDataexportsettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Registers this fragment to receive purchaseFailed and updatePurchaseViews.
        setPurchaseCallback(this)

        // Runs before loadItems so any pending work hours value is written and its flag cleared
        // before the lists are built.
        updateFromWorkHoursViewModel()
        loadItems()

        fPurchaseAdapter = DefaultAddonAdapter(fPurchaseItems, this)
        fPurchaseAdapter.set(0, this)
        binding.listPurchase.adapter = fPurchaseAdapter
        binding.listPurchase.layoutManager = LinearLayoutManager(root.context)
        // With nested scrolling off, each short list scrolls with the enclosing layout instead of
        // on its own.
        binding.listPurchase.isNestedScrollingEnabled = false

        fShowUnitsAdapter = DefaultSwitchAdapter(fShowUnitsItems, this)
        binding.listShowunits.adapter = fShowUnitsAdapter
        binding.listShowunits.layoutManager = LinearLayoutManager(root.context)
        binding.listShowunits.isNestedScrollingEnabled = false

        fExportValidDaysAdapter = DefaultSwitchAdapter(fExportValidDaysItems, this)
        binding.listExportvaliddays.adapter = fExportValidDaysAdapter
        binding.listExportvaliddays.layoutManager = LinearLayoutManager(root.context)
        binding.listExportvaliddays.isNestedScrollingEnabled = false

        fCumulateEntriesAdapter = DefaultSwitchAdapter(fCumulateEntriesItems, this)
        binding.listCumulateentries.adapter = fCumulateEntriesAdapter
        binding.listCumulateentries.layoutManager = LinearLayoutManager(root.context)
        binding.listCumulateentries.isNestedScrollingEnabled = false

        fCSVSeparatorAdapter = DefaultTextAdapter(fCSVSeparatorItems, this)
        binding.listCsvseparator.adapter = fCSVSeparatorAdapter
        binding.listCsvseparator.layoutManager = LinearLayoutManager(root.context)
        binding.listCsvseparator.isNestedScrollingEnabled = false

        fFileNameAdapter = DefaultTextAdapter(fFileNameItems, this)
        binding.listFilename.adapter = fFileNameAdapter
        binding.listFilename.layoutManager = LinearLayoutManager(root.context)
        binding.listFilename.isNestedScrollingEnabled = false

        fFileNameSettingsAdapter = DefaultSwitchAdapter(fFileNameSettingsItems, this)
        binding.listFilenamesettings.adapter = fFileNameSettingsAdapter
        binding.listFilenamesettings.layoutManager = LinearLayoutManager(root.context)
        binding.listFilenamesettings.isNestedScrollingEnabled = false

        binding.fTextPurchaseInfo.text = getString(R.string.export_purchaseinfo)
        binding.fTextShowUnits.text = getString(R.string.export_postfixinfo)
        binding.fTextExportValidDays.text = getString(R.string.export_exportonlydaysinfo)
        binding.fTextCumulateEntries.text = getString(R.string.export_cumulateinfo)
        binding.fTextCSVSeparator.text = getString(R.string.export_separatorinfo)
        binding.fTextFileNameSettings.text = getString(R.string.export_filenameinfo)

        // Must come after all seven adapters are assigned, since updateViews touches every one of
        // them.
        updateViews()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; binding must not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_dataexport))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        // The no-argument Handler posts to the current thread's looper, here the main thread. The
        // isVisible check skips the reload when the fragment was hidden or its view destroyed
        // within the 2000 ms, so the binding is not touched then.
        Handler().postDelayed({
            if (isVisible) {
                loadItems()
                updateViews()
            }
        }, 2000)
        super.onResume()
    }

    /**
     * The loaders are independent, so their order does not matter. Each one replaces its list with
     * a new one rather than changing the old one, so updateViews has to hand the new lists to the
     * adapters.
     */
    private fun loadItems() {
        loadPurchaseItems()
        loadShowUnitsItems()
        loadExportValidDaysItems()
        loadCumulateEntriesItems()
        loadCSVSeparatorItems()
        loadFileNameItems()
        loadFileNameSettingsItems()
    }

    /**
     * The price is read when the list is built; the delayed reload in onResume reads it again.
     */
    private fun loadPurchaseItems() {
        fPurchaseItems = listOf(
            DefaultAddonItem(resources.getString(R.string.addons_export),
                resources.getString(R.string.addons_exportinfo), kExportProductID,
                getPrice(kExportProductID)))
    }

    private fun loadExportValidDaysItems() {
        // Every loader builds its own ExportConfigurations and calls initialize, then
        // readFromDatabase, so a full loadItems reads the stored export settings six times.
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            // Boolean settings are turned into the row's value text with asString.
            fExportValidDaysItems = listOf(DefaultItem(resources.getString(R.string.export_exportvaliddays),
                shouldExportOnlyWorkTimes().asString()))
        }
    }

    private fun loadShowUnitsItems() {
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            fShowUnitsItems = listOf(DefaultItem(resources.getString(R.string.export_postfix),
                hasPostfix().asString()))
        }
    }

    private fun loadCumulateEntriesItems() {
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            fCumulateEntriesItems = listOf(DefaultItem(resources.getString(R.string.export_cumulate),
                shouldCumulate().asString()))
        }
    }

    private fun loadCSVSeparatorItems() {
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            // The separator is shown as its stored text in a text row rather than a switch row.
            fCSVSeparatorItems = listOf(DefaultItem(resources.getString(R.string.export_separator),
                getSeparator()))
        }
    }

    private fun loadFileNameItems() {
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            // Shows the stored file name as the text value of the single row.
            fFileNameItems = listOf(DefaultItem(resources.getString(R.string.export_filename),
                fileName))
        }
    }

    private fun loadFileNameSettingsItems() {
        ExportConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
            // One list holds two rows: position 0 is the project option and position 1 is the date
            // option.
            fFileNameSettingsItems = listOf(DefaultItem(resources.getString(R.string.export_filenameproject),
                    shouldAddProject().asString()),
                DefaultItem(resources.getString(R.string.export_filenamedate),
                    shouldAddDate().asString()))
        }
    }

    /**
     * The same callback serves all five switch adapters, so position alone does not tell which
     * list was tapped; every one of those lists has a single row except the file name settings
     * list.
     */
    override fun onDefaultSwitch(position: Int) {
    }

    override fun onDetails(position: Int, text: String) {
    }

    override fun onDefaultAddon(position: Int) {
    }

    /**
     * When the view model flags a change, the chosen date is turned into minutes and stored as a
     * key-value configuration. Index 1 stores it under the break-at key and index 2 under the
     * break-until key. For example, index 2 stores the minutes as a string under the break-until
     * key. Any other index stores nothing but still clears the flag. The !! reads throw if the
     * flag or date LiveData holds null.
     */
    private fun updateFromWorkHoursViewModel() {
        if (fWorkHoursViewModel._fDataChanged.value!!) {
            val formatter = TimeFormatter(requireContext())
            val minutes = formatter.getDateAsMinutes(fWorkHoursViewModel._fDate.value!!)
            if (fWorkHoursViewModel._fIndex.value == 1) {
                val sqlHelper = SQLHelper(requireContext())
                sqlHelper.updateKeyValue(Configuration(resources.getString(R.string.configuration_breakat), minutes.toString()))
            }
            else if (fWorkHoursViewModel._fIndex.value == 2) {
                val sqlHelper = SQLHelper(requireContext())
                sqlHelper.updateKeyValue(Configuration(resources.getString(R.string.configuration_breakuntil), minutes.toString()))
            }

            // Clearing the flag keeps a later view creation from storing the same value again.
            fWorkHoursViewModel._fDataChanged.value = false
        }
        else {
            fWorkHoursViewModel.reset()
        }
    }

    override fun purchaseFailed() {
        // Passes the failure to the base class.
        setPurchaseFailed(true)
    }

    override fun updatePurchaseViews() {
    }

    /**
     * The purchase list has no enable flag. Each of the six settings adapters gets the same flag
     * from isExportActivatedOrPurchased, which is checked once per adapter. notifyDataSetChanged
     * then redraws every row, because whole lists are swapped and no single changed row is
     * tracked.
     */
    override fun updateViews() {
        fPurchaseAdapter.items = fPurchaseItems
        fPurchaseAdapter.notifyDataSetChanged()

        fShowUnitsAdapter.items = fShowUnitsItems
        fShowUnitsAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fShowUnitsAdapter.notifyDataSetChanged()

        fExportValidDaysAdapter.items = fExportValidDaysItems
        fExportValidDaysAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fExportValidDaysAdapter.notifyDataSetChanged()

        fCumulateEntriesAdapter.items = fCumulateEntriesItems
        fCumulateEntriesAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fCumulateEntriesAdapter.notifyDataSetChanged()

        fCSVSeparatorAdapter.items = fCSVSeparatorItems
        fCSVSeparatorAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fCSVSeparatorAdapter.notifyDataSetChanged()

        fFileNameAdapter.items = fFileNameItems
        fFileNameAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fFileNameAdapter.notifyDataSetChanged()

        fFileNameSettingsAdapter.items = fFileNameSettingsItems
        fFileNameSettingsAdapter.fShouldEnable = AddonConfigurations.isExportActivatedOrPurchased(requireContext())
        fFileNameSettingsAdapter.notifyDataSetChanged()
    }
}
