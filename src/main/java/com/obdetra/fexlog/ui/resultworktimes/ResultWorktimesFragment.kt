/*
 * Shows the work times of one interval, which a WorkTimeModelInterface delegate defines, for the
 * project currently set in WorkTimeModel. loadItems queries SQLHelper for that interval, adds a
 * still-running entry when it began inside the interval, and groups the rows per day for the
 * RecyclerView adapter. updateView then fills the summary texts and colors from values the
 * delegate computes. The left and right menu items move the delegate's interval and then repeat
 * loadItems and updateView. loadItems must run before the adapter is built and before updateView,
 * because both read the lateinit workTimes.
 */
package com.obdetra.fexlog.ui.resultworktimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentResultworktimesBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.OverallOvertimeConfigurations
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.tools.EarningsCalculator
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.tools.withoutTime
import com.obdetra.fexlog.ui.adapters.ResultWorkTimesAdapter
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeDelegate
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeFragment
import com.obdetra.fexlog.ui.resultdetailsworktimes.ResultDetailsWorktimesFragment
import com.obdetra.fexlog.ui.settings.BottomSheetExportFragment
import java.util.Date

/**
 * The delegate is optional here because a recreated fragment has none and takes it from the view
 * model in onCreateView.
 */
class ResultWorktimesFragment(private var fWorkTimeDelegate: WorkTimeModelInterface? = null) : FragmentBase(), ResultWorkTimesAdapter.OnItemClickListener {

    private lateinit var workTimesAdapter: ResultWorkTimesAdapter
    /**
     * Holds the per-day rows from getDaily, and each loadItems call replaces it; onResultWorkTime
     * indexes this same list with adapter positions.
     */
    private lateinit var workTimes: List<WorkTimeItems>
    private lateinit var viewModel: ResultWorktimesViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if it is read
     * outside that span.
     */
    private var _binding: FragmentResultworktimesBinding? = null
    private val binding get() = _binding!!

    var fCurrentDate: Date = Date()

    override var bottomNavigationViewVisibility: Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so the delegate it stores outlives
        // configuration changes.
        viewModel =
                ViewModelProvider(this).get(ResultWorktimesViewModel::class.java)
        // A screen that the system recreated gets its delegate back from the view model.
        if (fWorkTimeDelegate == null) fWorkTimeDelegate = viewModel.fWorkTimeDelegate else viewModel.fWorkTimeDelegate = fWorkTimeDelegate

        _binding = FragmentResultworktimesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must come before the adapter is created below, since the adapter is built from
        // workTimes.
        loadItems()

        // Earnings rows and the fourth divider follow showEarnings, overall overtime follows
        // showOvertime, and off days with the third divider follow showOffDays.
        binding.fTextEarnings.visibility = if (OverallOvertimeConfigurations.showEarnings(requireContext())) View.VISIBLE else View.GONE
        binding.fTextEarningsValue.visibility = if (OverallOvertimeConfigurations.showEarnings(requireContext())) View.VISIBLE else View.GONE
        binding.fTextEarningsAddition.visibility = if (OverallOvertimeConfigurations.showEarnings(requireContext())) View.VISIBLE else View.GONE
        binding.fTextEarningsAdditionValue.visibility = if (OverallOvertimeConfigurations.showEarnings(requireContext())) View.VISIBLE else View.GONE
        binding.DividerFourth.visibility = if (OverallOvertimeConfigurations.showEarnings(requireContext())) View.VISIBLE else View.GONE
        binding.fTextOverallOvertime.visibility = if (OverallOvertimeConfigurations.showOvertime(requireContext())) View.VISIBLE else View.GONE
        binding.fTextOverallOvertimeValue.visibility = if (OverallOvertimeConfigurations.showOvertime(requireContext())) View.VISIBLE else View.GONE
        binding.fTextOffDays.visibility = if (OverallOvertimeConfigurations.showOffDays(requireContext())) View.VISIBLE else View.GONE
        binding.fTextOffDaysValue.visibility = if (OverallOvertimeConfigurations.showOffDays(requireContext())) View.VISIBLE else View.GONE
        binding.DividerThird.visibility = if (OverallOvertimeConfigurations.showOffDays(requireContext())) View.VISIBLE else View.GONE
        // A missing delegate counts as not hiding, so the overtime and missing-hours rows stay
        // visible.
        val hideOvertime = fWorkTimeDelegate?.shouldHideOvertime() ?: false
        binding.fTextOvertime.visibility = if (!hideOvertime) View.VISIBLE else View.GONE
        binding.fTextOvertimeValue.visibility = if (!hideOvertime) View.VISIBLE else View.GONE
        binding.fTextMissingHours.visibility = if (!hideOvertime) View.VISIBLE else View.GONE
        binding.fTextMissingHoursValue.visibility = if (!hideOvertime) View.VISIBLE else View.GONE

