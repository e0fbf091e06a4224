/*
 * Shows DefaultItem rows as a key and value text pair, and forwards enabled row taps to the
 * listener with the row position and the index given to set. set only stores the index and enable
 * flag without notifying the adapter. Rows that are already bound keep their old enabled look
 * until they are rebound, while taps use the new flag at once.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemDefaultinfoBinding

class DefaultInfoAdapter(var items: List<DefaultItem>,
                         private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultInfoAdapter.ViewHolder>() {
    private var fIndex = 0
    private var fShouldEnable: Boolean = true
    fun set(index: Int, enable: Boolean = true) {
        fIndex = index
        fShouldEnable = enable
    }

    /**
     * Both texts take their enabled state from the flag as it stands at bind time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextKey.isEnabled = fShouldEnable
        holder.binding.fTextValue.text = item.fValue
        holder.binding.fTextValue.isEnabled = fShouldEnable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefaultinfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }


    fun interface OnItemClickListener {
        fun onDefaultInfoClick(position: Int, index: Int)
    }

    inner class ViewHolder(val binding: ItemDefaultinfoBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The clickable state follows the flag, and taps from a holder with NO_POSITION, such as
         * one being removed, are dropped.
         */
        override fun onClick(view: View?) {
            view?.isClickable = fShouldEnable
            val position = adapterPosition
            if ((position != RecyclerView.NO_POSITION) && (fShouldEnable)) {
                listener.onDefaultInfoClick(position, fIndex)
            }
        }
    }

    override fun getItemCount() = items.size
}
