package com.obdetra.fexlog.ui.resultdetailsworktimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentResultdetailsworktimesBinding
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.ui.adapters.ResultDetailsWorkTimesAdapter
import com.obdetra.fexlog.ui.adapters.SwipeAndDragCallback
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeDelegate
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeFragment

/**
 * The single entries of one day of the results. A tap opens the entry for editing; a swipe deletes
 * it with an undo snackbar. When the screen comes back (after an edit), the day's entries are read
 * again from the database.
 */
class ResultDetailsWorktimesFragment(
    private var fWorkTimes: List<WorkTimeItem>,
    private var fWorkTimeDelegate: WorkTimeModelInterface?
) : FragmentBase(), ResultDetailsWorkTimesAdapter.OnItemClickListener {

    override var bottomNavigationViewVisibility: Int = View.GONE

    private var _binding: FragmentResultdetailsworktimesBinding? = null
    private val binding get() = _binding!!

    private lateinit var workTimesAdapter: ResultDetailsWorkTimesAdapter
    private var fItems: MutableList<WorkTimeItem> = fWorkTimes.toMutableList()

    /**
     * The shown day and project, taken from the first entry.
     */
    private val fDay = fWorkTimes.firstOrNull()?.fStartDate
    private val fProjectID = fWorkTimes.firstOrNull()?.fProjectID ?: 0
    private var fLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultdetailsworktimesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The first view shows the given entries; every later one reloads them.
        if (fLoaded) loadItems()
        fLoaded = true

        workTimesAdapter = ResultDetailsWorkTimesAdapter(fItems, this)
        workTimesAdapter.setDelegate(fWorkTimeDelegate)
        binding.listWorktimes.adapter = workTimesAdapter
        binding.listWorktimes.layoutManager = LinearLayoutManager(root.context)
        ItemTouchHelper(SwipeAndDragCallback(workTimesAdapter, root.context)).attachToRecyclerView(binding.listWorktimes)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_resultdetailsworktimes))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The day's entries that count, and the running one.
     */
    private fun loadItems() {
        val day = fDay ?: return
        val dayString = day.toLocalString()
        fItems = SQLHelper(requireContext()).getFilteredWorkTimes(dayString, dayString, fProjectID).toMutableList()
    }

    override fun onResultDetailsWorkTime(position: Int) {
        HapticFeedback().tick(requireContext())
        showY(AddWorkTimeFragment(fItems[position], AddWorkTimeDelegate()))
    }
}
