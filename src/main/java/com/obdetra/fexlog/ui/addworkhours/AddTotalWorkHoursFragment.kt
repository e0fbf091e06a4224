/*
 * Lets the user edit three durations held in an activity-scoped TotalWorkHoursViewModel: weekly
 * hours, monthly hours and default off hours. Two RecyclerView lists show the values. Tapping a
 * row calls back OnDailyWorkHours with its position, which opens a time picker preset from the
 * stored value. On confirm, the picked time is written to the view model, and loadItems rebuilds
 * both lists so the adapters redraw. The view model is shared at activity scope, so the edits and
 * the changed flag outlive this fragment.
 */
package com.obdetra.fexlog.ui.addworkhours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentAddtotalworkhoursBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.ui.adapters.ProjectDailyWorkHoursAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
import com.obdetra.fexlog.ui.chooseworkhours.TotalWorkHoursViewModel

class AddTotalWorkHoursFragment : FragmentBase(), ProjectDailyWorkHoursAdapter.OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding dereferences it with !!, so it
     * throws outside that window.
     */
    private var _binding: FragmentAddtotalworkhoursBinding? = null
    override var bottomNavigationViewVisibility = View.GONE

    private val totalWorkHoursViewModel: TotalWorkHoursViewModel by activityViewModels()

    private val binding get() = _binding!!
    private lateinit var projectWorkHoursAdapter : ProjectDailyWorkHoursAdapter
    /**
     * Replaced on each loadItems call rather than mutated, so the adapters must be handed the new
     * list afterwards.
     */
    private lateinit var projectWorkHoursItems : List<SettingsItem>
    private lateinit var projectOffWorkHoursAdapter : ProjectDailyWorkHoursAdapter
    private lateinit var projectOffWorkHoursItems : List<SettingsItem>


    /**
     * loadItems must run before the adapters are built, because both constructors read the
     * lateinit lists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddtotalworkhoursBinding.inflate(inflater, container, false)
        val root: View = binding.root
        loadItems()
        projectWorkHoursAdapter = ProjectDailyWorkHoursAdapter(projectWorkHoursItems, this)
        binding.listWorkhours.apply {
            adapter = projectWorkHoursAdapter
            layoutManager = LinearLayoutManager(root.context)
        }
        projectWorkHoursAdapter.notifyDataSetChanged()
        projectOffWorkHoursAdapter = ProjectDailyWorkHoursAdapter(projectOffWorkHoursItems, this)
        // Only this adapter gets set(2); its single off-hours row is the one OnDailyWorkHours
        // handles as position 2, while the work-hours rows use 0 and 1.
        projectOffWorkHoursAdapter.set(2)
        binding.listDefaultoffhours.apply {
            adapter = projectOffWorkHoursAdapter
            layoutManager = LinearLayoutManager(root.context)
        }
        projectOffWorkHoursAdapter.notifyDataSetChanged()
        binding.fTextInfo.text = getString(R.string.project_defaulthoursinfo)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.actionBarWithBackButton(getString(R.string.title_addtotalworkhours))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_check, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Rows show each stored value through toString, so the raw stored number is displayed, and an
     * unset value shows as the text null.
     */
    private fun loadItems() {
        projectWorkHoursItems = listOf<SettingsItem>(
            SettingsItem(0, resources.getString(R.string.project_hoursweek), this.totalWorkHoursViewModel.fHoursWeek.value.toString()),
            SettingsItem(0, resources.getString(R.string.project_hoursmonth), this.totalWorkHoursViewModel.fHoursMonth.value.toString())
        )
        projectOffWorkHoursItems = listOf<SettingsItem>(
            SettingsItem(0, resources.getString(R.string.project_defaulthours), this.totalWorkHoursViewModel.fHoursOff.value.toString())
        )
    }

    /**
     * Position chooses the value to preset: 0 is weekly, 1 is monthly and 2 is off hours; any
     * other position opens the picker with no preset time.
     */
    override fun OnDailyWorkHours(position:Int) {
        val builder = CustomSnapTimePickerDialog.Builder()
        when(position) {
            0 -> {
                builder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(this.totalWorkHoursViewModel.fHoursWeek.value!!),
                        TimeFormatter(requireContext()).getMinutes(this.totalWorkHoursViewModel.fHoursWeek.value!!)
                    )
                )
            }
            1 -> {
                builder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(this.totalWorkHoursViewModel.fHoursMonth.value!!),
                        TimeFormatter(requireContext()).getMinutes(this.totalWorkHoursViewModel.fHoursMonth.value!!)
                    )
                )
            }
            2 -> {
                builder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(this.totalWorkHoursViewModel.fHoursOff.value!!),
                        TimeFormatter(requireContext()).getMinutes(this.totalWorkHoursViewModel.fHoursOff.value!!)
                    )
                )
            }
        }

        builder.setTitle(R.string.timepicker_title)
        builder.setPositiveButtonText(R.string.timepicker_ok)
        builder.setNegativeButtonText(R.string.timepicker_cancel)
        builder.setTitleColor(R.color.white)
        builder.setThemeColor(R.color.tint)
        val dialog = builder.build()
        // Runs only when the user confirms, and it flags the data as changed even if the same time
        // is picked again.
        dialog.setListener { hour, minute ->
            this.totalWorkHoursViewModel._fDataChanged.setValue(true)
            // Turns the picked hour and minute into the single value the view model stores, which
            // getHoursFor and getMinutes split again for the next preset.
            val minutes = TimeFormatter(dialog.requireContext()).getMinutesFor(hour, minute)
            // Weekly and monthly totals exclude each other
            when(position)
            {
                // A nonzero weekly value clears the monthly one, while picking 0:00 stores 0 for
                // the week and leaves the month unchanged.
                0 -> {
                    this.totalWorkHoursViewModel._fHoursWeek.setValue(minutes)
                    if (minutes > 0)
                        this.totalWorkHoursViewModel._fHoursMonth.setValue(0)
                }
                // Mirrors the weekly case: with a stored week total, a nonzero month pick leaves
                // the week at 0 and the month at the new value.
                1 -> {
                    if (minutes > 0)
                        this.totalWorkHoursViewModel._fHoursWeek.setValue(0)
                    this.totalWorkHoursViewModel._fHoursMonth.setValue(minutes)
                }
                2 -> {
                    this.totalWorkHoursViewModel._fHoursOff.setValue(minutes)
                }
            }
            // Both lists are rebuilt because one pick can change another row, since the week and
            // month rows clear each other.
            loadItems()
            projectWorkHoursAdapter.items = projectWorkHoursItems
            projectWorkHoursAdapter.notifyDataSetChanged()
            projectOffWorkHoursAdapter.items = projectOffWorkHoursItems
            projectOffWorkHoursAdapter.notifyDataSetChanged()
        }
        dialog.show(parentFragmentManager, "SnapTimePickerDialog")
    }
}
