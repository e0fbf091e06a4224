/*
 * Shows a list of key/value rows, each with a label and an editable text field. Every edit of a
 * field goes to the listener with the row's position plus an offset. Each bind swaps the recycled
 * holder's text watcher for a new one tied to the row being bound, and a tap on a row moves focus
 * into its field.
 */
package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemEdittextinfoBinding

class ProjectDetailsAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<ProjectDetailsAdapter.ViewHolder>() {

    /**
     * Offset added to the bound position in each report. It is read when the text changes, so a
     * value set after binding still applies; for example, row 2 with an offset of 5 reports
     * position 7.
     */
    var fPositionAddition: Int = 0

    inner class ViewHolder(val binding: ItemEdittextinfoBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var fWatcher: TextWatcher? = null

        override fun onClick(v: View?) {
            // After the first tap the row stops taking clicks, so only that tap moves focus into
            // the field.
            v?.isClickable = false
            if (adapterPosition != RecyclerView.NO_POSITION) {
                binding.fEditValue.requestFocus()
            }
        }
    }

    interface OnItemClickListener {
        fun onDetails(position: Int, text: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The watcher of the row this holder showed before goes first, so neither the text set
        // below nor later edits reach that row.
        holder.binding.fEditValue.removeTextChangedListener(holder.fWatcher)
        holder.binding.fTextKey.setText(item.fKey)
        holder.binding.fEditValue.setText(item.fValue)

        holder.fWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(holder.binding.fEditValue.text.isNotEmpty()) {
                    listener.onDetails(position + fPositionAddition, holder.binding.fEditValue.text.toString())
                } else {
                    listener.onDetails(position + fPositionAddition, "")
                }
            }

        }
        // The watcher is added only after the field is filled, so binding itself sends no report
        // to the listener.
        holder.binding.fEditValue.addTextChangedListener(holder.fWatcher)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEdittextinfoBinding.inflate(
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
