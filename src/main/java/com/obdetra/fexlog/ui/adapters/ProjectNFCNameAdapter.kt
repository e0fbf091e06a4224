/*
 * Lists key/value rows whose values can be edited and forwards each change to the listener's
 * onNFCName with the row's position and the field's full text. A recycled holder drops the watcher
 * of its previous row before it is filled. It then gets a new watcher bound to the current
 * position, so setting the text during binding is not reported.
 */
package com.obdetra.fexlog.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemEdittextinfoBinding

class ProjectNFCNameAdapter(
    var items: List<SettingsItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ProjectNFCNameAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemEdittextinfoBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var fWatcher: TextWatcher? = null

        override fun onClick(v: View?) {
            // The first tap disables further clicks on the row and puts focus in the value field.
            v?.isClickable = false
            if (adapterPosition != RecyclerView.NO_POSITION) {
                binding.fEditValue.requestFocus()
            }
        }
    }

    interface OnItemClickListener {
        fun onNFCName(position: Int, text: String)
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
                // Sends the position captured when this watcher was created; an emptied field
                // arrives as an empty string.
                listener.onNFCName(position, holder.binding.fEditValue.text.toString())
            }

        }
        holder.binding.fEditValue.addTextChangedListener(holder.fWatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEdittextinfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ViewHolder(binding)
        // The holder is its own click listener, so onClick can read the adapter position of the
        // row it holds.
        holder.itemView.setOnClickListener(holder)

        return holder
    }

    override fun getItemCount() = items.size
}
