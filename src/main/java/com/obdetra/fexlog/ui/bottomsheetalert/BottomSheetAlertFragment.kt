/*
 * Shows a bottom sheet with a title, a message and one button, which a FragmentBase hosted by
 * MainActivity opens through the companion show. The companion puts the three texts and the
 * calling fragment on a new instance before showing it. onCreateView then copies the texts into
 * the layout and makes the button dismiss the sheet and ask the caller to show AddonsFragment. The
 * texts are written under TAG in onSaveInstanceState and read back on recreation, and onStart
 * opens the sheet fully expanded.
 */
package com.obdetra.fexlog.ui.bottomsheetalert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.databinding.FragmentBottomsheetalertBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.addons.AddonsFragment

class BottomSheetAlertFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomsheetalertBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * The fragment that opened the sheet, set only by the companion show. It is not saved, so a
     * sheet the system recreates has null here.
     */
    private var parentFragment: FragmentBase? = null
    /**
     * Must be set before the view is created, because onCreateView copies these fields into the
     * layout once. They are kept in the saved state, so a sheet that the system recreates shows
     * them again.
     */
    var fTitle: String = ""
    var fMessage: String = ""
    var fOK: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomsheetalertBinding.inflate(inflater, container, false)
        val rootView: View = binding.root

        // The array order title, message, OK matches what onSaveInstanceState writes. On first
        // creation the bundle is null and the values set by show stay.
        savedInstanceState?.getStringArray(TAG)?.let {
            fTitle = it[0]
            fMessage = it[1]
            fOK = it[2]
        }
        binding.fTextTitle.text = fTitle
        binding.fTextDescription.text = fMessage
        binding.fButtonShow.text = fOK

        binding.fButtonShow.setOnClickListener {
            // Dismisses first, then asks the caller for the add-ons screen. With no recorded
            // caller the click only closes the sheet.
            dismiss()
            parentFragment?.show(AddonsFragment())
        }

        return rootView
    }

    companion object {
        const val TAG = "BottomSheetAlert"
        fun show(fragment: FragmentBase, title: String, message: String, ok: String) {
            // When the fragment's activity is not MainActivity, or is null because the fragment is
            // detached, nothing is shown.
            if (fragment.activity is MainActivity){
                val mainActivity = fragment.activity as MainActivity
                val bottomSheetAlert = BottomSheetAlertFragment()
                bottomSheetAlert.fTitle = title
                bottomSheetAlert.fMessage = message
                bottomSheetAlert.fOK = ok
                bottomSheetAlert.parentFragment = fragment
                bottomSheetAlert.show(mainActivity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(TAG, arrayOf(fTitle, fMessage, fOK))
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        // The inflated layout sits inside the dialog's bottom-sheet container, so the behavior
        // comes from that parent view and not from the fragment's own root.
        val parent: View = view.parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
