/*
 * Shows projects as a single-choice radio list and keeps the chosen project's fID in fSelectedID.
 * A tap stores that ID, informs the listener, then rebinds every row so only the matching radio
 * button stays checked.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemChooseprojectBinding
import com.obdetra.fexlog.models.ProjectItem

class ChooseProjectAdapter(
        var items: List<ProjectItem>,
        private val listener: OnItemClickListener
) : RecyclerView.Adapter<ChooseProjectAdapter.ViewHolder>() {

    /**
     * This is compared with ProjectItem.fID, not with the row position. While it is still 0, only
     * a project whose fID is 0 shows as checked, until a tap or the caller changes it.
     */
    var fSelectedID: Int = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.fTextProjectName.text = item.fName
        holder.binding.fRadioButton.isChecked = fSelectedID == item.fID
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChooseprojectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemChooseprojectBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            adapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    // The ID is stored before the listener runs, so the listener can already read
                    // the new selection.
                    fSelectedID = items[position].fID
                    listener.onItemClick(position)
                    // Rebinding every row is what unchecks the project that was chosen before.
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
