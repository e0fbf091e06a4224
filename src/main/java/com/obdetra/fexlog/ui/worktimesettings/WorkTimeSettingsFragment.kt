/*
 * Shows two settings lists, each row pairing a string-resource label with a value read from a
 * configuration object loaded from the database. onCreateView builds the item lists with
 * loadItems, hands them to two WorkTimeSettingsAdapter instances and pushes them with updateViews.
 * onResume repeats the load and update two seconds later if the fragment is still visible. Each
 * load replaces the item lists, so updateViews reassigns them to the adapters. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.obdetra.fexlog.ui.worktimesettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentWorktimesettingsBinding
import com.obdetra.fexlog.models.OverallOvertimeConfigurations
import com.obdetra.fexlog.models.WorkTimeSettingsConfigurations
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.WorkTimeSettingsAdapter

class WorkTimeSettingsFragment : FragmentBase(), WorkTimeSettingsAdapter.OnItemClickListener {

    private var _binding: FragmentWorktimesettingsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    private lateinit var timeManagementAdapter: WorkTimeSettingsAdapter
    /**
     * Assigned only by loadTimeManagementItems, and replaced on every reload rather than modified
     * in place.
     */
    private lateinit var timeManagementItems: List<DefaultItem>

    private lateinit var workTimeAdapter: WorkTimeSettingsAdapter
    private lateinit var workTimeItems: List<DefaultItem>

    override var bottomNavigationViewVisibility = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorktimesettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapters are built, because their constructors read the lateinit
        // item lists and would otherwise throw UninitializedPropertyAccessException.
        loadItems()

        // Only this adapter gets the extra false argument; workTimeAdapter uses the constructor's
        // default for it.
        timeManagementAdapter = WorkTimeSettingsAdapter(timeManagementItems, this, false)
        timeManagementAdapter.setParentFragment(this)
        binding.listTimemanagementsettings.adapter = timeManagementAdapter
        binding.listTimemanagementsettings.layoutManager = LinearLayoutManager(root.context)
        binding.listTimemanagementsettings.isNestedScrollingEnabled = false

        workTimeAdapter = WorkTimeSettingsAdapter(workTimeItems, this)
        workTimeAdapter.setParentFragment(this)
        binding.listWorktimesettings.adapter = workTimeAdapter
        binding.listWorktimesettings.layoutManager = LinearLayoutManager(root.context)
        binding.listWorktimesettings.isNestedScrollingEnabled = false

        // The adapters already hold these lists, so this call mainly triggers a full redraw
        // through notifyDataSetChanged.
        updateViews()

        binding.fTextTimeManagementInfo.text =
            getString(R.string.timemanagement_overallovertimeinfo)
        binding.fTextWorkTimesInfo.text = getString(R.string.timemanagement_worktimelist)

        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed, while the
        // fragment instance may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_worktime))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun loadItems() {
        loadTimeManagementItems()
        loadWorkTimeItems()
    }

    private fun loadTimeManagementItems() {
        // A fresh configuration object is created on every load and is always initialized before
        // it reads from the database, in both loaders.
        val configurations = OverallOvertimeConfigurations(requireContext())
        configurations.initialize()
        configurations.readFromDatabase()

        // The order of this list fixes the row positions, 0 to 2, that the adapter reports back,
        // for example in onSwitch.
        timeManagementItems =
            listOf(
                DefaultItem(
                    resources.getString(R.string.configuration_overtime),
                    configurations.showOvertime().asString()
                ),
                DefaultItem(
                    resources.getString(R.string.configuration_offdays),
                    configurations.showOffDays().asString()
                ),
                DefaultItem(
                    resources.getString(R.string.configuration_earnings),
                    configurations.showEarnings().asString()
                )
            )
    }

    private fun loadWorkTimeItems() {
        val configurations = WorkTimeSettingsConfigurations(requireContext())
        configurations.initialize()
        configurations.readFromDatabase()

        workTimeItems =
            listOf(
                DefaultItem(
                    resources.getString(R.string.configuration_breaks),
                    configurations.showBreaks().asString()
                ),
                DefaultItem(
                    resources.getString(R.string.configuration_colorfulworkhours),
                    configurations.showColorfulWorkhours().asString()
                )
            )
    }

    /**
     * Both adapters report switch events here with the row index; nothing is done with them in
     * this fragment.
     */
    override fun onSwitch(position: Int) {

    }

    override fun onResume() {

        // verzögert neu laden und Listen aktualisieren, solange sichtbar
        Handler().postDelayed(
            {
                // The check matters because the callback can fire after the user has navigated
                // away; isVisible is then false, so neither the binding nor the adapters are
                // touched. Example: a resume at time t reloads the data at t plus 2000 ms.
                if (isVisible()) {
                    loadItems()
                    updateViews()
                }
            },
            2000
        )
        super.onResume()
    }

    override fun updateViews() {
        // notifyDataSetChanged redraws every row, since the whole list is replaced and no per-item
        // changes are tracked.
        timeManagementAdapter.items = timeManagementItems
        timeManagementAdapter.notifyDataSetChanged()

        workTimeAdapter.items = workTimeItems
        workTimeAdapter.notifyDataSetChanged()
    }

}
