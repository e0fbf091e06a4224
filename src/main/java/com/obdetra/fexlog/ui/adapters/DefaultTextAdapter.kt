/*
 * Shows one editable text row per DefaultItem and saves every edit under the row's key. Each
 * holder is both the row's click listener and the edit field's TextWatcher. A tap on the row only
 * moves focus into the field. Each text change writes the new value to the database and reports
 * it. fBinding keeps the text set during binding from being treated as a user edit.
 */
package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemEdittextinfoBinding
import com.obdetra.fexlog.models.Configuration

/**
 * Editable text rows. An edit is stored under the row's fKey in the keyvalue table and reported
 * as onDetails(position, text).
 */
class DefaultTextAdapter(var items: List<DefaultItem>,
                         private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultTextAdapter.ViewHolder>() {

    var fShouldEnable: Boolean = true

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // setText below fires afterTextChanged, and the flag makes that call return early. Without
        // it every bind would write the stored value back and call onDetails.
        holder.fBinding = true
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextKey.isEnabled = fShouldEnable
        holder.binding.fEditValue.setText(item.fValue)
        holder.binding.fEditValue.isEnabled = fShouldEnable
        holder.fBinding = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEdittextinfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        // Added once per holder, so recycled holders never collect extra watchers.
        binding.fEditValue.addTextChangedListener(holder)
        return holder
    }

    interface OnItemClickListener {
        fun onDetails(position: Int, text: String)
    }

    inner class ViewHolder(val binding: ItemEdittextinfoBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener, TextWatcher {

        internal var fBinding = false

        /**
         * Only moves focus to the field; nothing is stored or reported here.
         */
        override fun onClick(view: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION && fShouldEnable) {
                binding.fEditValue.requestFocus()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val position = adapterPosition
            // Skips text set while binding, rows that are no longer in the adapter, and edits
            // while the list is disabled.
            if (fBinding || position == RecyclerView.NO_POSITION || !fShouldEnable) return
            val item = items[position]
            // A null Editable is stored as an empty string.
            item.fValue = s?.toString() ?: ""
            SQLHelper(itemView.context).updateKeyValue(Configuration(item.fKey, item.fValue))
            // Reports the plain adapter position; unlike DefaultSwitchAdapter, no offset is added.
            listener.onDetails(position, item.fValue)
        }
    }

    override fun getItemCount() = items.size
}
