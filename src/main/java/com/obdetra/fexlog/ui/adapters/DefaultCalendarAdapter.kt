/*
 * Shows DefaultItem rows as a key label over a date picker, and writes each picked date back into
 * the item's value as a local date string. Every date change, and every enabled row tap, reports
 * the row position together with the index given to set. The enable flag from set only governs the
 * key label and row taps. Because set does not notify the adapter, labels change only on the next
 * bind.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemDefaultcalendarBinding
import com.obdetra.fexlog.tools.fromString
import com.obdetra.fexlog.tools.setDate
import com.obdetra.fexlog.tools.toLocalString

import java.util.Calendar
import java.util.Date

class DefaultCalendarAdapter(var items: List<DefaultItem>,
                             private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultCalendarAdapter.ViewHolder>() {
    private var fIndex = 0
    private var fShouldEnable: Boolean = true
    fun set(index: Int, enable: Boolean = true) {
        fIndex = index
        fShouldEnable = enable
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val item = items[pos]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextKey.isEnabled = fShouldEnable
        val fDatePicker = holder.binding.fDatePicker
        val calendar = Calendar.getInstance()
        // The stored value is parsed into a Calendar so that its year, zero-based month and day
        // can feed updateDate, which also takes a zero-based month.
        val date = Date().fromString(item.fValue)
        calendar.time = date
        // The listener of the row this holder showed before goes first, or updateDate would write
        // this row's date into that row.
        fDatePicker.setOnDateChangedListener(null)
        fDatePicker.updateDate(calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        fDatePicker.setOnDateChangedListener { _, year, month, day ->
            val dateStr = Date().setDate(year, month, day)?.toLocalString()
            item.fValue = dateStr ?: Date().toLocalString()
            listener.onCalendar(pos, fIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefaultcalendarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder

    }


    fun interface OnItemClickListener {
        fun onCalendar(position: Int, index: Int)
    }

    inner class ViewHolder(val binding: ItemDefaultcalendarBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Taps are reported only while the flag is enabled and while the holder still has an
         * adapter position.
         */
        override fun onClick(view: View?) {
            view?.isClickable = fShouldEnable
            val position = adapterPosition
            if ((position != RecyclerView.NO_POSITION) && (fShouldEnable)) {
                listener.onCalendar(position, fIndex)
            }
        }
    }

    override fun getItemCount() = items.size
}
