/*
 * Edits a work time through seven lists, each adapter calling back into one handler of this
 * fragment. Break, hours off, off-day flags, earnings and notes change in place. Dates and the
 * project are picked in separate screens through activity-scoped view models. A wait flag is set
 * before such a screen opens, and the result is read in updateFromViewModels when this view is
 * built again. After a change, updateViews rebuilds the item lists of the dependent rows from
 * fWorkTimeItem. The check mark asks the delegate about the monthly entry limit before saving and
 * closing.
 */
package com.obdetra.fexlog.ui.addworktime

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentAddworktimeBinding
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.tools.localCurrency
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.withoutTime
import com.obdetra.fexlog.ui.adapters.ChooseCurrentProjectAdapter
import com.obdetra.fexlog.ui.adapters.DecimalItem
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefineWorkTimeAdapter
import com.obdetra.fexlog.ui.adapters.DeleteItemAdapter
import com.obdetra.fexlog.ui.adapters.EarningsAdapter
import com.obdetra.fexlog.ui.adapters.OffDayHoursAdapter
import com.obdetra.fexlog.ui.adapters.OffDaysAdapter
import com.obdetra.fexlog.ui.adapters.OffDaysConfigAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectFragment
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectViewModel
import com.obdetra.fexlog.ui.chooseworkhours.ChooseWorkHoursFragment
import com.obdetra.fexlog.ui.chooseworkhours.WorkHoursViewModel
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog
import java.time.format.FormatStyle

/**
 * Adds a work time (an item without ID) or edits a stored one: project, start, end, break, off-day
 * kind, unpaid / half day, hours off, earnings, expenditure, percentage and notes. The check mark
 * saves through the delegate; the delete row removes an edited entry. The screen works on a copy,
 * so leaving it without saving changes nothing.
 */
