package com.obdetra.fexlog.ui.addworkhours

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentAddworkhoursBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.ui.adapters.ProjectDailyWorkHoursAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
import com.obdetra.fexlog.ui.chooseworkhours.DailyWorkHoursViewModel

/**
 * Fragment in which the user can enter the daily work hours
 */
class AddWorkHoursFragment : FragmentBase(), ProjectDailyWorkHoursAdapter.OnItemClickListener {
    /**
     * Scoped to the activity, so values picked here are shared with other fragments of the same
     * activity and outlive this fragment's view.
     */
    private val dailyWorkHoursViewModel: DailyWorkHoursViewModel by activityViewModels()
    private var _binding: FragmentAddworkhoursBinding? = null
    /**
     * Set by loadItems, which has to run before the adapter is created in onCreateView.
     */
    private lateinit var projectWorkHoursItems: List<SettingsItem>
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var projectWorkHoursAdapter: ProjectDailyWorkHoursAdapter
    /* menu panel settings */
    override var bottomNavigationViewVisibility = View.GONE

    /**
     * Creates the view for this fragment.
     * @param inflater Means to inflate views in the hierarchy.
     * @param container Optional view to be the parent of the generated hierarchy.
     * @param savedInstanceState Saved state of the UI.
     * @return Root view of this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        _binding = FragmentAddworkhoursBinding.inflate(inflater, container, false)
        val view = binding.root

        /* workhours items */
        loadItems()

        /* create and setup view adapter */
        projectWorkHoursAdapter = ProjectDailyWorkHoursAdapter(projectWorkHoursItems, this)

        /* setup list */
        binding.listWorkhours.adapter = projectWorkHoursAdapter
        binding.listWorkhours.layoutManager = LinearLayoutManager(view.context)

        /* show data */
        projectWorkHoursAdapter.notifyDataSetChanged()

