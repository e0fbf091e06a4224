/*
 * Shows settings rows with a key label, an empty value label and an icon, and reports taps by
 * position to an OnItemClickListener. Each ViewHolder is its own click listener, attached once in
 * onCreateViewHolder.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.ItemAboutinfoBinding

class AboutInfosAdapter(
        var items: List<SettingsItem>,
        private val listener: OnItemClickListener
) : RecyclerView.Adapter<AboutInfosAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.fTextKey.text = item.fKey
        // The value text is cleared on every bind, so a recycled holder never keeps text from an
        // earlier row.
        holder.binding.fTextValue.text = ""
        holder.binding.fImageView.setImageResource(item.fImageID)

        // Rows at index 4 and above get the tint colour, while rows 0 to 3 keep their own colours.
        // The else branch removes a filter left on a recycled holder.
        if (position > 3) {
            holder.binding.fImageView.setColorFilter(holder.itemView.resources.getColor(R.color.tint))
        } else {
            holder.binding.fImageView.clearColorFilter()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAboutinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemAboutinfoBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while a row is being removed or laid out, so such
            // taps are dropped instead of passing -1 on.
            adapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
