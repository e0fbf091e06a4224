/*
 * Shows editable decimal settings, and reports every text change to the listener with the row
 * position. Each row has a key label, a text field whose hint comes from a string resource, and a
 * disabled postfix label. Each holder keeps its current TextWatcher in fWatcher. Binding uses it
 * to detach the previous row's watcher before filling the field, then attaches a new one
 * afterwards. A row tap only moves focus into the field.
 */
package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemDecimalinfoBinding
import com.obdetra.fexlog.tools.asDouble

class ProjectDecimalsAdapter(
    var items : List<DecimalItem>, 
    internal val listener : ProjectDecimalsAdapter.OnItemClickListener
) : RecyclerView.Adapter<ProjectDecimalsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onDecimals(position : Int, text: String)
    }

    inner class ViewHolder(
        val binding : ItemDecimalinfoBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Null until the first bind, and replaced on every bind.
         */
        var fWatcher: TextWatcher? = null

        override fun onClick(v : View?) {
            v?.isClickable = false
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Moves focus to the field, so a tap anywhere on the row starts editing.
                binding.fEditValue.requestFocus()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, 
        viewType: Int
    ) : ViewHolder {
        val holder = ViewHolder(
            ItemDecimalinfoBinding.inflate(
                LayoutInflater.from(parent.context)
                , parent
                , false
            )
        )
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        viewHolder.binding.apply {
            // The watcher of the row this holder showed before goes first, so neither the text set
            // below nor later edits reach that row.
            fEditValue.removeTextChangedListener(viewHolder.fWatcher)
            fTextKey.text = item.fKey
            fEditValue.setHint(item.fHint)
            fTextPostfix.text = item.fPostfix
            fTextPostfix.isEnabled = false

            // only set the value when it differs from the hint
            val hint = viewHolder.itemView.context.resources.getString(item.fHint)
            // Values that asDouble reads as equal to the hint leave the field empty, so it shows the
            // hint.
            if (hint.asDouble() != item.fValue.asDouble()) {
                fEditValue.setText(item.fValue)
            } else {
                fEditValue.setText("")
            }
            // The new watcher captures this bind's position, so edits report the row the holder
            // currently shows.
            viewHolder.fWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // check if textfield has text
                    if (fEditValue.text.length > 0) {
                        listener.onDecimals(position, fEditValue.text.toString())
                    }
                    else {
                        // Clearing the field reports "0" rather than an empty string.
                        listener.onDecimals(position, "0")
                    }
                }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            // Attached only after the setText calls above, so filling the field during binding
            // does not send its own value back to the listener.
            fEditValue.addTextChangedListener(viewHolder.fWatcher)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
