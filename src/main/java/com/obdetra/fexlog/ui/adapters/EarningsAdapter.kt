package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemDecimalinfoBinding
import com.obdetra.fexlog.tools.asDouble

/**
 * Shows DecimalItem rows with an editable value and reports every edit to the listener as
 * onEarnings(position, text).
 */
class EarningsAdapter(
    var items: List<DecimalItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<EarningsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The watcher of the row this holder showed before goes first, so neither the texts set
        // below nor later edits reach that row.
        holder.binding.fEditValue.removeTextChangedListener(holder.fWatcher)
        holder.binding.fTextKey.setText(item.fKey)
        holder.binding.fEditValue.setHint(item.fHint)
        // Only fill in the value when it differs from the hint's default, so the hint stays visible otherwise
        if (holder.itemView.context.resources.getString(item.fHint).asDouble() != item.fValue.asDouble()) {
            holder.binding.fEditValue.setText(item.fValue)
        } else {
            holder.binding.fEditValue.setText("")
        }
        holder.binding.fTextPostfix.setText(item.fPostfix)
        holder.binding.fTextPostfix.isEnabled = false

        holder.fWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An emptied field is reported as "0", so the listener always gets a number string and
            // never an empty one.
            override fun afterTextChanged(s: Editable?) {
                if (holder.binding.fEditValue.text.isNotEmpty()) {
                    listener.onEarnings(position, holder.binding.fEditValue.text.toString())
                } else {
                    listener.onEarnings(position, "0")
                }
            }
        }
        holder.binding.fEditValue.addTextChangedListener(holder.fWatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDecimalinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            itemView.setOnClickListener(this)
        }
    }

    inner class ViewHolder(
        val binding: ItemDecimalinfoBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var fWatcher: TextWatcher? = null

        override fun onClick(v: View?) {
            v?.let {
                // After the first tap this row view stops handling clicks.
                v.isClickable = false
            }
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the row is being removed or before layout, so
            // the tap is ignored then.
            if (position != RecyclerView.NO_POSITION) {
                // The value shown, or the hint's when the field is empty, so a tap changes no value.
                listener.onEarnings(position, binding.fEditValue.text.ifEmpty { binding.fEditValue.hint }.toString())
                binding.fEditValue.requestFocus()
            }
        }
    }

    override fun getItemCount() = items.size

    interface OnItemClickListener {
        fun onEarnings(position: Int, text: String)
    }
}
