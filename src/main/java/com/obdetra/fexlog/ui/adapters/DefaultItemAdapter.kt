/*
 * Shows only each DefaultItem's value text, and reports every row tap with its position and the
 * index last given to set. The index has no effect on what is displayed, so set needs no rebind.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemDefaultBinding

class DefaultItemAdapter(var items: List<DefaultItem>, private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultItemAdapter.ViewHolder>() {

    private var fIndex = 0
    fun set(index: Int) {
        fIndex = index
    }
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val item = items[pos]
        // The key is not displayed; rows show only fValue.
        holder.binding.fTextValue.text = item.fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefaultBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }


    fun interface  OnItemClickListener {
        fun onDefault(position: Int, index: Int)
    }

    inner class ViewHolder(val binding: ItemDefaultBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * There is no enable flag here, so every tap with a valid adapter position reaches the
         * listener.
         */
        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onDefault(position, fIndex)
            }
        }
    }

    override fun getItemCount() = items.size

}
