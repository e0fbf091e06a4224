/*
 * Shows a list of settings rows, each a key label plus a switch, and reports a tap on either the
 * row or the switch to the listener with the row position. Both paths first ask
 * AddonConfigurations whether time management is activated or purchased. If it is not, they open
 * the time-management in-app dialog on parentFragment instead, and the switch path also flips the
 * switch back. parentFragment must be assigned before any tap made while the feature is inactive.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemOffdaysBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog

class OffDaysAdapter(
    var items : List<SettingsItem>, 
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<OffDaysAdapter.ViewHolder>() {

    /**
     * This is the host for the in-app dialog. Because it is lateinit, reading it before assignment
     * throws, and it is only read on the inactive-feature paths.
     */
    lateinit var parentFragment: FragmentBase

    interface OnItemClickListener {
        fun onOffDays(position: Int)
    }

    inner class ViewHolder(
        val binding : ItemOffdaysBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v : View?) {
            val context = itemView.context
            val isActive = AddonConfigurations.isTimeManagementActivatedOrPurchased(context)
            val position = adapterPosition
            // A row tap with an unresolved position does nothing while the feature is active.
            // While the feature is inactive, the dialog opens whatever the position is.
            if (position != RecyclerView.NO_POSITION && isActive) {
                listener.onOffDays(position)
            }
            else if (!isActive) {
                InAppDialog.showTimeManagement(parentFragment)
            }
        }
    }

    override fun onCreateViewHolder(
        parent : ViewGroup, 
        viewType : Int
    ) : ViewHolder {
        val holder = ViewHolder(
            ItemOffdaysBinding.inflate(
                LayoutInflater.from(parent.context), 
                parent, 
                false
            )
        )
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(
        viewHolder : ViewHolder
        , position : Int
    ) {
        val item = items[position]
        viewHolder.binding.apply {
            fTextKey.text = item.fKey
            fSwitchValue.text = ""
            // Kotlin's toBoolean returns true only for "true" in any letter case. So "TRUE" checks
            // the switch, while "1" or an empty value leaves it off.
            fSwitchValue.isChecked = item.fValue.toBoolean()
            fSwitchValue.setOnClickListener {
                val context = viewHolder.itemView.context
                if (AddonConfigurations.isTimeManagementActivatedOrPurchased(context)) {
                    HapticFeedback().tick(viewHolder.itemView.context)
                    listener.onOffDays(position)
                }
                else {
                    InAppDialog.showTimeManagement(parentFragment)
                    // revert the toggle since the feature is not available
                    fSwitchValue.isChecked = !fSwitchValue.isChecked
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
