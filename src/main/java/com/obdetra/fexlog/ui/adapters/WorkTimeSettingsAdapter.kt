/*
 * Shows one switch row per DefaultItem and saves toggles under the item's key. A new click
 * listener is set on every bind and closes over that bind's item and position. When fLocked is
 * false, or the time management add-on is activated or purchased, a toggle gives haptic feedback,
 * stores the value and reports it. Otherwise the toggle is undone and the purchase dialog opens
 * through the parent fragment.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemDefaultswitchBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog

/**
 * Switch rows whose fKey is the configuration key; a toggle stores "true"/"false" under it. In a
 * locked list (fLocked), while the time management add-on is neither activated nor purchased, a
 * toggle is reverted and the purchase sheet shows instead.
 */
class WorkTimeSettingsAdapter(
    var items: List<DefaultItem>,
    private val listener: OnItemClickListener,
    private val fLocked: Boolean = true
) : RecyclerView.Adapter<WorkTimeSettingsAdapter.ViewHolder>() {

    /**
     * setParentFragment must be called before a locked toggle can take the purchase branch;
     * reading this unset lateinit field throws.
     */
    private lateinit var fParentFragment: FragmentBase

    fun setParentFragment(fragment: FragmentBase) {
        fParentFragment = fragment
    }

    interface OnItemClickListener {
        fun onSwitch(position: Int)
    }

    inner class ViewHolder(val binding: ItemDefaultswitchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDefaultswitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            fTextKey.text = item.fKey
            // Clears the switch's own text so only fTextKey labels the row.
            fSwitchValue.text = ""
            // String.toBoolean() is true only for "true", ignoring case; any other stored text
            // shows as off.
            fSwitchValue.isChecked = item.fValue.toBoolean()
            // setOnClickListener replaces the listener from an earlier bind, so a recycled holder
            // keeps only the current item's handler.
            fSwitchValue.setOnClickListener {
                val context = holder.itemView.context
                if (!fLocked || AddonConfigurations.isTimeManagementActivatedOrPurchased(context)) {
                    HapticFeedback().tick(context)
                    item.fValue = fSwitchValue.isChecked.toString()
                    SQLHelper(context).updateKeyValue(Configuration(item.fKey, item.fValue))
                    listener.onSwitch(position)
                } else {
                    InAppDialog.showTimeManagement(fParentFragment)
                    // The click has already flipped the switch, so flipping it back restores the
                    // stored state; item.fValue and the database stay unchanged.
                    fSwitchValue.isChecked = !fSwitchValue.isChecked
                }
            }
        }
    }

    override fun getItemCount() = items.size
}
