/*
 * Lists add-ons with a name and a price button. Tapping the button starts a purchase through a
 * FragmentBase, unless the add-on is already purchased or activated. set must be called with the
 * fragment before any price button is tapped, because fFragment is lateinit. Tapping the row
 * itself only makes that row unclickable.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemDefaultaddonBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.tools.FragmentBase

class DefaultAddonAdapter(
    var items: List<DefaultAddonItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DefaultAddonAdapter.ViewHolder>() {

    private var fIndex: Int = 0

    /**
     * Reading this before set has run throws UninitializedPropertyAccessException.
     */
    private lateinit var fFragment: FragmentBase

    fun set(index: Int, fragment: FragmentBase) {
        fIndex = index
        fFragment = fragment
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.fTextKey.text = item.fKey
        holder.binding.fButtonPurchase.text = item.fPrice
        // The size is set back to 14sp on every bind because holders are recycled. Without this, a
        // short price could keep the 10sp size left by a long one.
        holder.binding.fButtonPurchase.textSize = 14.0f
        // Prices longer than six characters drop to 10sp. For example, "12,99 €" has seven
        // characters and shrinks, while "$4.99" has five and stays at 14sp.
        if (item.fPrice.length > 6) {
            holder.binding.fButtonPurchase.textSize = 10.0f
        }
        // Each bind replaces the previous click listener, so the captured item always matches the
        // row on screen.
        holder.binding.fButtonPurchase.setOnClickListener {
            // Both checks use item.fValue as the add-on key, and the purchase runs only when
            // neither check returns true.
            if (!AddonConfigurations.isPurchased(holder.itemView.context, item.fValue)) {
                if (!AddonConfigurations.isActivated(holder.itemView.context, item.fValue)) {

                    // update the card, then start the purchase
                    fFragment.updateViewAfterPurchase()
                    fFragment.purchaseItem(item.fValue)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDefaultaddonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemDefaultaddonBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            v?.isClickable = false
        }
    }

    interface OnItemClickListener {
        fun onDefaultAddon(position: Int)
    }
}
