/*
 * Lists the rows of a WorkTimeConfigurations, each with a key, a value and an entries text, and
 * reports row taps by position. The rows come from items.fItems. setAdapterItems swaps the whole
 * configuration object that the bind and count methods read.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemWorktimeBinding
import com.obdetra.fexlog.models.WorkTimeConfigurations

/**
 * Lists the Work time rows (today, this week, this month) and reports row taps by position.
 */
class WorkTimeAdapter(
    private var items: WorkTimeConfigurations,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<WorkTimeAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onWorkTime(position: Int)
    }

    inner class ViewHolder(val binding: ItemWorktimeBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onWorkTime(position)
            }
        }
    }

    /**
     * This does not notify the RecyclerView, so the rows change only after the caller asks for a
     * rebind, for example with notifyDataSetChanged.
     */
    fun setAdapterItems(items: WorkTimeConfigurations) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemWorktimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Index and count both come from fItems, so position always matches an entry of the
        // current list.
        val item = items.fItems[position]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = item.fValue
        holder.binding.fTextEntries.text = item.fEntries
    }

    override fun getItemCount(): Int {
        return items.fItems.size
    }
}
