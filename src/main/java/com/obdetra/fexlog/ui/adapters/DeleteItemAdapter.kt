/*
 * Shows a clickable row for each destructive action and reports taps by position. What a tap does,
 * including any confirmation, is left to the listener.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemDeleteBinding

/**
 * Rows of destructive actions (delete, reset); only fValue is shown.
 */
class DeleteItemAdapter(var items: List<DefaultItem>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<DeleteItemAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // fKey is never shown; the visible text comes from fValue alone.
        holder.binding.fTextValue.text = items[position].fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeleteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    interface OnItemClickListener {
        fun onDelete(position: Int)
    }

    inner class ViewHolder(val binding: ItemDeleteBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onDelete(adapterPosition)
            }
        }
    }
}
