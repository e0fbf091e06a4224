package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemInfoBinding

/**
 * Rows of the settings tab that open the information screens (help, about, license): an icon, a
 * key and a value; a tap reports the row position to the listener.
 */
class SettingsInfoAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SettingsInfoAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onInfoClick(position: Int)
    }

    inner class ViewHolder(val binding: ItemInfoBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onInfoClick(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.fImageView.setImageResource(item.fImageID)
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = item.fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size
}
