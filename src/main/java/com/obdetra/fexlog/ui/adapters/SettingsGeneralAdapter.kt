/*
 * Shows settings rows that each have an icon, a key and a value, and passes row taps to the
 * listener by position. The holder is registered as the click listener of the whole row when it is
 * created. Binding only copies the three SettingsItem fields into the views.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemGeneralBinding

/**
 * Rows of the settings tab that open the general settings screens: an icon, a key and a value;
 * a tap reports the row position to the listener.
 */
class SettingsGeneralAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SettingsGeneralAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onGeneralClick(position: Int)
    }

    inner class ViewHolder(val binding: ItemGeneralBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // NO_POSITION means the row is being removed or not yet laid out, so such taps are
            // ignored.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onGeneralClick(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // fImageID is passed straight to setImageResource as a drawable resource id.
        holder.binding.fImageView.setImageResource(item.fImageID)
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextValue.text = item.fValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size
}
