/*
 * Lists the projects read from SQLHelper in a NumbersAdapter, with swipe gestures from
 * SwipeAndDragCallback, and opens a project's overview on a tap. The chosen project reaches
 * ProjectOverviewFragment through the activity-scoped ProjectOverviewViewModel. onItemClick
 * therefore sets the ID before showing that fragment.
 */
package com.obdetra.fexlog.ui.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentNumbersBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.NumbersAdapter
import com.obdetra.fexlog.ui.adapters.SwipeAndDragCallback
import com.obdetra.fexlog.ui.projectoverview.ProjectOverviewFragment
import com.obdetra.fexlog.ui.projectoverview.ProjectOverviewViewModel

/**
 * The numbers tab: every project with this year's duration, leave days and overtime. A tap opens
 * the project's overview; a swipe deletes the project with undo.
 */
class NumbersFragment : FragmentBase(), NumbersAdapter.OnItemClickListener {

    private var _binding: FragmentNumbersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    /**
     * Scoped to the activity, so ProjectOverviewFragment gets the same instance and sees the ID
     * set here.
     */
    private val projectOverviewViewModel: ProjectOverviewViewModel by activityViewModels()

    private lateinit var numbersAdapter: NumbersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNumbersBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The project list is read once per view and handed to the adapter as a mutable copy.
        numbersAdapter = NumbersAdapter(SQLHelper(requireContext()).getProjectItems().toMutableList(), this)
        binding.listNumbers.adapter = numbersAdapter
        binding.listNumbers.layoutManager = LinearLayoutManager(root.context)
        // Attaching the helper to the list is what turns on the swipe gestures.
        ItemTouchHelper(SwipeAndDragCallback(numbersAdapter, requireContext())).attachToRecyclerView(binding.listNumbers)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = getString(R.string.title_numbers)
        // A top-level tab, so the up arrow is switched off.
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        // onResumeBiometric runs before the base onResume.
        onResumeBiometric()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClick(position: Int) {
        // Reads the ID from the adapter's current items, not from the list read in onCreateView,
        // so it matches what is shown now.
        projectOverviewViewModel._fProjectID.value = numbersAdapter.items[position].fID
        show(ProjectOverviewFragment())
    }
}
