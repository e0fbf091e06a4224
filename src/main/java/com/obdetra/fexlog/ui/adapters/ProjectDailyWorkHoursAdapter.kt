/*
 * Shows settings rows whose values are whole numbers, formatted by TimeFormatter as a time string
 * with units, and reports row taps to the listener. The reported index is the adapter position
 * shifted by fIndex, which is set through set(). As a result, the listener receives indexes offset
 * by that amount.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemProjectinfoBinding
import com.obdetra.fexlog.tools.TimeFormatter

class ProjectDailyWorkHoursAdapter(
    var items : List<SettingsItem>, 
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ProjectDailyWorkHoursAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun OnDailyWorkHours(position: Int)
    }

    // offset added to the reported click position
    private var fIndex : Int = 0
    /**
     * Only affects taps handled after the call, because binding ignores the offset.
     */
    fun set(index : Int) {
        fIndex = index
    }

    inner class ViewHolder(
        val binding : ItemProjectinfoBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v : View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // With fIndex 3, a tap on the third row (position 2) reports 5. With the default
                // of 0, the position passes through unchanged.
                listener.OnDailyWorkHours(position + fIndex)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, 
        viewType: Int
    ) : ViewHolder {
        val holder = ViewHolder(
            ItemProjectinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        viewHolder.binding.apply {
            fTextKey.text = item.fKey
            fTextValue.text = TimeFormatter(
                viewHolder.itemView.context
            ).getTimerStringWithUnits(
                item.fValue.toInt()
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