        workTimesAdapter = ResultWorkTimesAdapter(workTimes, this)
        workTimesAdapter.setDelegate(fWorkTimeDelegate)
        binding.listWorktimes.adapter = workTimesAdapter
        binding.listWorktimes.layoutManager = LinearLayoutManager(root.context)
        binding.listWorktimes.isNestedScrollingEnabled = false
        binding.listWorktimes.setHasFixedSize(true)
        workTimesAdapter.notifyDataSetChanged()

        // Fills the texts once for the initial interval; the menu handlers call it again after
        // each interval change.
        updateView()

        setHasOptionsMenu(true)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asserts the delegate is set, which onCreateView ensures by copying it from or into the
        // view model.
        actionBarWithBackButton(fWorkTimeDelegate!!.getViewTitle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_export_left_right, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ticks for every menu item, including ones this fragment does not handle.
        HapticFeedback().tick(context)
        when (item.itemId) {
            R.id.left -> {
                previousButtonPressed()
            }
            R.id.right -> {
                nextButtonPressed()
            }
            R.id.add -> {
                // The new entry gets the current project from the stored settings and
                // initStartEndDate(true), and is opened with a fresh AddWorkTimeDelegate through
                // showY.
                val workTimeModel = WorkTimeModel(requireContext())
                workTimeModel.readFromDatabase()
                val workTimeItem = WorkTimeItem()
                workTimeItem.fProjectID = workTimeModel.fProjectID!!
                workTimeItem.initStartEndDate(true)
                val delegate = AddWorkTimeDelegate()
                showY(AddWorkTimeFragment(workTimeItem, delegate))
            }
            R.id.export -> {
                // Exports exactly the interval currently shown, taking both bounds from the
                // delegate.
                BottomSheetExportFragment.export(this, fWorkTimeDelegate!!.getStartDay(), fWorkTimeDelegate!!.getEndDay())
            }
        }
        // The base result is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no delegate nothing is loaded and workTimes keeps its previous value.
     */
    private fun loadItems() {
        if (fWorkTimeDelegate != null) {
            val workTimeModel = WorkTimeModel(requireContext())
            workTimeModel.readFromDatabase()
            // Both bounds are passed to the query as toLocalString text, together with the project
            // ID from the settings.
            val start = fWorkTimeDelegate!!.getStartDay().toLocalString()
            val end = fWorkTimeDelegate!!.getEndDay().toLocalString()
            val sqlHelper = SQLHelper(requireContext())
            val workTimeItems = WorkTimeItems(sqlHelper.getWorkTimes(start, end, workTimeModel.fProjectID!!))
            workTimes = getFilteredWorkTimes(workTimeItems, workTimeModel.fProjectID!!).getDaily()
        }
    }

    // Adds the running work time when it started within the shown interval
    private fun getFilteredWorkTimes(workTimeItems: WorkTimeItems, projectID: Int): WorkTimeItems {
        val workTimesOfInterval = workTimeItems.filtered
        val sqlHelper = SQLHelper(requireContext())
        val workTimeInProgress = sqlHelper.getWorkTimeInProgress(projectID)
        // Only the first in-progress entry is checked; it is appended when its start day lies in
        // the interval, so an entry started Sunday in a Monday to Sunday week appears, one started
        // the Sunday before does not.
        if (workTimeInProgress.isNotEmpty() && isBetweenStartEnd(workTimeInProgress.first())) {
            workTimesOfInterval.add(workTimeInProgress.first())
        }
        return workTimesOfInterval
    }

    /**
     * Compares whole days only, with both ends inclusive: for an interval of 1st to 7th, an entry
     * started on the 7th at 23:00 counts. Without a delegate the answer is false.
     */
    private fun isBetweenStartEnd(workTime: WorkTimeItem): Boolean {
        fWorkTimeDelegate?.let {
            return (it.getStartDay().withoutTime() <= workTime.fStartDate.withoutTime() && it.getEndDay().withoutTime() >= workTime.fStartDate.withoutTime())
        }
        return false
    }

    override fun onResultWorkTime(position: Int) {
        // Positions match workTimes because updateView hands that same list to the adapter.
        val details = workTimes[position].fWorkTimeItems
        show(ResultDetailsWorktimesFragment(details, fWorkTimeDelegate))
    }

    /**
     * Passes the text through only when the time management add-on is activated or purchased;
     * otherwise it shows the not-activated string. Duration and earnings skip this check.
     */
    private fun getValueText(stringValue: String?): String? {
        val notActivatedString = context?.resources?.getString(R.string.resultworktimes_notactivated)
        return if (AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext()))
            stringValue
        else
            notActivatedString
    }

