/*
 * Lists add-on entries from the settings, binding each SettingsItem's image resource, key and
 * value to a row, and passes a tapped row's current position to OnItemClickListener.onAddonsClick.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemAddonBinding

class SettingsAddonsAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SettingsAddonsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onAddonsClick(position: Int)
    }

    inner class ViewHolder(val binding: ItemAddonBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // A click during a removal or rebind can report NO_POSITION, which is filtered out
            // before the listener is called.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onAddonsClick(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Each bind sets all three fields, so a recycled row keeps nothing from its previous item.
        holder.binding.fImageView.setImageResource(item.fImageID)
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = item.fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size
}
