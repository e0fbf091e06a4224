/*
 * Shows a scrollable list of help topics, each a title and an explanation read from string
 * resources. When the view is inflated, loadItems fills itemsData and then sizes expandedSize to
 * match. Only after that are both lists handed to HelpAdapter, so the adapter starts with one
 * collapsed entry per topic. The binding exists only between onCreateView and onDestroyView.
 */
package com.obdetra.fexlog.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentHelpBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.HelpAdapter
import com.obdetra.fexlog.ui.adapters.NumbersAdapter
import com.obdetra.fexlog.ui.projectoverview.ProjectOverviewViewModel

class HelpFragment : FragmentBase(), NumbersAdapter.OnItemClickListener {

    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    override var bottomNavigationViewVisibility = View.VISIBLE

    private val projectViewModel: ProjectOverviewViewModel by activityViewModels()
    private var itemsData = ArrayList<DefaultItem>()
    /**
     * Holds one entry per help item, all 0 when built by setCellSize; HelpAdapter receives this
     * list alongside itemsData.
     */
    private var expandedSize = ArrayList<Int>()
    private lateinit var helpAdapter: HelpAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapter is built, because setCellSize replaces expandedSize with a
        // new list and the adapter keeps whichever references it is given below.
        loadItems()
        helpAdapter = HelpAdapter(itemsData, expandedSize)
        binding.listHelp.adapter = helpAdapter
        binding.listHelp.layoutManager = LinearLayoutManager(root.context)
        binding.listHelp.setHasFixedSize(true)
        helpAdapter.notifyDataSetChanged()

        return root
    }

    private fun setCellSize() {
        //One collapsed entry per help item
        expandedSize = ArrayList()
        // For the five topics built by loadItems, this yields [0, 0, 0, 0, 0].
        val size = itemsData.size
        for (i in 0 until size) {
            expandedSize.add(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBarWithBackButton(
            getString(R.string.title_help)
        )
    }

    override fun onItemClick(position: Int) {

    }

    override fun onResume() {
        // The base class biometric hook runs before super.onResume.
        onResumeBiometric()
        super.onResume()
    }

    private fun loadItems() {
        itemsData = ArrayList()
        // requireContext throws if the fragment is not attached; this runs from onCreateView,
        // where it is attached.
        itemsData = arrayListOf(
            DefaultItem(
                requireContext().getString(R.string.help_projectsettings),
                requireContext().getString(R.string.help_projectsettingsinfo)
            ),
            DefaultItem(
                requireContext().getString(R.string.help_editworkinghours),
                requireContext().getString(R.string.help_editworkinghoursinfo)
            ),
            DefaultItem(
                requireContext().getString(R.string.help_export),
                requireContext().getString(R.string.help_exportinfo)
            ),
            DefaultItem(
                requireContext().getString(R.string.help_overtimehandling),
                requireContext().getString(R.string.help_overtimehandlinginfo)
            ),
            DefaultItem(
                requireContext().getString(R.string.help_addworktime),
                requireContext().getString(R.string.help_addworktimeinfo)
            )

        )
        // Called last so that expandedSize matches the final size of itemsData.
        setCellSize()
    }
}
