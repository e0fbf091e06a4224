/*
 * Builds the add or edit project screen from a set of one-row or few-row lists. Each list has its
 * own adapter, and that adapter's callback writes into fProjectItem or into the two yearly
 * ProjectProperty objects. Work hours are edited on separate screens through activity-scoped view
 * models. OnWorkHours and onTotalHours load the current values into them and clear the changed
 * flag. When the view is built again, updateFromWorkHoursViewModels copies the values back if that
 * flag is now set. Nothing reaches the database until the check menu runs save(). Deleting is
 * confirmed in a dialog and writes to the database at once.
 */
package com.obdetra.fexlog.ui.addproject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentAddprojectBinding
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.asDouble
import com.obdetra.fexlog.tools.getYEAR
import com.obdetra.fexlog.tools.localCurrency
import com.obdetra.fexlog.tools.startOfYear
import com.obdetra.fexlog.tools.yesterday
import com.obdetra.fexlog.ui.adapters.DecimalItem
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DeleteItemAdapter
import com.obdetra.fexlog.ui.adapters.ProjectDecimalsAdapter
import com.obdetra.fexlog.ui.adapters.ProjectDetailsAdapter
import com.obdetra.fexlog.ui.adapters.ProjectJobInfoAdapter
import com.obdetra.fexlog.ui.adapters.ProjectLeaveDaysAdapter
import com.obdetra.fexlog.ui.adapters.ProjectNFCNameAdapter
import com.obdetra.fexlog.ui.adapters.ProjectPropertiesAdapter
import com.obdetra.fexlog.ui.adapters.ProjectTotalHoursAdapter
import com.obdetra.fexlog.ui.adapters.ProjectWorkHoursAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
import com.obdetra.fexlog.ui.addprojectproperties.AddProjectPropertiesFragment
import com.obdetra.fexlog.ui.addworkhours.AddTotalWorkHoursFragment
import com.obdetra.fexlog.ui.addworkhours.AddWorkHoursFragment
import com.obdetra.fexlog.ui.chooseworkhours.DailyWorkHoursViewModel
import com.obdetra.fexlog.ui.chooseworkhours.TotalWorkHoursViewModel
import java.util.Date

/**
 * Adds a project (fID 0) or edits one. The edits are kept in fProjectItem and in the yearly
 * properties (this year and the last) while the work hours and properties screens are open; the
 * check menu saves them.
 */
