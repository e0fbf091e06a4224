/*
 * Presents the week entries from WeeksModel as a list and marks the index held in the
 * activity-scoped ChooseWeekStartViewModel. On a tap it writes the tapped position back, raises
 * the changed flag and closes the screen. Because the view model is shared through the activity,
 * the screen that opened this one can read fDayIndex and fDataChanged after the pop. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obdetra.fexlog.ui.chooseweekstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentChooseweekstartBinding
import com.obdetra.fexlog.models.WeeksModel
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.ChooseWeekStartAdapter
import java.util.Timer
import kotlin.concurrent.schedule

class ChooseWeekStartFragment : FragmentBase(), ChooseWeekStartAdapter.OnItemClickListener {

    private val viewModel: ChooseWeekStartViewModel by activityViewModels()

    override var bottomNavigationViewVisibility = View.GONE

    private var _binding: FragmentChooseweekstartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: ChooseWeekStartAdapter
    private lateinit var items: WeeksModel
    private var fWeekIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        fWeekIndex = viewModel._fDayIndex.value!!

        // Inflate the layout for this fragment
        _binding = FragmentChooseweekstartBinding.inflate(inflater, container, false)
        val view = binding.root

        // Must run before the adapter is built, because items is lateinit and reading it earlier
        // throws.
        loadItems()

        adapter = ChooseWeekStartAdapter(items, this)
        binding.listProjects.adapter = adapter
        binding.listProjects.layoutManager = LinearLayoutManager(view.context)

        // Row positions and the stored index share one numbering, so index 2 marks the third row;
        // notifyDataSetChanged redraws rows already bound.
        adapter.fSelectedID = fWeekIndex
        adapter.notifyDataSetChanged()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBarWithCloseButton(getString(R.string.title_chooseweekstart))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadItems() {
        items = WeeksModel(requireContext())
    }

    override fun onItemClick(position: Int) {
        // The raw row position becomes the new index, so tapping the first row stores 0.
        viewModel._fDayIndex.value = position
        viewModel._fDataChanged.value = true

        // The pop runs 100 ms after the click, on the timer's own non-daemon thread rather than
        // the main thread; the timer then ends its thread.
        val timer = Timer("SettingUp", false)
        timer.schedule(100){
            popBack()
            timer.cancel()
        }
    }

}
