/*
 * Lists settings rows, each a key label and a switch, whose usability depends on a shared
 * WorkTimeItem held in fWorkTime. Binding enables the label, the switch and the row click only
 * when fWorkTime.isNonWorkDayInvalid() returns true. A row tap reports its position to the
 * listener only under the same check. The switch reports every click it receives, because binding
 * disables it whenever the check is false.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemOffdaysconfigBinding
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.tools.HapticFeedback

class OffDaysConfigAdapter(
    var items : List<SettingsItem>, 
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<OffDaysConfigAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onOffDaysConfig(position: Int)
    }

    /**
     * Holds a default WorkTimeItem until updateModel supplies one.
     */
    private var fWorkTime = WorkTimeItem()

    /**
     * Only swaps the model. Rows that are already bound keep their enabled state until the adapter
     * rebinds them, so the change shows only after a refresh.
     */
    fun updateModel(workTime: WorkTimeItem) {
        fWorkTime = workTime
    }

    inner class ViewHolder(
        val binding : ItemOffdaysconfigBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v : View?) {
            v?.isClickable = fWorkTime.isNonWorkDayInvalid()
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (fWorkTime.isNonWorkDayInvalid())
                    listener.onOffDaysConfig(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent : ViewGroup, 
        viewType : Int
    ) : ViewHolder {
        val holder = ViewHolder(
            ItemOffdaysconfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
            fTextKey.isEnabled = fWorkTime.isNonWorkDayInvalid()
            // A tap while disabled made the row unclickable; it follows the check again here.
            viewHolder.itemView.isClickable = fWorkTime.isNonWorkDayInvalid()
            fSwitchValue.text = ""
            // Checked only when the stored value reads as "true" in any letter case.
            fSwitchValue.isChecked = item.fValue.toBoolean()
            fSwitchValue.isEnabled = fWorkTime.isNonWorkDayInvalid()
            fSwitchValue.setOnClickListener {
                HapticFeedback().tick(viewHolder.itemView.context)
                listener.onOffDaysConfig(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
