/*
 * Shows add-on rows, each with a title, a description and a price button, and starts a purchase
 * from that button. set must supply the fragment before any button is tapped, because the click
 * handler calls it directly. A purchase starts only when the add-on's value is neither purchased
 * nor activated. The fragment's view update runs before its purchase call.
 */
package com.obdetra.fexlog.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.databinding.ItemAddonsBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.tools.FragmentBase

class DefaultAddonsAdapter(var items: List<DefaultAddonItem>, private val listener: OnItemClickListener) : RecyclerView.Adapter<DefaultAddonsAdapter.ViewHolder>() {
    private var fIndex = 0
    private lateinit var fFragment: FragmentBase
    /**
     * Stores the fragment in a lateinit field, so a button tap before this call throws
     * UninitializedPropertyAccessException.
     */
    fun set(index: Int, fragment: FragmentBase) {
        fIndex = index
        fFragment = fragment
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Log.d("onBindViewHolder", "Model: ${item.fKey}: ${item.fPrice}\n")
        holder.binding.fTextPurchaseTitle.text = item.fKey
        holder.binding.fTextPurchaseInfo.text = item.fDescription
        holder.binding.fButtonPurchase.text = item.fPrice
        // The size is reset to 14 on every bind because holders are reused. A label longer than
        // six characters, such as the seven-character "12,99 €", drops to 10.
        holder.binding.fButtonPurchase.textSize = 14f
        if (item.fPrice.length > 6) {
            holder.binding.fButtonPurchase.textSize = 10f
        }
        holder.binding.fButtonPurchase.setOnClickListener {
            if (!AddonConfigurations.isPurchased(holder.itemView.context, item.fValue)) {
                if (!AddonConfigurations.isActivated(holder.itemView.context, item.fValue)) {
                    fFragment.updateViewAfterPurchase()
                    fFragment.purchaseItem(item.fValue)
                }
            }
        }
        Log.d("onBindViewHolder", "View: ${holder.binding.fTextPurchaseTitle.text}: ${holder.binding.fButtonPurchase.text}\n")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddonsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    inner class ViewHolder(val binding: ItemAddonsBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * A tap on the row itself only marks that view as not clickable and reports nothing to the
         * listener.
         */
        override fun onClick(view: View?) {
            if (view != null) {
                view.isClickable = false
            }
        }
    }
    override fun getItemCount() = items.size

    interface OnItemClickListener {
        fun onDefault(position: Int, index: Int)
    }
}
