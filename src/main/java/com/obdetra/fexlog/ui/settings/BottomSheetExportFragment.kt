/*
 * Shows a bottom sheet for picking a start and end date and exporting one project's work times in
 * that range. The companion `export` functions write the start date, end date and project ID into
 * an activity-scoped `BottomSheetExportViewModel`, then show the sheet. `onCreateView` reads those
 * values with `!!`, so they must be set before the sheet is shown. Each date sits in a one-item
 * list whose `fValue` is edited in place, and changing one date clamps the other. The export
 * button either runs `DataExporter` on the filtered work times or, if the export add-on is not
 * active, shows a dialog on the parent fragment.
 */
package com.obdetra.fexlog.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentBottomsheetexportBinding
import com.obdetra.fexlog.export.DataExporter
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.fromString
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.ui.adapters.DefaultCalendarAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.bottomsheetexport.BottomSheetExportViewModel
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog
import java.util.Date

/**
 * Receives calendar callbacks from both date adapters through `onCalendar`.
 */
class BottomSheetExportFragment : BottomSheetDialogFragment(), DefaultCalendarAdapter.OnItemClickListener {

    private val bottomSheetExportViewModel: BottomSheetExportViewModel by activityViewModels()
    private var _binding: FragmentBottomsheetexportBinding? = null
    /**
     * Only the companion functions set this, just before `show`; while it is null, the progress
     * bar and in-app dialog calls are skipped.
     */
    private var parentFragment: FragmentBase? = null

    /**
     * Each list holds exactly one item, and the date-change methods overwrite its `fValue`
     * directly, so the adapters and the export click see the new values.
     */
    private lateinit var startItems: List<DefaultItem>
    private lateinit var endItems: List<DefaultItem>
    private lateinit var startAdapter: DefaultCalendarAdapter
    private lateinit var endAdapter: DefaultCalendarAdapter

