/*
 * Shows a one-year summary for the project whose id is held by the activity-scoped
 * ProjectOverviewViewModel. onCreateView loads the project, then initModels queries SQLHelper and
 * the calculator classes and stores the results in the private fields at the bottom of the class.
 * It also sets up the circle progress bars. updateLabelViews and updateLabelValuesViews then write
 * those fields into the bound views. The left and right menu items move fCurrentDate by one
 * calendar year and rerun the same three steps through refreshViews. Every step reads binding, so
 * it may only run between onCreateView and onDestroyView.
 */
package com.obdetra.fexlog.ui.projectoverview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentProjectoverviewBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.OvertimeDates
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.tools.DaysOffWorkCalculator
import com.obdetra.fexlog.tools.DaysOffWorkStringGenerator
import com.obdetra.fexlog.tools.DurationCircleHandler
import com.obdetra.fexlog.tools.EarningsCircleHandler
import com.obdetra.fexlog.tools.ExpendituresCalculator
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.LeaveDaysCircleHandler
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.SpendingsCircleHandler
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.clean
import com.obdetra.fexlog.tools.endOfYear
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.getYEAR
import com.obdetra.fexlog.tools.startOfYear
import com.obdetra.fexlog.tools.tomorrow
import com.obdetra.fexlog.tools.yesterday
import com.obdetra.fexlog.ui.settings.BottomSheetExportFragment
import java.util.Date

