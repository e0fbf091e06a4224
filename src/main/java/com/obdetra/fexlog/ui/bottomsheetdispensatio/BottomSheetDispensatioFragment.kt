/*
 * Shows a bottom sheet whose button dismisses it and opens an app listing on Google Play through
 * URLHandler. It is opened through the companion show, which records the calling FragmentBase and
 * uses MainActivity's fragment manager. onStart expands the sheet fully.
 */
package com.obdetra.fexlog.ui.bottomsheetdispensatio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.databinding.FragmentBottomsheetdispensatioBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.URLHandler

class BottomSheetDispensatioFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomsheetdispensatioBinding? = null
    private val binding get() = _binding!!
    /**
     * Read only as a flag in the click handler. It is not saved, so after recreation the button
     * only dismisses the sheet.
     */
    private var parentFragment: FragmentBase? = null

    companion object {
        const val TAG = "BottomSheetDispensatio"
        fun show(fragment: FragmentBase) {
            // Does nothing when the host activity is not MainActivity or the fragment is detached.
            if (fragment.activity is MainActivity){
                val mainActivity = fragment.activity as MainActivity
                val bottomSheetDispensatio = BottomSheetDispensatioFragment()
                bottomSheetDispensatio.parentFragment = fragment
                bottomSheetDispensatio.show(mainActivity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomsheetdispensatioBinding.inflate(inflater, container, false)
        val rootView: View = binding.root

        binding.fButtonShow.setOnClickListener {
            dismiss()
            // The caller is checked but not used. The link is opened with this sheet's own
            // context.
            if (parentFragment != null){
                URLHandler().open(context, "https://play.google.com/store/apps/details?id=com.example.dispensatio")
            }
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        // The behavior belongs to the dialog's container view, the parent of the inflated layout.
        val parent: View = view.parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
