/*
 * Lists settings rows whose value column shows a project name looked up in the database, and
 * forwards taps by position to onChooseProject.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemChoosecurrentprojectBinding

class ChooseCurrentProjectAdapter(
        var items: List<SettingsItem>,
        private val listener: OnItemClickListener
) : RecyclerView.Adapter<ChooseCurrentProjectAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.fTextKey.text = item.fKey
        // fValue must hold a project ID written in decimal digits, because toInt throws
        // NumberFormatException for any other text. A new SQLHelper is built on every bind, so
        // each row that scrolls into view does its own lookup.
        holder.binding.fTextValue.text = SQLHelper(holder.itemView.context).getProjectItem(item.fValue.toInt()).fName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChoosecurrentprojectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemChoosecurrentprojectBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps on a row that has no current adapter position are ignored.
            adapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    listener.onChooseProject(position)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onChooseProject(position: Int)
    }
}