class AddProjectFragment(private var fProjectItem: ProjectItem) : FragmentBase(),
    ProjectDetailsAdapter.OnItemClickListener, ProjectJobInfoAdapter.OnItemClickListener,
    ProjectWorkHoursAdapter.OnItemClickListener, ProjectTotalHoursAdapter.OnItemClickListener,
    ProjectLeaveDaysAdapter.OnItemClickListener, ProjectDecimalsAdapter.OnItemClickListener,
    ProjectNFCNameAdapter.OnItemClickListener, ProjectPropertiesAdapter.OnItemClickListener,
    DeleteItemAdapter.OnItemClickListener {

    private var _binding: FragmentAddprojectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after _binding is cleared, this getter
     * throws.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.GONE

    /**
     * Activity-scoped, so this fragment and the work hours screens it opens share the same
     * instances.
     */
    private val dailyWorkHoursViewModel: DailyWorkHoursViewModel by activityViewModels()
    private val totalWorkHoursViewModel: TotalWorkHoursViewModel by activityViewModels()

    /**
     * The properties of this year (index 0) and of the last year (index 1).
     */
    private var fProjectProperties: List<ProjectProperty> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddprojectBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Properties load only for the first view. Later rebuilds after returning from a pushed
        // screen keep the same objects, along with their unsaved edits, instead of reading them
        // again from the database.
        if (fProjectProperties.isEmpty()) {
            loadProjectProperties()
        }
        // Runs before the rows are built so they show any hours chosen on a work hours screen.
        updateFromWorkHoursViewModels()

        val detailsItems = listOf(SettingsItem(0, getString(R.string.addproject_name), fProjectItem.fName))
        setList(binding.listProjectdetails, ProjectDetailsAdapter(detailsItems, this))

        val jobInfoItems = listOf(SettingsItem(0, getString(R.string.addproject_details), fProjectItem.fDetails))
        setList(binding.listProjectjobinfo, ProjectJobInfoAdapter(jobInfoItems, this))

        val workHoursItems = listOf(
            SettingsItem(0, getString(R.string.workhours_monday), fProjectItem.fHoursMonday.toString()),
            SettingsItem(0, getString(R.string.workhours_tuesday), fProjectItem.fHoursTuesday.toString()),
            SettingsItem(0, getString(R.string.workhours_wednesday), fProjectItem.fHoursWednesday.toString()),
            SettingsItem(0, getString(R.string.workhours_thursday), fProjectItem.fHoursThursday.toString()),
            SettingsItem(0, getString(R.string.workhours_friday), fProjectItem.fHoursFriday.toString())
        )
        setList(binding.listProjectworkhours, ProjectWorkHoursAdapter(workHoursItems, this))

        val totalHoursItems = listOf(
            SettingsItem(0, getString(R.string.project_hoursweek), fProjectItem.fHoursWeek.toString()),
            SettingsItem(0, getString(R.string.project_hoursmonth), fProjectItem.fHoursMonth.toString()),
            SettingsItem(0, getString(R.string.project_defaulthours), fProjectItem.fHoursDefault.toString())
        )
        setList(binding.listProjecttotalhours, ProjectTotalHoursAdapter(totalHoursItems, this))

        val leaveDaysItems = listOf(
            DecimalItem(getString(R.string.addproject_leavedays), fProjectProperties[0].fAdditionalLeaveDays.toString(),
                getString(R.string.addproject_days), R.string.addproject_numberhint)
        )
        setList(binding.listLeavedays, ProjectLeaveDaysAdapter(leaveDaysItems, this))

        val currency = "".localCurrency()
        val decimalItems = listOf(
            DecimalItem(getString(R.string.addproject_hourly), fProjectItem.fHourly.toString(), currency, R.string.addproject_decimalhint),
            DecimalItem(getString(R.string.addproject_additional), fProjectItem.fAdditional.toString(), currency, R.string.addproject_decimalhint)
        )
        setList(binding.listProjectdecimals, ProjectDecimalsAdapter(decimalItems, this))

        val nfcNameItems = listOf(SettingsItem(0, getString(R.string.addproject_nfcname), fProjectItem.fNFCTagName))
        setList(binding.listNfcname, ProjectNFCNameAdapter(nfcNameItems, this))

        // One row per property, in the same order as fProjectProperties, so row 0 is this year and
        // row 1 is last year; onProjectProperties relies on this.
        val propertiesItems = fProjectProperties.map { property ->
            SettingsItem(0, getString(R.string.addproject_properties, property.fCreationDate.getYEAR()),
                TimeFormatter(requireContext()).getOvertimeStringWithUnits(property.fOvertime))
        }
        setList(binding.listProjectproperties, ProjectPropertiesAdapter(propertiesItems, this))

        val deleteItems = listOf(DefaultItem(getString(R.string.addproject_delete), getString(R.string.addproject_delete)))
        setList(binding.listDelete, DeleteItemAdapter(deleteItems, this))
        // A project that is not saved yet has nothing to delete.
        binding.listDelete.visibility = if (fProjectItem.fID == 0) View.GONE else View.VISIBLE

        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = if (fProjectItem.fID == 0) R.string.addproject_titleadd else R.string.addproject_titleedit
        actionBarWithCloseButton(getString(title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_check, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.check -> {
                HapticFeedback().tick(requireContext())
                save()
                // The edits are saved before leaving, and super still receives the selection
                // afterwards.
                popBack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        // The list does not take part in nested scrolling, so scrolling on the screen is not
        // handled by each list separately.
        list.isNestedScrollingEnabled = false
    }

    /**
     * Stored properties are edited in place; a year without one gets a new property dated in that
     * year.
     */
    private fun loadProjectProperties() {
        val sqlHelper = SQLHelper(requireContext())
        // The day before the start of this year, which always lies in the previous year.
        val lastYear = Date().startOfYear().yesterday()
        fProjectProperties = listOf(Date(), lastYear).map { date ->
            val property = if (fProjectItem.fID != 0) sqlHelper.getProjectProperty(fProjectItem.fID, date) else ProjectProperty()
            // An fID of 0 means nothing was stored for that year, so the new property gets the
            // looked-up date as its initial and creation date.
            if (property.fID == 0) {
                property.fInitialDate = date
                property.fCreationDate = date
            }
            property
        }
    }

    /**
     * Takes over the hours chosen in AddWorkHoursFragment or AddTotalWorkHoursFragment.
     */
    private fun updateFromWorkHoursViewModels() {
        // Assumes each LiveData here already holds a value; `!!` throws on null. Clearing the flag
        // afterwards stops a later rebuild from applying the same values again.
        if (dailyWorkHoursViewModel._fDataChanged.value!!) {
            fProjectItem.fHoursMonday = dailyWorkHoursViewModel._fHoursMonday.value!!
            fProjectItem.fHoursTuesday = dailyWorkHoursViewModel._fHoursTuesday.value!!
            fProjectItem.fHoursWednesday = dailyWorkHoursViewModel._fHoursWednesday.value!!
            fProjectItem.fHoursThursday = dailyWorkHoursViewModel._fHoursThursday.value!!
            fProjectItem.fHoursFriday = dailyWorkHoursViewModel._fHoursFriday.value!!
            dailyWorkHoursViewModel._fDataChanged.value = false
        }
        if (totalWorkHoursViewModel._fDataChanged.value!!) {
            fProjectItem.fHoursWeek = totalWorkHoursViewModel._fHoursWeek.value!!
            fProjectItem.fHoursMonth = totalWorkHoursViewModel._fHoursMonth.value!!
            // The view model's _fHoursOff feeds fHoursDefault; onTotalHours fills it in the
            // opposite direction.
            fProjectItem.fHoursDefault = totalWorkHoursViewModel._fHoursOff.value!!
            totalWorkHoursViewModel._fDataChanged.value = false
        }
    }

    /**
     * A new project is added at the end of the list and then known by its new id; the
     * properties follow with that id.
     */
    private fun save() {
        val sqlHelper = SQLHelper(requireContext())
        if (fProjectItem.fID == 0) {
            sqlHelper.addProject(fProjectItem)
            // Takes the id of the last project returned after the insert, which relies on the new
            // project coming last in that list.
            fProjectItem.fID = sqlHelper.getProjectItems().last().fID
        } else {
            sqlHelper.updateProject(fProjectItem)
        }
        for (property in fProjectProperties) {
            // Every property gets the project id, including the id just assigned to a new project.
            property.fProjectID = fProjectItem.fID
            if (property.fID != 0) {
                sqlHelper.updateProperty(property)
            } else if (property.fOvertime != 0 || property.fTargetTime != 0 || property.fLeaveDays != 0 ||
                property.fSickDays != 0 || property.fAdditionalLeaveDays != 0) {
                sqlHelper.addProperty(property)
            }
        }
    }

    override fun onDetails(position: Int, text: String) {
        fProjectItem.fName = text
    }

    override fun onJobInfo(position: Int, text: String) {
        fProjectItem.fDetails = text
    }

    /**
     * Loads the view model with the current hours and clears the flag, so only a change made on
     * the opened screen is copied back in updateFromWorkHoursViewModels.
     */
    override fun OnWorkHours(position: Int) {
        dailyWorkHoursViewModel._fHoursMonday.value = fProjectItem.fHoursMonday
        dailyWorkHoursViewModel._fHoursTuesday.value = fProjectItem.fHoursTuesday
        dailyWorkHoursViewModel._fHoursWednesday.value = fProjectItem.fHoursWednesday
        dailyWorkHoursViewModel._fHoursThursday.value = fProjectItem.fHoursThursday
        dailyWorkHoursViewModel._fHoursFriday.value = fProjectItem.fHoursFriday
        dailyWorkHoursViewModel._fDataChanged.value = false
        showY(AddWorkHoursFragment())
    }

    override fun onTotalHours(position: Int) {
        totalWorkHoursViewModel._fHoursWeek.value = fProjectItem.fHoursWeek
        totalWorkHoursViewModel._fHoursMonth.value = fProjectItem.fHoursMonth
        totalWorkHoursViewModel._fHoursOff.value = fProjectItem.fHoursDefault
        totalWorkHoursViewModel._fDataChanged.value = false
        showY(AddTotalWorkHoursFragment())
    }

    override fun onLeaveDay(position: Int, text: String) {
        // Text that is not a whole number counts as 0. For example "3" gives 3, while "2.5" and ""
        // give 0.
        fProjectProperties[0].fAdditionalLeaveDays = text.toIntOrNull() ?: 0
    }

    override fun onDecimals(position: Int, text: String) {
        // Positions follow the order of decimalItems: 0 is the hourly rate and 1 is the additional
        // amount; any other position is ignored.
        when (position) {
            0 -> fProjectItem.fHourly = text.asDouble()
            1 -> fProjectItem.fAdditional = text.asDouble()
        }
    }

    override fun onNFCName(position: Int, text: String) {
        fProjectItem.fNFCTagName = text
    }

    override fun onProjectProperties(position: Int) {
        // The fragment receives the same object held here, so its changes are saved with the
        // project by save().
        showY(AddProjectPropertiesFragment(fProjectProperties[position]))
    }

    override fun onDelete(position: Int) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(R.string.addproject_deletetitle)
        alertDialog.setMessage(R.string.addproject_deletedescription)
        // Deletion happens only when this button is confirmed. After deleting, updateActiveProject
        // runs before the screen is closed.
        alertDialog.setPositiveButton(R.string.addproject_delete) { _, _ ->
            SQLHelper(requireContext()).deleteProject(fProjectItem.fID)
            WorkTimeModel(requireContext()).updateActiveProject()
            popBack()
        }
        // Cancel only closes the dialog and leaves the project unchanged.
        alertDialog.setNegativeButton(android.R.string.cancel) { _, _ -> }
        alertDialog.show()
    }
}
