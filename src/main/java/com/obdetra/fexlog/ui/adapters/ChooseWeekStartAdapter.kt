/*
 * A single-choice radio list over the week names in WeeksModel.fWeeks. It stores the chosen row's
 * position in fSelectedID and tells the listener which position was tapped.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemChoosedefaultitemBinding
import com.obdetra.fexlog.models.WeeksModel

class ChooseWeekStartAdapter(
    var items: WeeksModel,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ChooseWeekStartAdapter.ViewHolder>() {

    /**
     * This holds a row position rather than an ID, so the default 0 checks the first week name
     * until it is changed.
     */
    var fSelectedID: Int = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.fTextKey.text = items.fWeeks[position]
        holder.binding.fRadioButton.isChecked = fSelectedID == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChoosedefaultitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.count()

    inner class ViewHolder(val binding: ItemChoosedefaultitemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            adapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    // For example, tapping row 2 after row 0 sets this to 2. notifyDataSetChanged
                    // then rebinds all rows, which unchecks row 0 and checks row 2.
                    fSelectedID = position
                    listener.onItemClick(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
