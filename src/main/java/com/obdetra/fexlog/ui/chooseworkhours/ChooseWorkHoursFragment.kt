/*
 * Lets the user edit the date and time stored in the activity-scoped WorkHoursViewModel with a
 * DatePicker and a TimePicker. Every picker change is written into _fDate at once, so the check
 * item only sets _fDataChanged and pops back. Leaving the screen another way keeps the edited date
 * but leaves the flag unchanged. Picker visibility and the 12/24-hour mode come from view model
 * flags read with !!, so the caller must set them before this fragment is created.
 */
package com.obdetra.fexlog.ui.chooseworkhours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentChooseworkhoursBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.setDate
import com.obdetra.fexlog.tools.setTime24
import java.util.Calendar
import java.util.Date

class ChooseWorkHoursFragment : FragmentBase() {

    private val workHoursViewModel: WorkHoursViewModel by activityViewModels()

    override var bottomNavigationViewVisibility = View.GONE

    private var _binding: FragmentChooseworkhoursBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        _binding = FragmentChooseworkhoursBinding.inflate(inflater, container, false)
        val view = binding.root

        // date
        binding.fDatePicker.apply {

            val calendar: Calendar = Calendar.getInstance().apply {
                // With no stored date, both pickers start at the current moment.
                time = workHoursViewModel._fDate.value ?: Date()
            }

            // Calendar.MONTH and DatePicker both count months from 0, so the value passes through
            // unchanged.
            updateDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // Each change replaces _fDate with setDate applied to the stored value, falling back
            // to a new Date when nothing is stored.
            setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                workHoursViewModel._fDate.value =
                    workHoursViewModel._fDate.value?.setDate(year, monthOfYear, dayOfMonth) ?: Date()
            }
        }

        // time
        binding.fTimePicker.apply {

            val calendar: Calendar = Calendar.getInstance().apply {
                time = workHoursViewModel._fDate.value ?: Date()
            }

            // TimePicker.hour takes 0 to 23 in either display mode, hence HOUR_OF_DAY; 3 pm is
            // passed as 15.
            this.minute = calendar.get(Calendar.MINUTE)
            this.hour = calendar.get(Calendar.HOUR_OF_DAY)

            setIs24HourView(workHoursViewModel._fIs24Hours.value!!)
            setOnTimeChangedListener { _, hour, minute ->
                workHoursViewModel._fDate.value =
                    workHoursViewModel._fDate.value?.setTime24(hour, minute, 0, 0) ?: Date()
            }
        }

        // GONE, unlike INVISIBLE, takes the hidden picker out of the layout.
        binding.fDatePicker.visibility =
            if (workHoursViewModel._fShowDatePicker.value!!) View.VISIBLE else View.GONE
        binding.fTimePicker.visibility =
            if (workHoursViewModel._fShowTimePicker.value!!) View.VISIBLE else View.GONE

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, so the check item would not appear.
        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBarWithCloseButton(getString(R.string.title_chooseworkhours))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_check, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.check -> {

                // The flag is raised before popBack, so it is already set when the previous screen
                // returns.
                workHoursViewModel._fDataChanged.value = true
                popBack()

                super.onOptionsItemSelected(item)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
