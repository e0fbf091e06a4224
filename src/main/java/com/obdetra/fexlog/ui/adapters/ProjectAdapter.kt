/*
 * Shows project rows as a key label with the project name beside it, and forwards row taps to the
 * listener by adapter position. Each holder is also its row's click listener, attached once when
 * the holder is created, so rebinding only changes the text.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemProjectBinding

class ProjectAdapter(
    var items : List<ProjectItemInfo>, 
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ProjectAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onProject(position: Int)
    }

    inner class ViewHolder(val binding: ItemProjectBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            val position = adapterPosition
            // A row that is being removed or not yet laid out has no position, so its tap is
            // dropped rather than reported.
            if (position != RecyclerView.NO_POSITION) {
                listener.onProject(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, 
        viewType: Int
    ) : ViewHolder {
        val holder = ViewHolder(
            ItemProjectBinding.inflate(
                LayoutInflater.from(parent.context), 
                parent, 
                false
            )
        )
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder
        , position: Int
    ) {
        val item = items[position]
        viewHolder.binding.fTextKey.text = item.fKey
        viewHolder.binding.fTextValue.text = item.fProjectName
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
