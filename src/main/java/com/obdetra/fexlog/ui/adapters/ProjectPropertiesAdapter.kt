/*
 * Shows read-only key/value rows and tells the listener which row was tapped. Rows keep their
 * click listener, so each tap reports again.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemProjectinfoBinding

class ProjectPropertiesAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<ProjectPropertiesAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemProjectinfoBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            // The position is read at click time, so the report follows the row's current place in
            // the adapter. When that position cannot be determined, it is NO_POSITION and the tap
            // is ignored.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onProjectProperties(position)
            }
        }
    }

    interface OnItemClickListener {
        fun onProjectProperties(position: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Values go straight to text views with no watcher, so nothing here reports edits.
        holder.binding.fTextKey.setText(item.fKey)
        holder.binding.fTextValue.setText(item.fValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProjectinfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)

        return holder
    }

    override fun getItemCount() = items.size
}
