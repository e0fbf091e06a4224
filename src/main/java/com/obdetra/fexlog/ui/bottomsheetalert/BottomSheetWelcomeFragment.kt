/*
 * Shows a welcome bottom sheet whose one button dismisses it and opens AddProjectFragment for the
 * first project item read through SQLHelper. The companion show records the calling FragmentBase
 * and shows the sheet with MainActivity's fragment manager. onStart expands the sheet fully. The
 * texts come from the layout alone, so nothing is passed in or saved.
 */
package com.obdetra.fexlog.ui.bottomsheetalert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentBottomsheetwelcomeBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.addproject.AddProjectFragment

class BottomSheetWelcomeFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomsheetwelcomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by the companion show and not kept across recreation, so a recreated sheet has null
     * here and its button opens nothing.
     */
    private var parentFragment: FragmentBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomsheetwelcomeBinding.inflate(inflater, container, false)
        val rootView: View = binding.root

        binding.fButtonShow.setOnClickListener {
            dismiss()
            val sqlHelper = SQLHelper(requireContext())
            // Reads the items when the button is clicked, not when the sheet is built. At least
            // one project item must exist, because first() throws on an empty result.
            val projectItem = sqlHelper.getProjectItems().first()
            // Uses the caller's showY, not show as the alert sheet does. It is skipped when no
            // caller is recorded.
            parentFragment?.showY(AddProjectFragment(projectItem))
        }

        return rootView
    }

    companion object {
        const val TAG = "BottomSheetWelcome"
        fun show(fragment: FragmentBase) {
            // Shows nothing unless the fragment is attached to MainActivity.
            if (fragment.activity is MainActivity){
                val mainActivity = fragment.activity as MainActivity
                val bottomSheetWelcome = BottomSheetWelcomeFragment()
                bottomSheetWelcome.parentFragment = fragment
                bottomSheetWelcome.show(mainActivity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        val parent: View = view.parent as View
        // Opens the sheet fully instead of at its peek height.
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
