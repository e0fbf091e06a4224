/*
 * Shows one row per DefaultItem with its label and current value, and passes row taps to the
 * listener by position. It stores nothing itself. Showing new values needs a new items list and a
 * rebind by the caller.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemDefineworktimeBinding

/**
 * The start, end and break rows of the add-work-time screen: a label and the current value.
 */
class DefineWorkTimeAdapter(var items: List<DefaultItem>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<DefineWorkTimeAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = item.fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefineworktimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The whole row is clickable, not just the value text.
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    interface OnItemClickListener {
        fun onDefineWorkTime(position: Int)
    }

    inner class ViewHolder(val binding: ItemDefineworktimeBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps on a row that is being removed have no position and are dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onDefineWorkTime(adapterPosition)
            }
        }
    }
}
