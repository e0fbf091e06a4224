/*
 * Offers purchase prompts for add-on features. Each public function pairs a feature's title and
 * message string IDs and passes them to showBottomSheet. That function resolves the IDs through
 * the calling fragment and hands them, with the purchase button label, to
 * BottomSheetAlertFragment. The private show function builds the same prompt as an AlertDialog,
 * whose purchase button opens AddonsFragment through the given fragment.
 */
package com.obdetra.fexlog.ui.inappdialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.obdetra.fexlog.R
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.addons.AddonsFragment
import com.obdetra.fexlog.ui.bottomsheetalert.BottomSheetAlertFragment

class InAppDialog {

    companion object {
        fun showExport(fragment: FragmentBase) {
            showBottomSheet(fragment, R.string.inapppurchase_export_title, R.string.inapppurchase_export_message)
        }

        fun showTimeManagement(fragment: FragmentBase) {
            showBottomSheet(fragment, R.string.inapppurchase_timemanagement_title, R.string.inapppurchase_timemanagement_message)
        }

        fun showWidget(fragment: FragmentBase) {
            showBottomSheet(fragment, R.string.inapppurchase_widget_title, R.string.inapppurchase_widget_message)
        }

        fun showUnlimitedEntries(fragment: FragmentBase) {
            showBottomSheet(fragment, R.string.inapppurchase_unlimitedentries_title, R.string.inapppurchase_unlimitedentries_message)
        }

        /**
         * title and text are string resource IDs, which are passed to the builder unresolved, and
         * the dialog is shown in the fragment's context.
         */
        private fun show(fragment: FragmentBase, title: Int, text: Int) {
            val alertDialog = AlertDialog.Builder(fragment.requireContext())
            alertDialog.setTitle(title)
            alertDialog.setMessage(text)
            alertDialog.setPositiveButton(R.string.inapppurchase_export_purchase) { _: DialogInterface, _: Int ->
                fragment.show(AddonsFragment())
            }
            // The decline button has an empty handler, so tapping it only closes the dialog.
            alertDialog.setNegativeButton(R.string.inapppurchase_export_no) { _: DialogInterface, _: Int ->
            }
            alertDialog.show()
        }

        /**
         * Strings are resolved here with fragment.getString, so the fragment must be attached when
         * any public entry point is called.
         */
        private fun showBottomSheet(fragment: FragmentBase, title: Int, text: Int) {
            BottomSheetAlertFragment.show(
                fragment,
                fragment.getString(title),
                fragment.getString(text),
                fragment.getString(R.string.inapppurchase_export_purchase)
            )
        }
    }
}