class ProjectOverviewFragment : FragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws while this is
     * null.
     */
    private var _binding: FragmentProjectoverviewBinding? = null
    override var bottomNavigationViewVisibility = View.GONE

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    /**
     * Shared with the host activity; fProjectID must already hold a value when the view is
     * created.
     */
    private val viewModel: ProjectOverviewViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        _binding = FragmentProjectoverviewBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Throws NullPointerException if the view model has no project id. Must come before
        // initModels, which reads fProjectItem.fID for every query.
        fProjectItem = SQLHelper(requireContext()).getProjectItem(viewModel.fProjectID.value!!)

        // Order matters: initModels fills the fields that updateLabelValuesViews reads, so the
        // values shown are never the defaults.
        initModels()
        updateLabelViews()
        updateLabelValuesViews()
        // Without this call, onCreateOptionsMenu is not invoked and the export and year buttons
        // never appear.
        setHasOptionsMenu(true)

        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_export_left_right, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ticks for every selected item, including ones not handled below, and the result always
        // comes from super.
        HapticFeedback().tick(context)
        when (item.itemId) {
            R.id.export -> {
                // Exports the whole year of fCurrentDate, from its first to its last day. This
                // holds even for the current year, where the on-screen figures stop at today.
                BottomSheetExportFragment.export(
                    this,
                    fCurrentDate.startOfYear(),
                    fCurrentDate.endOfYear()
                )
            }
            R.id.left -> {
                previousButtonPressed()
            }
            R.id.right -> {
                nextButtonPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the displayed year; buttonPressed sets it again after each year change.
        actionBarWithBackButton(fCurrentDate.getYEAR().toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each metric is drawn as two stacked bars that share a 0 to 100 scale and a 240 degree start.
     * A fixed background track at 66.5 covers about 239 degrees in secondarytint and is 8 wide. A
     * foreground arc in tint, 6 wide, shows the handler's value, so a value of 66.5 ends exactly
     * where the track ends.
     */
    private fun createTopProgressBars() {
        val durationProgressBar = binding.progressDuration
        // Needs fDuration and fStartOfYear, which initModels sets before it calls this method.
        durationProgressBar.progress = DurationCircleHandler(fProjectItem, requireContext()).getDurationValue(fDuration, fStartOfYear).toFloat()
        durationProgressBar.progressMax = 100f
        durationProgressBar.startAngle = 240f
        durationProgressBar.roundBorder = true
        durationProgressBar.backgroundProgressBarWidth = 8f
        durationProgressBar.progressBarWidth = 6f
        // A fully transparent color, so only the drawn arc is visible.
        durationProgressBar.backgroundProgressBarColor = Color.TRANSPARENT
        durationProgressBar.progressBarColor = durationProgressBar.resources.getColor(R.color.tint)

        val durationProgressBarBackground = binding.progressDurationBackground
        durationProgressBarBackground.progress = 66.5f
        durationProgressBarBackground.progressMax = 100f
        durationProgressBarBackground.startAngle = 240f
        durationProgressBarBackground.roundBorder = true
        durationProgressBarBackground.backgroundProgressBarWidth = 8f
        durationProgressBarBackground.progressBarWidth = 8f
        durationProgressBarBackground.backgroundProgressBarColor = Color.TRANSPARENT
        durationProgressBarBackground.progressBarColor = durationProgressBarBackground.resources.getColor(R.color.secondarytint)

        val offDaysProgressBar = binding.progressOffDays
        // Derived from the year-to-date work times and fCurrentDate, not from the full-year list
        // used for fAllLeaveDays.
        offDaysProgressBar.progress = LeaveDaysCircleHandler(fProjectItem, requireContext()).getLeaveDaysProgressValue(fWorkTimes, fCurrentDate).toFloat()
        offDaysProgressBar.progressMax = 100f
        offDaysProgressBar.startAngle = 240f
        offDaysProgressBar.roundBorder = true
        offDaysProgressBar.backgroundProgressBarWidth = 8f
        offDaysProgressBar.progressBarWidth = 6f
        offDaysProgressBar.backgroundProgressBarColor = Color.TRANSPARENT
        offDaysProgressBar.progressBarColor = offDaysProgressBar.resources.getColor(R.color.tint)

        val offDaysProgressBarBackground = binding.progressOffDaysBackground
        offDaysProgressBarBackground.progress = 66.5f
        offDaysProgressBarBackground.progressMax = 100f
        offDaysProgressBarBackground.startAngle = 240f
        offDaysProgressBarBackground.roundBorder = true
        offDaysProgressBarBackground.backgroundProgressBarWidth = 8f
        offDaysProgressBarBackground.progressBarWidth = 8f
        offDaysProgressBarBackground.backgroundProgressBarColor = Color.TRANSPARENT
        offDaysProgressBarBackground.progressBarColor = offDaysProgressBarBackground.resources.getColor(R.color.secondarytint)
    }

    /**
     * Uses the same two-layer layout as the top bars, for earnings and spendings.
     */
    private fun createBottomProgressBars() {
        val earningsProgressBar = binding.progressEarnings
        // Earnings depend on both the work times and fDuration, so they change when the extra
        // duration is added for the current year.
        earningsProgressBar.progress = EarningsCircleHandler(fProjectItem, requireContext()).getEarningsValue(fWorkTimes, fDuration).toFloat()
        earningsProgressBar.progressMax = 100f
        earningsProgressBar.startAngle = 240f
        earningsProgressBar.roundBorder = true
        earningsProgressBar.backgroundProgressBarWidth = 8f
        earningsProgressBar.progressBarWidth = 6f
        earningsProgressBar.backgroundProgressBarColor = Color.TRANSPARENT
        earningsProgressBar.progressBarColor = earningsProgressBar.resources.getColor(R.color.tint)

        val earningsProgressBarBackground = binding.progressEarningsBackground
        earningsProgressBarBackground.progress = 66.5f
        earningsProgressBarBackground.progressMax = 100f
        earningsProgressBarBackground.startAngle = 240f
        earningsProgressBarBackground.roundBorder = true
        earningsProgressBarBackground.backgroundProgressBarWidth = 8f
        earningsProgressBarBackground.progressBarWidth = 8f
        earningsProgressBarBackground.backgroundProgressBarColor = Color.TRANSPARENT
        earningsProgressBarBackground.progressBarColor = earningsProgressBarBackground.resources.getColor(R.color.secondarytint)

        val spendingsProgressBar = binding.progressSpendings
        // Spendings depend only on the work time entries; the handler gets no project or context.
        spendingsProgressBar.progress = SpendingsCircleHandler().getSpendingsValue(fWorkTimes).toFloat()
        spendingsProgressBar.progressMax = 100f
        spendingsProgressBar.startAngle = 240f
        spendingsProgressBar.roundBorder = true
        spendingsProgressBar.backgroundProgressBarWidth = 8f
        spendingsProgressBar.progressBarWidth = 6f
        spendingsProgressBar.backgroundProgressBarColor = Color.TRANSPARENT
        spendingsProgressBar.progressBarColor = spendingsProgressBar.resources.getColor(R.color.tint)

        val spendingsProgressBarBackground = binding.progressSpendingsBackground
        spendingsProgressBarBackground.progress = 66.5f
        spendingsProgressBarBackground.progressMax = 100f
        spendingsProgressBarBackground.startAngle = 240f
        spendingsProgressBarBackground.roundBorder = true
        spendingsProgressBarBackground.backgroundProgressBarWidth = 8f
        spendingsProgressBarBackground.progressBarWidth = 8f
        spendingsProgressBarBackground.backgroundProgressBarColor = Color.TRANSPARENT
        spendingsProgressBarBackground.progressBarColor = spendingsProgressBarBackground.resources.getColor(R.color.secondarytint)
    }

    /**
     * Returns the extra duration only when the displayed year is this calendar year; any other
     * year gets 0. For example, paging back one year drops this term from fDuration.
     */
    private fun getAdditionalDuration(): Int {
        if (fCurrentDate.getYEAR() == Date().getYEAR()) {
            return WorkTimeHandler(requireContext()).getAdditionalDuration(fProjectItem.fID)
        } else {
            return 0
        }
    }

    /**
     * Rebuilds every figure for the year of fCurrentDate. The range ends at fCurrentDate itself,
     * which is now for the current year and the year's end for other years, so past years are
     * counted in full.
     */
    private fun initModels() {
        val dateFrom = fCurrentDate.startOfYear().getDateAsStringLocal()
        val dateTo = fCurrentDate.getDateAsStringLocal()
        // Supplies three per-date adjustments that are added on top of computed values below:
        // overtime, sick days and leave days.
        fProjectProperty = SQLHelper(requireContext()).getProjectProperty(fProjectItem.fID, fCurrentDate)
        val workTimesArray = SQLHelper(requireContext()).getWorkTimes(dateFrom, dateTo, fProjectItem.fID)
        fWorkTimes = WorkTimeItems(workTimesArray)
        // The range start for duration and breaks comes from OvertimeDates and the loaded work
        // times, so it can differ from dateFrom.
        fStartOfYear = OvertimeDates.getStartDate(fCurrentDate, fWorkTimes)
        val startOfYearString = fStartOfYear.getDateAsStringLocal()
        // Duration is counted from the start date chosen by OvertimeDates, not from dateFrom. It
        // adds the extra duration, which is nonzero only in the current year, and the project
        // property's overtime value for fCurrentDate.
        fDuration =
            SQLHelper(requireContext()).getDuration(startOfYearString, dateTo, fProjectItem.fID) +
                    getAdditionalDuration() +
                    fProjectProperty.fOvertime
        // Uses the same range as the duration, so breaks and duration cover identical days.
        fBreaks =
            SQLHelper(requireContext()).getBreak(startOfYearString, dateTo, fProjectItem.fID)
        // Same call with the same inputs as fStartOfYear, so overtime and target time start on
        // that date as well.
        val startDateForOvertimeCalculation = getStartDateForOvertimeCalculation()
        val overtimeCalculator = OvertimeCalculator(fProjectItem)
        // With no filtered entries the calculators are skipped and both values are zero, which
        // later shows in the neutral label color.
        if (!fWorkTimes.filtered.isEmpty()) {
            fOvertime = overtimeCalculator.calculateOvertimeFor(
                startDateForOvertimeCalculation,
                fCurrentDate,
                fDuration,
                requireContext()
            )
            fTargetTime = overtimeCalculator.calculateTargetTimeFor(
                startDateForOvertimeCalculation,
                fCurrentDate,
                fDuration,
                requireContext()
            )
        } else {
            fOvertime = 0
            fTargetTime = 0
        }
        // Runs here because the bars need fDuration, fWorkTimes and fStartOfYear but none of the
        // off-day counts computed below.
        createTopProgressBars()
        createBottomProgressBars()

        val daysOffWorkCalculator = DaysOffWorkCalculator(fProjectItem)
        val leaveDays = daysOffWorkCalculator.calculateLeaveDays(fWorkTimes)
        // Includes the project property's sick days, so they are counted once, inside fSickDays.
        fSickDays = daysOffWorkCalculator.calculateSickDays(fWorkTimes) + fProjectProperty.fSickDays
        fLegalHolidays = daysOffWorkCalculator.calculateLegalHolidays(fWorkTimes)
        fUnknownOffDays = daysOffWorkCalculator.calculateUnknownOffDays(fWorkTimes)
        // Worked example: calculated sick 2 plus property 1 gives fSickDays 3; with leave 5, legal
        // holidays 1, unknown 0 and property leave 3, the total is 3+5+1+0+3 = 12.
        fOffWorkDays = fSickDays + leaveDays + fLegalHolidays + fUnknownOffDays + fProjectProperty.fLeaveDays

        val endOfYearString = fCurrentDate.endOfYear().getDateAsStringLocal()
        // Unlike the other counts, which stop at dateTo, this range runs to the end of the year.
        // Leave days entered for later dates in the year are included in fAllLeaveDays.
        val worktimes = SQLHelper(requireContext()).getWorkTimes(startOfYearString, endOfYearString, fProjectItem.fID)
        val progressDisplayWorkTimes = WorkTimeItems(worktimes)
        // Adds the property's leave days a second way here, separately from fOffWorkDays, so both
        // totals include them.
        fAllLeaveDays = daysOffWorkCalculator.calculateLeaveDays(progressDisplayWorkTimes) + fProjectProperty.fLeaveDays
        // Kept as the generator's string and displayed without formatting.
        fUnpaidOffWorkDays = DaysOffWorkStringGenerator(fProjectItem, requireContext()).generateUnpaid(fWorkTimes)
        fFreeTimeCompensation = daysOffWorkCalculator.calculateFreeTimeCompensation(fWorkTimes)

        fExpenditures = ExpendituresCalculator().calculate(fWorkTimes)
    }

    /**
     * Returns the same start date that initModels stores in fStartOfYear.
     */
    private fun getStartDateForOvertimeCalculation() = OvertimeDates.getStartDate(fCurrentDate, fWorkTimes)

    /**
     * Writes the project name, the project details and the fixed captions. It is rerun on each
     * refresh, although only the project fields could change.
     */
    private fun updateLabelViews() {
        binding.fTextProjectName.text = fProjectItem.fName
        binding.fTextProjectDetails.text = fProjectItem.fDetails
        binding.fTextBreak.text = getString(R.string.projectoverview_break)
        binding.fTextOvertime.text = getString(R.string.projectoverview_overtime)
        binding.fTextMissingHours.text = getString(R.string.projectoverview_missinghours)
        binding.fTextOffDays.text = getString(R.string.projectoverview_offdays)
        binding.fTextEntries.text = getString(R.string.projectoverview_entries)
        binding.fTextSickDays.text = getString(R.string.projectoverview_sichdays)
        binding.fTextLegalHolidays.text = getString(R.string.projectoverview_legalholidays)
        binding.fTextOtherOffDays.text = getString(R.string.projectoverview_otheroffdays)
        binding.fTextUnpaid.text = getString(R.string.projectoverview_unpaid)
        binding.fTextFreeTimeCompensation.text = getString(R.string.projectoverview_freetimecompensation)
        binding.fTextHolidays.text = getString(R.string.projectoverview_holidayssum)

        binding.fTextDurationLabel.text = getString(R.string.projectoverview_duration)
        binding.fTextHolidaysLabel.text = getString(R.string.projectoverview_holidays)
        binding.fTextEarningsLabel.text = getString(R.string.projectoverview_earnings)
        binding.fTextSpendingsLabel.text = getString(R.string.projectoverview_spendings)

    }

    /**
     * Colors are set first. Entry count and the four circle texts are always filled, while the ten
     * detail values show real numbers only when the time-management add-on is active; otherwise
     * each shows the same not-activated text.
     */
    private fun updateLabelValuesViews() {
        updateOvertimeColor(fOvertime)
        updateTargetTimeColor(fTargetTime)
        // Counts only the filtered entries between the start of the year and dateTo.
        binding.fTextEntriesValue.text = fWorkTimes.filtered.count().toString()
        binding.fTextDurationCircle.text = DurationCircleHandler(fProjectItem, requireContext()).getDurationString(fDuration, fStartOfYear)
        binding.fTextHolidaysCircle.text = LeaveDaysCircleHandler(fProjectItem, requireContext()).getLeaveDaysString(fWorkTimes, fCurrentDate)
        binding.fTextEarningsCircle.text = EarningsCircleHandler(fProjectItem, requireContext()).getEarningsString(fWorkTimes, fDuration)
        binding.fTextSpendingsCircle.text = SpendingsCircleHandler().getSpendingsString(fWorkTimes)
        if (AddonConfigurations.isTimeManagementActivatedOrPurchased(requireContext())) {
            binding.fTextBreakValue.text = TimeFormatter(requireContext()).getTimerStringWithUnits(fBreaks)
            binding.fTextOvertimeValue.text = TimeFormatter(requireContext()).getOvertimeStringWithUnits(fOvertime)
            binding.fTextMissingHoursValue.text = TimeFormatter(requireContext()).getOvertimeStringWithUnits(fTargetTime)
            // The holidays field shows the total fOffWorkDays. The other-off-days field shows
            // fAllLeaveDays, counted to the end of the year, and the off-days field shows
            // fUnknownOffDays.
            binding.fTextHolidaysValue.text = clean(fOffWorkDays).toString()
            binding.fTextUnpaidValue.text = fUnpaidOffWorkDays.toString()
            binding.fTextFreeTimeCompensationValue.text = clean(fFreeTimeCompensation).toString()
            binding.fTextOtherOffDaysValue.text = clean(fAllLeaveDays).toString()
            binding.fTextLegalHolidaysValue.text = clean(fLegalHolidays).toString()
            binding.fTextSickDaysValue.text = clean(fSickDays).toString()
            binding.fTextOffDaysValue.text = clean(fUnknownOffDays).toString()
        } else {
            val invalidText = getString(R.string.resultworktimes_notactivated)
            binding.fTextBreakValue.text = invalidText
            binding.fTextOvertimeValue.text = invalidText
            binding.fTextMissingHoursValue.text = invalidText
            binding.fTextHolidaysValue.text = invalidText
            binding.fTextUnpaidValue.text = invalidText
            binding.fTextFreeTimeCompensationValue.text = invalidText
            binding.fTextOtherOffDaysValue.text = invalidText
            binding.fTextLegalHolidaysValue.text = invalidText
            binding.fTextSickDaysValue.text = invalidText
            binding.fTextOffDaysValue.text = invalidText
        }
    }

    /**
     * Resets to the label's colors first, so a red or green from a previously shown year does not
     * stick. Example: 90 turns green, -30 turns red, 0 keeps the label color.
     */
    private fun updateOvertimeColor(overtime: Int) {
        binding.fTextOvertimeValue.setTextColor(binding.fTextOvertime.textColors)
        if (overtime > 0) {
            binding.fTextOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else if (overtime < 0) {
            binding.fTextOvertimeValue.setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    /**
     * Follows the same sign rule as overtime, using the overtime caption's colors as the neutral
     * color.
     */
    private fun updateTargetTimeColor(targetTime: Int) {
        binding.fTextMissingHoursValue.setTextColor(binding.fTextOvertime.textColors)
        if (targetTime > 0) {
            binding.fTextMissingHoursValue.setTextColor(requireContext().getColor(android.R.color.holo_green_dark))
        } else if (targetTime < 0) {
            binding.fTextMissingHoursValue.setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    private fun previousButtonPressed() {
        // From any date in year Y: start of Y, minus one day gives December 31 of Y-1, which is
        // already that year's end. The result is the last day of the previous year.
        fCurrentDate = fCurrentDate.startOfYear().yesterday().endOfYear()
        buttonPressed()
    }

    private fun nextButtonPressed() {
        // From any date in year Y: end of Y, plus one day gives January 1 of Y+1, and endOfYear
        // moves it to the last day of Y+1.
        fCurrentDate = fCurrentDate.endOfYear().tomorrow().endOfYear()
        buttonPressed()
    }

    /**
     * setCurrentDate must run before the title and the refresh, so that arriving at the current
     * year counts only up to now and not to December 31.
     */
    private fun buttonPressed() {
        setCurrentDate()
        actionBarWithBackButton(fCurrentDate.getYEAR().toString())
        refreshViews()
    }

    private fun refreshViews() {
        initModels()
        updateLabelViews()
        updateLabelValuesViews()
    }

    private fun setCurrentDate() {
        // Only the current year is replaced with now; other years keep their year-end date so
        // their totals span the whole year.
        if (Date().getYEAR() == fCurrentDate.getYEAR()) {
            fCurrentDate = Date()
        }
    }

    /**
     * Fixes both the displayed year and the last day counted; it starts as now and only the year
     * buttons change it.
     */
    private var fCurrentDate: Date = Date()
    private var fProjectItem: ProjectItem = ProjectItem()
    private var fProjectProperty: ProjectProperty = ProjectProperty()

    /**
     * A placeholder until initModels stores the start date returned by OvertimeDates.
     */
    private var fStartOfYear = Date().startOfYear()

    /**
     * Holds the entries from the start of the year to fCurrentDate; most counts use this list, and
     * its filtered list is used for the entry count and the overtime check.
     */
    private var fWorkTimes = WorkTimeItems()

    private var fDuration: Int = 0
    private var fBreaks: Int = 0

    private var fOvertime: Int = 0
    private var fTargetTime: Int = 0

    private var fSickDays: Double = 0.0
    private var fLegalHolidays: Double = 0.0
    private var fUnknownOffDays: Double = 0.0
    private var fOffWorkDays: Double = 0.0

    /**
     * Shown as "-" only until initModels replaces it with the generated string.
     */
    private var fUnpaidOffWorkDays: String = "-"

    private var fFreeTimeCompensation: Double = 0.0

    /**
     * Unlike the other day counts, this includes leave entered for dates after fCurrentDate within
     * the same year.
     */
    private var fAllLeaveDays: Double = 0.0

    private var fExpenditures: Double = 0.0
}
