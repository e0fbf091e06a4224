/*
 * Lists the projects in a ProjectsAdapter backed by a ProjectItems wrapper, with swipe and drag
 * gestures from SwipeAndDragCallback. It opens AddProjectFragment in two ways: with an empty
 * ProjectItem from the add menu item, or with the tapped project. The wrapper object is shared
 * with the adapter, so onItemClick reads from the same list the adapter shows. The add button
 * depends on setHasOptionsMenu(true) being called in onCreateView.
 */
package com.obdetra.fexlog.ui.projects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentProjectsBinding
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectItems
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.ui.adapters.ProjectsAdapter
import com.obdetra.fexlog.ui.adapters.SwipeAndDragCallback
import com.obdetra.fexlog.ui.addproject.AddProjectFragment

/**
 * The projects tab: every project with its entries, today's duration and a login switch. A tap
 * opens the project, a long press drags it to another place, a swipe deletes it with undo.
 */
class ProjectsFragment : FragmentBase(), ProjectsAdapter.OnItemClickListener {

    private var _binding: FragmentProjectsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    private lateinit var fProjectItems: ProjectItems
    private lateinit var projectsAdapter: ProjectsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProjectsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The adapter receives this same wrapper object, so onItemClick's position lookup follows
        // any change the adapter makes to it.
        fProjectItems = ProjectItems(SQLHelper(requireContext()).getProjectItems().toMutableList())
        projectsAdapter = ProjectsAdapter(fProjectItems, this, this)
        binding.listProjects.adapter = projectsAdapter
        binding.listProjects.layoutManager = LinearLayoutManager(root.context)
        // Attaching the helper turns on swipe and drag for the list.
        ItemTouchHelper(SwipeAndDragCallback(projectsAdapter, requireContext())).attachToRecyclerView(binding.listProjects)

        // Without this call, onCreateOptionsMenu is never invoked and the add button does not
        // appear.
        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = getString(R.string.title_projects)
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        onResumeBiometric()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Added in code under R.id.add, the ID that onOptionsItemSelected matches.
        menu.add(Menu.NONE, R.id.add, Menu.NONE, R.string.menu_add)
            .setIcon(R.drawable.ic_baseline_add_24)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                HapticFeedback().tick(requireContext())
                // An empty ProjectItem opens the editor for a new project.
                showY(AddProjectFragment(ProjectItem()))
            }
        }
        // The base handling runs for every item, including add.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(position: Int) {
        // Hands over the stored item at the tapped position for editing.
        showY(AddProjectFragment(fProjectItems.fProjectItems[position]))
    }
}
