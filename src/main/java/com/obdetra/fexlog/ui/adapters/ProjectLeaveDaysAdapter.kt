/*
 * Shows numeric rows, each with a label, an editable value with a hint and a fixed suffix, and
 * sends each edit of a value to the listener with the row's position. An emptied field is reported
 * as "0" rather than as empty text. Binding removes the recycled holder's old watcher, fills the
 * views and only then attaches a new watcher, so the bind itself produces no report.
 */
package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemNumberinfoBinding

class ProjectLeaveDaysAdapter(
    var items: List<DecimalItem>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<ProjectLeaveDaysAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemNumberinfoBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var fWatcher: TextWatcher? = null

        override fun onClick(v: View?) {
            // The row becomes unclickable after its first tap, and that tap focuses the value
            // field.
            v?.isClickable = false
            if (adapterPosition != RecyclerView.NO_POSITION) {
                binding.fEditValue.requestFocus()
            }
        }
    }

    interface OnItemClickListener {
        fun onLeaveDay(position: Int, text: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The watcher of the row this holder showed before goes first, so neither the text set
        // below nor later edits reach that row.
        holder.binding.fEditValue.removeTextChangedListener(holder.fWatcher)
        holder.binding.fTextKey.setText(item.fKey)
        holder.binding.fEditValue.setText(item.fValue)
        holder.binding.fEditValue.setHint(item.fHint)
        holder.binding.fTextPostfix.setText(item.fPostfix)
        // The suffix is for display only and is disabled on every bind.
        holder.binding.fTextPostfix.isEnabled = false
        holder.fWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(holder.binding.fEditValue.text.isNotEmpty()) {
                    listener.onLeaveDay(position, holder.binding.fEditValue.text.toString())
                } else {
                    // Clearing the field reports "0", so the listener always gets a non-empty
                    // string; for example, deleting "3" sends "0" for that row.
                    listener.onLeaveDay(position, "0")
                }
            }

        }
        holder.binding.fEditValue.addTextChangedListener(holder.fWatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNumberinfoBinding.inflate(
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