        return view
    }

    /**
     * Things to do after view creation.
     * @param view Root view for this fragment.
     * @param savedInstanceState Saved state of the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_addworkhours))
    }

    /**
     * Tasks after the views will be destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Called to have the fragment instantiate its menu.
     * @param menu Container for the MenuItems.
     * @param inflater Means to create menu item views.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The check menu is added to the given menu before the base class handles it.
        inflater.inflate(R.menu.menu_check, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Load work hours items.
     */
    @SuppressLint("SetTextI18n")
    private fun loadItems() {
        // The order of this list fixes which position stands for which day in OnDailyWorkHours.
        // Each value is rendered through a string template, so a null value would show as the text
        // "null".
        projectWorkHoursItems = listOf(
            SettingsItem(
                0,
                resources.getString(R.string.workhours_monday),
                "${dailyWorkHoursViewModel.fHoursMonday.value}"
            ),
            SettingsItem(
                0,
                resources.getString(R.string.workhours_tuesday),
                "${dailyWorkHoursViewModel.fHoursTuesday.value}"
            ),
            SettingsItem(
                0,
                resources.getString(R.string.workhours_wednesday),
                "${dailyWorkHoursViewModel.fHoursWednesday.value}"
            ),
            SettingsItem(
                0,
                resources.getString(R.string.workhours_thursday),
                "${dailyWorkHoursViewModel.fHoursThursday.value}"
            ),
            SettingsItem(
                0,
                resources.getString(R.string.workhours_friday),
                "${dailyWorkHoursViewModel.fHoursFriday.value}"
            )
        )
    }

    /**
     * Handle choice of daily work hours.
     * @param position Position of the work hours day that was chosen.
     */
    override fun OnDailyWorkHours(position: Int) {
        /* open time picker dialog */
        val timePickerBuild = CustomSnapTimePickerDialog.Builder()

        /* get work hours and restore existing time value for display */
        when (position) {
            // Each day's value is asserted non-null, so opening the picker for a day whose value
            // is still null throws. A position outside 0..4 opens the picker with no preselected
            // time.
            0 -> timePickerBuild.setPreselectedTime(
                TimeValue(
                    TimeFormatter(requireContext()).getHoursFor(
                        dailyWorkHoursViewModel.fHoursMonday.value!!
                    ),
                    TimeFormatter(requireContext()).getMinutes(
                        dailyWorkHoursViewModel.fHoursMonday.value!!
                    ),
                )
            )
            1 -> timePickerBuild.setPreselectedTime(
                TimeValue(
                    TimeFormatter(requireContext()).getHoursFor(
                        dailyWorkHoursViewModel.fHoursTuesday.value!!
                    ),
                    TimeFormatter(requireContext()).getMinutes(
                        dailyWorkHoursViewModel.fHoursTuesday.value!!
                    ),
                )
            )
            2 -> timePickerBuild.setPreselectedTime(
                TimeValue(
                    TimeFormatter(requireContext()).getHoursFor(
                        dailyWorkHoursViewModel.fHoursWednesday.value!!
                    ),
                    TimeFormatter(requireContext()).getMinutes(
                        dailyWorkHoursViewModel.fHoursWednesday.value!!
                    ),
                )
            )
            3 -> timePickerBuild.setPreselectedTime(
                TimeValue(
                    TimeFormatter(requireContext()).getHoursFor(
                        dailyWorkHoursViewModel.fHoursThursday.value!!
                    ),
                    TimeFormatter(requireContext()).getMinutes(
                        dailyWorkHoursViewModel.fHoursThursday.value!!
                    ),
                )
            )
            4 -> timePickerBuild.setPreselectedTime(
                TimeValue(
                    TimeFormatter(requireContext()).getHoursFor(
                        dailyWorkHoursViewModel.fHoursFriday.value!!
                    ),
                    TimeFormatter(requireContext()).getMinutes(
                        dailyWorkHoursViewModel.fHoursFriday.value!!
                    ),
                )
            )
        }

        /* set selectable time range from 0:00 to 23:59 */
        timePickerBuild.setSelectableTimeRange(TimeRange(TimeValue(0, 0), TimeValue(23, 59)))

        /* set text */
        timePickerBuild.setTitle(R.string.title_chooseworkhours)
        timePickerBuild.setTitle(R.string.timepicker_title)
        timePickerBuild.setPositiveButtonText(R.string.timepicker_ok)
        timePickerBuild.setNegativeButtonText(R.string.timepicker_cancel)
        timePickerBuild.setTitleColor(R.color.white)
        timePickerBuild.setThemeColor(R.color.tint)

        /* build dialog */
        val timePickerDialog = timePickerBuild.build()

        /* store selected work hours */
        timePickerDialog.setListener { hour, minute ->
            dailyWorkHoursViewModel._fDataChanged.value = true
            // The dialog's own context is used because this listener runs from the dialog while it
            // is shown.
            val minutes = TimeFormatter(timePickerDialog.requireContext()).getMinutesFor(hour, minute)
            // The position must follow the day order built in loadItems, 0 for Monday up to 4 for
            // Friday. Any other position changes no day, but the data is still flagged as changed
            // and the list is still rebuilt.
            when (position) {
                0 -> dailyWorkHoursViewModel._fHoursMonday.value = minutes
                1 -> dailyWorkHoursViewModel._fHoursTuesday.value = minutes
                2 -> dailyWorkHoursViewModel._fHoursWednesday.value = minutes
                3 -> dailyWorkHoursViewModel._fHoursThursday.value = minutes
                4 -> dailyWorkHoursViewModel._fHoursFriday.value = minutes
            }

            /* feed data back to adapter */
            loadItems()
            // loadItems builds a new list rather than changing the old one, so the adapter has to
            // be given it here, or it would keep showing the values from before the pick.
            projectWorkHoursAdapter.items = projectWorkHoursItems
            projectWorkHoursAdapter.notifyDataSetChanged()
        }

        /* show time picker dialog */
        timePickerDialog.show(parentFragmentManager, "SnapTimePickerDialog")
    }

}