    /**
     * The color is first reset to the label's color so a zero value does not keep an earlier green
     * or red; for example +30 turns green, -15 red and 0 neutral.
     */
    fun updateOvertimeColor(overtime: Int) {
        binding.fTextOvertimeValue.setTextColor(binding.fTextOvertime.textColors)
        if (overtime > 0) {
            binding.fTextOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else if (overtime < 0) {
            binding.fTextOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    fun updateOverallOvertimeColor(overtime: Int) {
        binding.fTextOverallOvertimeValue.setTextColor(binding.fTextOverallOvertime.textColors)
        if (overtime > 0) {
            binding.fTextOverallOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else if (overtime < 0) {
            binding.fTextOverallOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    fun updateTargetTimeColor(targetTime: Int) {
        binding.fTextMissingHoursValue.setTextColor(binding.fTextMissingHours.textColors)
        if (targetTime > 0) {
            binding.fTextMissingHoursValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else if (targetTime < 0) {
            binding.fTextMissingHoursValue.setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    /**
     * Colors green when the calculator yields a positive amount for this duration with an empty
     * WorkTimeItems list, otherwise the label color, so no separate reset is needed.
     */
    fun updateEarningsColor(duration: Int) {
        val earningsCalculator = EarningsCalculator(getProjectItem().fHourly, getProjectItem().fAdditional, requireContext())
        if (earningsCalculator.calculate(duration, WorkTimeItems()) > 0) {
            binding.fTextEarningsValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else {
            binding.fTextEarningsValue.setTextColor(binding.fTextEarnings.textColors)
        }
    }

    /**
     * Same rule as updateEarningsColor but based on calculateAdditional alone.
     */
    fun updateEarningsAdditionColor(duration: Int) {
        val earningsCalculator = EarningsCalculator(getProjectItem().fHourly, getProjectItem().fAdditional, requireContext())
        if (earningsCalculator.calculateAdditional(duration) > 0) {
            binding.fTextEarningsAdditionValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else {
            binding.fTextEarningsAdditionValue.setTextColor(binding.fTextEarnings.textColors)
        }
    }

    /**
     * Reads the settings and the project row from the database on every call; each earnings color
     * update calls it twice.
     */
    fun getProjectItem(): ProjectItem {
        val workTimeModel = WorkTimeModel(requireContext())
        workTimeModel.readFromDatabase()
        val sqlHelper = SQLHelper(requireContext())
        return sqlHelper.getProjectItem(workTimeModel.fProjectID!!)
    }

    /**
     * The interval must move before loadItems, since loadItems reads the delegate's start and end
     * day.
     */
    fun nextButtonPressed() {
        fWorkTimeDelegate?.switchToNext()
        loadItems()
        updateView()
    }

    fun previousButtonPressed() {
        fWorkTimeDelegate?.switchToPrevious()
        loadItems()
        updateView()
    }

    /**
     * Assumes onCreateView already built the adapter and binding; it reassigns the adapter's list
     * because loadItems replaces workTimes rather than changing it.
     */
    fun updateView() {
        workTimesAdapter.adapterItems = workTimes
        workTimesAdapter.notifyDataSetChanged()
        binding.fTextDate.text = fWorkTimeDelegate?.getTitle()
        binding.fTextDay.text = fWorkTimeDelegate?.getTitleDetails()
        binding.fTextBreak.text = getString(R.string.resultworktimes_break)
        binding.fTextHours.text = getString(R.string.resultworktimes_duration)
        binding.fTextOverallOvertime.text = getString(R.string.resultworktimes_overallovertime)
        binding.fTextOvertime.text = getString(R.string.resultworktimes_overtime)
        binding.fTextMissingHours.text = getString(R.string.resultworktimes_missinghours)
        binding.fTextEarnings.text = getString(R.string.resultworktimes_earnings)
        binding.fTextEarningsAddition.text = getString(R.string.resultworktimes_earningsaddition)
        binding.fTextOffDays.text = getString(R.string.resultworktimes_offdays)

        // Without a delegate the duration is 0, which formats as zero time and leaves the colors
        // neutral.
        val duration: Int = fWorkTimeDelegate?.getDuration() ?: 0
        binding.fTextBreakValue.text = getValueText(fWorkTimeDelegate?.getBreakValue())
        binding.fTextHoursValue.text = TimeFormatter(requireContext()).getTimerStringWithUnits(duration)
        binding.fTextOverallOvertimeValue.text = getValueText(fWorkTimeDelegate?.getOverallOvertimeValueString(duration))
        binding.fTextOvertimeValue.text = getValueText(fWorkTimeDelegate?.getOvertimeValueString(duration))
        binding.fTextMissingHoursValue.text = getValueText(fWorkTimeDelegate?.getTargetTimeValueString(duration))
        // Earnings texts come straight from the delegate without the add-on check used for the
        // other values.
        binding.fTextEarningsValue.text = fWorkTimeDelegate?.getEarningsValue(duration)
        binding.fTextEarningsAdditionValue.text = fWorkTimeDelegate?.getAdditionValue(duration)
        binding.fTextOffDaysValue.text = getValueText(fWorkTimeDelegate?.getDaysOffWork())

        // Colors use the numeric values, not the formatted strings, and assert that a delegate
        // exists.
        updateTargetTimeColor(fWorkTimeDelegate!!.getTargetTimeValue(duration))
        updateOvertimeColor(fWorkTimeDelegate!!.getOvertimeValue(duration))
        updateOverallOvertimeColor(fWorkTimeDelegate!!.getOverallOvertimeValue(duration))
        updateEarningsColor(duration)
        updateEarningsAdditionColor(duration)
    }
}
