/*
 * Lists off-day hour settings with their values formatted as time. Rows are enabled and taps
 * forwarded only while the work-time item set through updateModel passes shouldEnable, which both
 * binding and tapping consult.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemOffdayhoursBinding
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.tools.TimeFormatter

class OffDayHoursAdapter(var items: List<SettingsItem>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<OffDayHoursAdapter.ViewHolder>() {

    /**
     * Holds a default WorkTimeItem until updateModel supplies one.
     */
    private var fWorkTime = WorkTimeItem()

    /**
     * Does not notify the adapter, so rows show the new state only after they are rebound.
     */
    fun updateModel(workTime: WorkTimeItem){
        fWorkTime = workTime
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val settingsItem = items[position]
        holder.binding.fTextKey.text = settingsItem.fKey
        holder.binding.fTextKey.isEnabled = shouldEnable()
        holder.binding.fTextValue.text = TimeFormatter(holder.itemView.context).getTimerStringWithUnits(settingsItem.fValue.toInt())
        holder.binding.fTextValue.isEnabled = shouldEnable()
        // A tap while disabled made the row unclickable; it follows the model again here.
        holder.itemView.isClickable = shouldEnable()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOffdayhoursBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        val viewHolder = ViewHolder(binding)
        viewHolder.itemView.setOnClickListener(viewHolder)
        return viewHolder

    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemOffdayhoursBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            v?.isClickable = shouldEnable()
            // Checked again at tap time because the model may have changed since the row was
            // bound.
            if (adapterPosition != RecyclerView.NO_POSITION && shouldEnable()) listener.onOffDayHours(adapterPosition)
        }

    }

    /**
     * True only when isNonWorkDayInvalid holds and the item is neither a half day off nor unpaid.
     */
    fun shouldEnable() : Boolean{
        return fWorkTime.isNonWorkDayInvalid() && !fWorkTime.isHalfDayOff() && !fWorkTime.isUnpaid()
    }

    interface OnItemClickListener {
        fun onOffDayHours(position: Int)
    }
}
