/*
 * Builds three lists of number rows from the given ProjectProperty: overtime in minutes, leave
 * days granted and taken, and sick days. Each row starts with the property's current value as
 * text. Every edit calls back into this fragment, which parses the text and writes it straight
 * into the same property object. Nothing is stored here. The object passed in is the one that
 * changes.
 */
package com.obdetra.fexlog.ui.addprojectproperties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentAddprojectpropertiesBinding
import com.obdetra.fexlog.models.ProjectProperty
import com.obdetra.fexlog.tools.getYEAR
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DecimalItem
import com.obdetra.fexlog.ui.adapters.ProjectLeaveDaysAdapter

/**
 * The values of one year of a project that the app did not log: overtime carried over, leave
 * days taken and granted, sick days. They are edited in the given property; the project screen
 * saves it.
 */
class AddProjectPropertiesFragment(private val fProjectProperty: ProjectProperty) : FragmentBase() {

    private var _binding: FragmentAddprojectpropertiesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any use outside that span throws on the
     * !!.
     */
    private val binding get() = _binding!!

    /**
     * This screen hides the bottom navigation.
     */
    override var bottomNavigationViewVisibility = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddprojectpropertiesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.fTextInfo.text = getString(R.string.projectproperties_info)

        val overtimeItems = listOf(
            DecimalItem(getString(R.string.projectproperties_overtime), fProjectProperty.fOvertime.toString(),
                getString(R.string.projectproperties_minutes), R.string.addproject_numberhint)
        )
        // The callback runs for every edit. Text that is not a whole number, such as "", "1.5" or
        // "12a", is stored as 0.
        setList(binding.listOvertimes, ProjectLeaveDaysAdapter(overtimeItems, object : ProjectLeaveDaysAdapter.OnItemClickListener {
            override fun onLeaveDay(position: Int, text: String) {
                fProjectProperty.fOvertime = text.toIntOrNull() ?: 0
            }
        }))

        val leaveDaysItems = listOf(
            DecimalItem(getString(R.string.addproject_leavedays), fProjectProperty.fAdditionalLeaveDays.toString(),
                getString(R.string.addproject_days), R.string.addproject_numberhint),
            DecimalItem(getString(R.string.projectproperties_leavedaystaken), fProjectProperty.fLeaveDays.toString(),
                getString(R.string.addproject_days), R.string.addproject_numberhint)
        )
        setList(binding.listLeavedays, ProjectLeaveDaysAdapter(leaveDaysItems, object : ProjectLeaveDaysAdapter.OnItemClickListener {
            override fun onLeaveDay(position: Int, text: String) {
                // Positions follow the order of leaveDaysItems. 0 is the granted additional leave
                // days and 1 is the days already taken. Any other position is ignored.
                when (position) {
                    // For example, typing "3" in the first row sets fAdditionalLeaveDays to 3 and
                    // leaves fLeaveDays untouched.
                    0 -> fProjectProperty.fAdditionalLeaveDays = text.toIntOrNull() ?: 0
                    1 -> fProjectProperty.fLeaveDays = text.toIntOrNull() ?: 0
                }
            }
        }))

        val offDaysItems = listOf(
            DecimalItem(getString(R.string.projectproperties_sickdays), fProjectProperty.fSickDays.toString(),
                getString(R.string.addproject_days), R.string.addproject_numberhint)
        )
        setList(binding.listOffdays, ProjectLeaveDaysAdapter(offDaysItems, object : ProjectLeaveDaysAdapter.OnItemClickListener {
            override fun onLeaveDay(position: Int, text: String) {
                fProjectProperty.fSickDays = text.toIntOrNull() ?: 0
            }
        }))

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is formatted with the year of the property's creation date.
        actionBarWithBackButton(getString(R.string.addproject_properties, fProjectProperty.fCreationDate.getYEAR()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held while the fragment lives
        // on.
        _binding = null
    }

    private fun setList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        // Each list lays out its rows vertically and has its own nested scrolling turned off.
        list.isNestedScrollingEnabled = false
    }
}
