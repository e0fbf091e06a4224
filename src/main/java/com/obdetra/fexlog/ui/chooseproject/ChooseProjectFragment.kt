package com.obdetra.fexlog.ui.chooseproject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentChooseweekstartBinding
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.ChooseProjectAdapter

/**
 * Lists the projects with the one of _fProjectID checked; a tap stores the chosen project in the
 * activity's ChooseProjectViewModel, flags the change and returns. With _fInitWithNoProject the
 * list starts with "no project" (ID 0). It uses the single-list layout of the week start chooser.
 */
class ChooseProjectFragment : FragmentBase(), ChooseProjectAdapter.OnItemClickListener {

    private val viewModel: ChooseProjectViewModel by activityViewModels()

    override var bottomNavigationViewVisibility = View.GONE

    private var _binding: FragmentChooseweekstartBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: ChooseProjectAdapter
    private lateinit var items: List<ProjectItem>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseweekstartBinding.inflate(inflater, container, false)
        val view = binding.root

        loadItems()

        adapter = ChooseProjectAdapter(items, this)
        adapter.fSelectedID = viewModel._fProjectID.value ?: 0
        binding.listProjects.adapter = adapter
        binding.listProjects.layoutManager = LinearLayoutManager(view.context)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithCloseButton(getString(R.string.title_chooseproject))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadItems() {
        val projects = SQLHelper(requireContext()).getProjectItems()
        items = if (viewModel._fInitWithNoProject.value == true)
            listOf(ProjectItem(0, getString(R.string.chooseproject_noproject), "")) + projects
        else
            projects.toList()
    }

    override fun onItemClick(position: Int) {
        // The ID is written before the flag, so a screen reacting to the flag reads the new ID.
        viewModel._fProjectID.value = items[position].fID
        viewModel._fDataChanged.value = true
        popBack()
    }
}