    /**
     * Throws if used before `onCreateView` assigns `_binding`.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomsheetexportBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapters are built, because it initialises the `lateinit` item lists
        // they wrap.
        loadItems()
        startAdapter = DefaultCalendarAdapter(startItems, this)
        binding.listStart.adapter = startAdapter
        binding.listStart.layoutManager = LinearLayoutManager(root.context)
        binding.listStart.isNestedScrollingEnabled = false
        startAdapter.notifyDataSetChanged()

        endAdapter = DefaultCalendarAdapter(endItems, this).apply { set(1) }
        binding.listEnd.adapter = endAdapter
        binding.listEnd.layoutManager = LinearLayoutManager(root.context)
        binding.listEnd.isNestedScrollingEnabled = false
        endAdapter.notifyDataSetChanged()

        // The project is fixed by the view model, so the button only shows the project name,
        // prefixed with a tab, and is disabled further down.
        binding.fButtonProject.text = "\t" + SQLHelper(requireContext()).getProjectItem(bottomSheetExportViewModel._fProjectID.value!!).fName
        binding.fButtonExport.setOnClickListener {
            // Reads the dates back from the item strings rather than the view model, so dates
            // picked in the sheet are what gets exported.
            if (AddonConfigurations.isExportActivatedOrPurchased(requireContext())) {
                dismiss()
                val helper = SQLHelper(requireContext())
                val projectID = bottomSheetExportViewModel._fProjectID.value!!
                val startingDate = Date().fromString(startItems.first().fValue)
                val endingDate = Date().fromString(endItems.first().fValue)
                val workTimes = helper.getFilteredWorkTimes(
                    startingDate.toLocalString(),
                    endingDate.toLocalString(),
                    projectID
                )

                DataExporter(requireContext(), projectID, workTimes).export(
                    startingDate,
                    endingDate
                )
            }
            else {
                dismiss()
                // Only `parentFragment` can host the dialog, since this sheet has already been
                // dismissed.
                parentFragment?.let { InAppDialog.showExport(it) }
            }
        }

        binding.fButtonProject.isEnabled = false

        return root
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's root view; forcing `STATE_EXPANDED`
        // shows the whole sheet at once rather than a peek height.
        val behavior = BottomSheetBehavior.from((requireView().parent as View))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onResume() {
        // Keeps the parent's progress bar visible while the sheet is in front, and `onPause` hides
        // it again.
        parentFragment?.showProgressBar()
        super.onResume()
    }

    override fun onPause() {
        parentFragment?.hideProgressBar()
        super.onPause()
    }

    private fun loadItems() {
        startItems = listOf(
            DefaultItem(
                resources.getString(R.string.bottomsheetexport_start),
                bottomSheetExportViewModel._fStartDate.value!!.toLocalString()
            )
        )

        endItems = listOf(
            DefaultItem(
                resources.getString(R.string.bottomsheetexport_end),
                bottomSheetExportViewModel._fEndDate.value!!.toLocalString()
            )
        )
    }

    /**
     * Sums `position` and `index`. A sum of 0 means the start date changed, so the end date may be
     * clamped and the end list is redrawn. A sum of 1 does the reverse for the end date, and any
     * other sum is ignored.
     */
    override fun onCalendar(position: Int, index: Int) {
        when (position + index) {
            0 -> {
                startDateChanged()
                endAdapter.items = endItems
                endAdapter.notifyDataSetChanged()
            }
            1 -> {
                endDateChanged()
                startAdapter.items = startItems
                startAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun startDateChanged() {
        // Compares the formatted date strings lexicographically, not parsed dates. If the end date
        // string sorts before the start, the end date takes the start's value, giving an
        // empty-length range instead of a reversed one.
        if (endItems.first().fValue < startItems.first().fValue) {
            endItems.first().fValue = startItems.first().fValue
        }
    }

    private fun endDateChanged() {
        // The mirror case: a start date sorting after the end date is pulled back to the end date.
        if (startItems.first().fValue > endItems.first().fValue) {
            startItems.first().fValue = endItems.first().fValue
        }
    }


    companion object {
        const val TAG = "BottomSheetExportFragment"

        /**
         * Defaults the range to the start of the first work time and the end of the last, in the
         * order `getWorkTimes` returns them. With no work times, both dates become the current
         * moment.
         */
        fun export(fragment: FragmentBase) {
            val workTimeModel = WorkTimeModel(fragment.requireContext())
            workTimeModel.readFromDatabase()
            val helper = SQLHelper(fragment.requireContext())
            val workTimes = helper.getWorkTimes(workTimeModel.fProjectID!!)

            // Nothing is shown unless the host activity is `MainActivity`, although the database
            // has already been read by then.
            if (fragment.activity is MainActivity) {
                // Scoped to the same activity as the sheet's own `activityViewModels`, so the
                // values written here are the ones `onCreateView` reads.
                val viewModel: BottomSheetExportViewModel by fragment.activityViewModels()

                viewModel._fStartDate.value = workTimes.firstOrNull()?.fStartDate ?: Date()
                viewModel._fEndDate.value = workTimes.lastOrNull()?.fEndDate ?: Date()
                viewModel._fProjectID.value = workTimeModel.fProjectID!!

                val bottomSheet = BottomSheetExportFragment()
                bottomSheet.parentFragment = fragment
                bottomSheet.show(
                    (fragment.activity as MainActivity).supportFragmentManager,
                    TAG
                )
            }
        }

        /**
         * Same as the other `export` function, but the caller supplies the date range and only the
         * current project ID is read from the database.
         */
        fun export(fragment: FragmentBase,
                   startDate: Date,
                   endDate: Date) {
            val workTimeModel = WorkTimeModel(fragment.requireContext())
            workTimeModel.readFromDatabase()

            if (fragment.activity is MainActivity) {
                val viewModel: BottomSheetExportViewModel by fragment.activityViewModels()

                viewModel._fStartDate.value = startDate
                viewModel._fEndDate.value = endDate
                viewModel._fProjectID.value = workTimeModel.fProjectID!!

                val bottomSheet = BottomSheetExportFragment()
                bottomSheet.parentFragment = fragment
                bottomSheet.show(
                    (fragment.activity as MainActivity).supportFragmentManager,
                    TAG
                )
            }
        }
    }
}