class AddWorkTimeFragment(workTimeItem: WorkTimeItem, private val fDelegate: AddWorkTimeDelegate) :
    FragmentBase(),
    ChooseCurrentProjectAdapter.OnItemClickListener,
    DefineWorkTimeAdapter.OnItemClickListener,
    OffDaysAdapter.OnItemClickListener,
    OffDaysConfigAdapter.OnItemClickListener,
    OffDayHoursAdapter.OnItemClickListener,
    EarningsAdapter.OnItemClickListener,
    DeleteItemAdapter.OnItemClickListener {

    /**
     * Every edit, save and delete in this screen uses this object, never the constructor argument.
     */
    private val fWorkTimeItem = WorkTimeItem(workTimeItem)

    /**
     * Both view models are scoped to the activity, so the chooser screens opened from here see the
     * same instances.
     */
    private val workHoursViewModel: WorkHoursViewModel by activityViewModels()
    private val chooseProjectViewModel: ChooseProjectViewModel by activityViewModels()

    /**
     * Set while this screen waits for the date picker or the project chooser, so only its own
     * choice is taken over when it comes back.
     */
    private var fWaitsForWorkHours = false
    /**
     * Cleared at the end of updateFromViewModels whether or not a choice arrived.
     */
    private var fWaitsForProject = false

    override var bottomNavigationViewVisibility = View.GONE

    private var _binding: FragmentAddworktimeBinding? = null
    private val binding get() = _binding!!

    private lateinit var projectAdapter: ChooseCurrentProjectAdapter
    private lateinit var defineWorkTimeAdapter: DefineWorkTimeAdapter
    private lateinit var offDaysAdapter: OffDaysAdapter
    private lateinit var offDaysConfigAdapter: OffDaysConfigAdapter
    private lateinit var offDayHoursAdapter: OffDayHoursAdapter
    private lateinit var earningsAdapter: EarningsAdapter
    private lateinit var deleteAdapter: DeleteItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddworktimeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // This must run before the adapters are built, because they all read fWorkTimeItem. On the
        // first creation both wait flags are false and nothing changes.
        updateFromViewModels()

        projectAdapter = ChooseCurrentProjectAdapter(getProjectItems(), this)
        initList(binding.listChooseproject, projectAdapter)

        defineWorkTimeAdapter = DefineWorkTimeAdapter(getDefineWorkTimeItems(), this)
        initList(binding.listDefineworktime, defineWorkTimeAdapter)

        offDaysAdapter = OffDaysAdapter(getOffDaysItems(), this)
        offDaysAdapter.parentFragment = this
        initList(binding.listOffdays, offDaysAdapter)

        offDaysConfigAdapter = OffDaysConfigAdapter(getOffDaysConfigItems(), this)
        offDaysConfigAdapter.updateModel(fWorkTimeItem)
        initList(binding.listOffdaysconfig, offDaysConfigAdapter)

        offDayHoursAdapter = OffDayHoursAdapter(getOffDayHoursItems(), this)
        offDayHoursAdapter.updateModel(fWorkTimeItem)
        initList(binding.listOffdayhours, offDayHoursAdapter)

        earningsAdapter = EarningsAdapter(getEarningsItems(), this)
        initList(binding.listEarnings, earningsAdapter)

        // Only a stored work time can be deleted.
        deleteAdapter = DeleteItemAdapter(getDeleteItems(), this)
        initList(binding.listDelete, deleteAdapter)

        binding.fTextDefineWorkTimeInfo.text = getString(R.string.addworktime_defineworktimeinfo)
        binding.fTextOffDaysInfo.text = getString(R.string.addworktime_offdaysinfo)
        binding.fTextNotes.text = getString(R.string.addworktime_notes)
        binding.fEditNotes.hint = getString(R.string.addworktime_noteshint)
        binding.fEditNotes.setText(fWorkTimeItem.fNotes)
        binding.fEditNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Notes follow every keystroke. A null Editable is stored as an empty string.
                fWorkTimeItem.fNotes = s?.toString() ?: ""
            }
        })

        // Without this, onCreateOptionsMenu is not called and the check mark never appears.
        setHasOptionsMenu(true)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A work time with fID 0 counts as new and gets the add title. Any other ID gets the edit
        // title.
        val title = if (fDelegate.isNew(fWorkTimeItem)) R.string.title_addworktime else R.string.title_editworktime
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
        if (item.itemId == R.id.check) {
            HapticFeedback().tick(requireContext())
            // For an edited entry, or when the add-on is active, this is false. Otherwise it asks
            // the database about the month that contains fStartDate.
            if (fDelegate.hasLimitReached(fWorkTimeItem, requireContext())) {
                // Nothing is saved and the screen stays open, so the user can still leave or
                // change the entry.
                InAppDialog.showUnlimitedEntries(this)
            } else {
                // The delegate adds the entry when fID is 0 and updates it otherwise. The screen
                // closes only after that.
                fDelegate.save(fWorkTimeItem, requireContext())
                popBack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.isNestedScrollingEnabled = false
    }

    /**
     * Takes over a date and time or a project that the user confirmed in the screens this one
     * opened.
     */
    private fun updateFromViewModels() {
        // This needs both this screen's own flag and a confirmed change. A picker closed without
        // confirming leaves _fDataChanged false, as set in onDefineWorkTime.
        if (fWaitsForWorkHours && workHoursViewModel._fDataChanged.value == true) {
            // The !! relies on the view model always holding a Date, since reset sets one.
            val date = workHoursViewModel._fDate.value!!
            // Index 0 was set by the start row in onDefineWorkTime. Any other index means the end
            // row.
            if (workHoursViewModel._fIndex.value == 0) {
                // Only the calendar days are compared. Moving the start from 08:00 to 09:00 on the
                // same day gives false, so the hours off stay as they are.
                val dayChanged = date.withoutTime() != fWorkTimeItem.fStartDate.withoutTime()
                fWorkTimeItem.fStartDate = date
                fWorkTimeItem.updateStartDate()
                if (dayChanged && fWorkTimeItem.isNonWorkDayInvalid()) {
                    // The hours off are updated from the work time's current project only when the
                    // day moved and isNonWorkDayInvalid reports true.
                    fWorkTimeItem.updateOffDayHours(getProjectItem(), true, true)
                }
            } else {
                fWorkTimeItem.fEndDate = date
                // The end date is set, and updateEndDate is also given the same date as a local
                // string.
                fWorkTimeItem.updateEndDate(date.toLocalString())
            }
            fWorkTimeItem.updateLoginLogoutDate()
            // Resetting clears the change flag, so the same choice is not applied again when the
            // view is rebuilt later.
            workHoursViewModel.reset()
        }
        fWaitsForWorkHours = false

        if (fWaitsForProject && chooseProjectViewModel._fDataChanged.value == true) {
            // A null ID keeps the current project.
            fWorkTimeItem.fProjectID = chooseProjectViewModel._fProjectID.value ?: fWorkTimeItem.fProjectID
            // Only the flag is cleared here. The chosen ID stays in the view model.
            chooseProjectViewModel._fDataChanged.value = false
        }
        fWaitsForProject = false
    }

    /**
     * Each call opens a new SQLHelper and reads the project of the current fProjectID, so a newly
     * chosen project is used.
     */
    private fun getProjectItem() = SQLHelper(requireContext()).getProjectItem(fWorkTimeItem.fProjectID)

    private fun getProjectItems(): List<SettingsItem> =
        listOf(SettingsItem(0, getString(R.string.addworktime_project), fWorkTimeItem.fProjectID.toString()))

    private fun getDefineWorkTimeItems(): List<DefaultItem> {
        val timeFormatter = TimeFormatter(requireContext())
        return listOf(
            DefaultItem(getString(R.string.addworktime_start), getDateTimeString(fWorkTimeItem.fStartDate)),
            DefaultItem(getString(R.string.addworktime_end), getDateTimeString(fWorkTimeItem.fEndDate)),
            DefaultItem(getString(R.string.addworktime_break), timeFormatter.getTimerStringWithUnits(fWorkTimeItem.fBreak))
        )
    }

    /**
     * Gives a medium-style date and a short-style time, joined by one space.
     */
    private fun getDateTimeString(date: java.util.Date): String {
        val dateTime = DateTime()
        return "${dateTime.getLocalizedDate(date, FormatStyle.MEDIUM)} ${dateTime.getLocalizedTime(date, FormatStyle.SHORT)}"
    }

    /**
     * In the order of WorkTimeItem.updateOffDays.
     */
    private fun getOffDaysItems(): List<SettingsItem> = listOf(
        SettingsItem(0, getString(R.string.addworktime_leaveday), fWorkTimeItem.fLeaveDay.asString()),
        SettingsItem(0, getString(R.string.addworktime_sickday), fWorkTimeItem.fSickDay.asString()),
        SettingsItem(0, getString(R.string.addworktime_legalholiday), fWorkTimeItem.fLegalHoliday.asString()),
        SettingsItem(0, getString(R.string.addworktime_unknownoffday), fWorkTimeItem.fUnknownOffDay.asString()),
        SettingsItem(0, getString(R.string.addworktime_freetimecompensation), fWorkTimeItem.fFreeTimeCompensation.asString())
    )

    /**
     * In the order of WorkTimeItem.updateOffDaysConfig.
     */
    private fun getOffDaysConfigItems(): List<SettingsItem> = listOf(
        SettingsItem(0, getString(R.string.addworktime_unpaid), fWorkTimeItem.fUnpaid.asString()),
        SettingsItem(0, getString(R.string.addworktime_halfdayoff), fWorkTimeItem.fHalfDayOff.asString())
    )

    /**
     * The value shown is fHoursOffDay as text. The duration picker treats the same field as
     * minutes.
     */
    private fun getOffDayHoursItems(): List<SettingsItem> =
        listOf(SettingsItem(0, getString(R.string.addworktime_hoursoffday), fWorkTimeItem.fHoursOffDay.toString()))

    /**
     * In the order of WorkTimeItem.updateDecimals.
     */
    private fun getEarningsItems(): List<DecimalItem> {
        val currency = String().localCurrency()
        return listOf(
            DecimalItem(getString(R.string.addworktime_additionalearnings), fWorkTimeItem.fAdditionalEarnings.toString(), currency, R.string.addworktime_decimalhint),
            DecimalItem(getString(R.string.addworktime_expenditure), fWorkTimeItem.fExpenditure.toString(), currency, R.string.addworktime_decimalhint),
            DecimalItem(getString(R.string.addworktime_percentage), fWorkTimeItem.fPercentage.toString(), getString(R.string.addworktime_percentagepostfix), R.string.addworktime_percentagehint)
        )
    }

    /**
     * A new work time gets an empty list, so the delete section shows no row.
     */
    private fun getDeleteItems(): List<DefaultItem> =
        if (fDelegate.isNew(fWorkTimeItem)) listOf() else listOf(DefaultItem("", getString(R.string.addworktime_delete)))

    /**
     * Redraws the rows that follow the work time's dates, off days and hours.
     */
    private fun updateViews(defineWorkTime: Boolean) {
        // Passing false skips the start, end and break rows, which only change through the pickers
        // and the off-day toggles.
        if (defineWorkTime) {
            defineWorkTimeAdapter.items = getDefineWorkTimeItems()
            defineWorkTimeAdapter.notifyDataSetChanged()
        }
        // The whole item lists are replaced and fully redrawn, so every row shows the values held
        // now in fWorkTimeItem.
        offDaysAdapter.items = getOffDaysItems()
        offDaysAdapter.notifyDataSetChanged()
        offDaysConfigAdapter.items = getOffDaysConfigItems()
        offDaysConfigAdapter.updateModel(fWorkTimeItem)
        offDaysConfigAdapter.notifyDataSetChanged()
        offDayHoursAdapter.items = getOffDayHoursItems()
        offDayHoursAdapter.updateModel(fWorkTimeItem)
        offDayHoursAdapter.notifyDataSetChanged()
    }

    /**
     * The chooser is seeded with the current project and without the "no project" row. Its flag is
     * cleared first, so closing it without a tap changes nothing.
     */
    override fun onChooseProject(position: Int) {
        HapticFeedback().tick(requireContext())
        chooseProjectViewModel._fProjectID.value = fWorkTimeItem.fProjectID
        chooseProjectViewModel._fInitWithNoProject.value = false
        chooseProjectViewModel._fDataChanged.value = false
        // The wait flag must be set before showY, so that the rebuilt view takes over the result.
        fWaitsForProject = true
        showY(ChooseProjectFragment())
    }

    override fun onDefineWorkTime(position: Int) {
        HapticFeedback().tick(requireContext())
        // Rows 0 and 1 are start and end, in the order of getDefineWorkTimeItems. Row 2, the
        // break, opens the duration picker instead.
        if (position < 2) {
            workHoursViewModel._fIndex.value = position
            workHoursViewModel._fDate.value = if (position == 0) fWorkTimeItem.fStartDate else fWorkTimeItem.fEndDate
            workHoursViewModel._fIs24Hours.value = DateTime().is24Hours(requireContext())
            workHoursViewModel._fShowDatePicker.value = true
            workHoursViewModel._fShowTimePicker.value = true
            // The flag is cleared before opening, so only a confirmation in
            // ChooseWorkHoursFragment can set it.
            workHoursViewModel._fDataChanged.value = false
            fWaitsForWorkHours = true
            showY(ChooseWorkHoursFragment())
        } else {
            showDurationPicker(fWorkTimeItem.fBreak) { minutes ->
                fWorkTimeItem.fBreak = minutes
                // The start, end and break rows are redrawn so the new break text shows.
                updateViews(true)
            }
        }
    }

    override fun onOffDays(position: Int) {
        // The position follows the order of getOffDaysItems.
        fWorkTimeItem.updateOffDays(position)
        fWorkTimeItem.updateLoginLogoutDate()
        // The hours off are only updated from the project when the new off-day state makes
        // isNonWorkDayInvalid report true.
        if (fWorkTimeItem.isNonWorkDayInvalid()) {
            fWorkTimeItem.updateOffDayHours(getProjectItem(), false, false)
        }
        updateViews(true)
    }

    override fun onOffDaysConfig(position: Int) {
        fWorkTimeItem.updateOffDaysConfig(position)
        // Unlike onOffDays, each toggle of unpaid or half day off updates the hours off from the
        // project.
        fWorkTimeItem.updateOffDayHours(getProjectItem(), false, true)
        // Start, end and break are unaffected here, so their rows are not redrawn.
        updateViews(false)
    }

    override fun onOffDayHours(position: Int) {
        showDurationPicker(fWorkTimeItem.fHoursOffDay) { minutes ->
            fWorkTimeItem.fHoursOffDay = minutes
            updateViews(false)
        }
    }

    override fun onEarnings(position: Int, text: String) {
        // The rows are not redrawn, because the typed text is already on screen. updateDecimals
        // takes the position in the order of getEarningsItems.
        fWorkTimeItem.updateDecimals(position, text)
    }

    override fun onDelete(position: Int) {
        HapticFeedback().tick(requireContext())
        // This is reachable only for a stored entry, since getDeleteItems gives new ones no row.
        // The entry is deleted by fID at once, without a confirmation, and the screen closes.
        fDelegate.delete(fWorkTimeItem, requireContext())
        popBack()
    }

    /**
     * Shows a time picker used as a duration. It is preselected from the given minutes and hands
     * the picked value back as minutes to onPicked.
     */
    private fun showDurationPicker(minutes: Int, onPicked: (Int) -> Unit) {
        val timeFormatter = TimeFormatter(requireContext())
        val timePickerDialog = CustomSnapTimePickerDialog.Builder().apply {
            setPreselectedTime(TimeValue(timeFormatter.getHoursFor(minutes), timeFormatter.getMinutes(minutes)))
            // With the range 0:00 to 23:59, no duration of a full day or more can be picked.
            setSelectableTimeRange(TimeRange(TimeValue(0, 0), TimeValue(23, 59)))
            setTitle(R.string.timepicker_title)
            setPositiveButtonText(R.string.timepicker_ok)
            setNegativeButtonText(R.string.timepicker_cancel)
            setTitleColor(R.color.white)
            setThemeColor(R.color.tint)
        }.build()
        timePickerDialog.setListener { hour, minute ->
            onPicked(timeFormatter.getMinutesFor(hour, minute))
        }
        // The dialog is shown through the parent fragment manager under a fixed tag.
        timePickerDialog.show(parentFragmentManager, "SnapTimePickerDialog")
    }
}
