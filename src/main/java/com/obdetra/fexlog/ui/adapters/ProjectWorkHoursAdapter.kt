/*
 * Binds SettingsItem rows to key and formatted time texts, and passes taps on to OnWorkHours with
 * the row position. The listener gets only the index, so the caller looks the row up in items
 * itself.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemProjectinfoBinding
import com.obdetra.fexlog.tools.TimeFormatter

class ProjectWorkHoursAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ProjectWorkHoursAdapter.ViewHolder>() {

	inner class ViewHolder(val binding: ItemProjectinfoBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            // The guard skips taps that arrive while the holder has no valid position, for example
            // during removal animations.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.OnWorkHours(adapterPosition)
        }
    }

    interface OnItemClickListener {
        fun OnWorkHours(position: Int)
    }


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProjectinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The holder itself is the click listener, so onClick reads the holder's current
        // adapterPosition at tap time, not the position it had at bind time.
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = TimeFormatter(holder.itemView.context).getTimerStringWithUnits(item.fValue.toInt())
    }

    override fun getItemCount(): Int = items.size
}
