/*
 * Shows one switch row per DefaultItem and saves each toggle as a key/value configuration. The
 * holder itself is the switch's click listener. A tap writes the item's new value to the database
 * and then calls the listener with the row position plus the offset from set(). fShouldEnable is
 * read at bind time to disable the views and at tap time to ignore the tap.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemDefaultswitchBinding
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.asBool

/**
 * Switch rows. fKey is the setting's key (the text of its R.string.configuration_* string) and
 * fValue is "true" or "false". A toggle stores the new value under the key and then reports the
 * row position plus the index from set().
 */
class DefaultSwitchAdapter(var items: List<DefaultItem>,
                           private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultSwitchAdapter.ViewHolder>() {

    /**
     * Offset added to every reported position, so rows of this list can be told apart from rows of
     * other lists sharing one listener; it is 0 until set() is called.
     */
    private var fIndex = 0
    var fShouldEnable: Boolean = true

    /**
     * Example: after set(3), toggling row 1 reports 4 to onDefaultSwitch.
     */
    fun set(index: Int) {
        fIndex = index
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.fTextKey.text = item.fKey
        holder.binding.fTextKey.isEnabled = fShouldEnable
        holder.binding.fSwitchValue.isChecked = item.fValue.asBool()
        holder.binding.fSwitchValue.isEnabled = fShouldEnable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefaultswitchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)
        // The listener is attached once per holder, so it reads adapterPosition at tap time
        // instead of a position captured while binding.
        binding.fSwitchValue.setOnClickListener(holder)
        return holder
    }

    fun interface OnItemClickListener {
        fun onDefaultSwitch(position: Int)
    }

    inner class ViewHolder(val binding: ItemDefaultswitchBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View?) {
            val position = adapterPosition
            if ((position != RecyclerView.NO_POSITION) && (fShouldEnable)) {
                val item = items[position]
                // The switch has already flipped when its click listener runs, so isChecked is the
                // new state, stored as "true" or "false".
                item.fValue = binding.fSwitchValue.isChecked.toString()
                SQLHelper(binding.root.context).updateKeyValue(Configuration(item.fKey, item.fValue))
                listener.onDefaultSwitch(position + fIndex)
            }
        }
    }

    override fun getItemCount() = items.size
}
