/*
 * Shows the unlimited entries add-on: a fixed info text and one purchase row built from the
 * product ID and its current price. The fragment registers itself as the purchase callback before
 * building the row. Two seconds after each resume, the row is rebuilt so that a price arriving
 * after the view was built is shown. A failed purchase is passed on through setPurchaseFailed; the
 * other callback methods do nothing.
 */
package com.obdetra.fexlog.ui.unlimitedentriessettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentUnlimitedentriessettingsBinding
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultAddonAdapter
import com.obdetra.fexlog.ui.adapters.DefaultAddonItem

/**
 * The unlimited entries add-on: its info text and its purchase row.
 */
class UnlimitedEntriesSettingsFragment : FragmentBase(), DefaultAddonAdapter.OnItemClickListener,
    PurchaseCallback {

    private var _binding: FragmentUnlimitedentriessettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    private lateinit var fPurchaseAdapter: DefaultAddonAdapter
    /**
     * Replaced on every loadPurchaseItems call; updateViews hands the new list to the adapter.
     */
    private lateinit var fPurchaseItems: List<DefaultAddonItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentUnlimitedentriessettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Registered before the row is built and shown.
        setPurchaseCallback(this)
        loadPurchaseItems()

        // The adapter starts with the list loadPurchaseItems just built.
        fPurchaseAdapter = DefaultAddonAdapter(fPurchaseItems, this)
        fPurchaseAdapter.set(0, this)
        binding.listPurchase.adapter = fPurchaseAdapter
        binding.listPurchase.layoutManager = LinearLayoutManager(root.context)
        binding.listPurchase.isNestedScrollingEnabled = false

        binding.fTextPurchaseInfo.text = getString(R.string.unlimitedentries_purchaseinfo)

        updateViews()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_unlimitedentries))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        // Prices may arrive after the view is built, so the row is refreshed once more.
        Handler().postDelayed({
            // The refresh is skipped if the fragment is no longer visible after two seconds, for
            // example after navigating away.
            if (isVisible) {
                loadPurchaseItems()
                updateViews()
            }
        }, 2000)
        super.onResume()
    }

    private fun loadPurchaseItems() {
        // Always a single row, so position 0 is the only row the adapter holds.
        fPurchaseItems = listOf(
            DefaultAddonItem(resources.getString(R.string.addons_unlimitedentries),
                resources.getString(R.string.addons_unlimitedentriesinfo), kProjectsProductID,
                getPrice(kProjectsProductID)))
    }

    /**
     * Row taps get no handling here.
     */
    override fun onDefaultAddon(position: Int) {
    }

    override fun purchaseFailed() {
        // Only reports the failure; the row is not rebuilt.
        setPurchaseFailed(true)
    }

    /**
     * Nothing to update here beyond what updateViews already does.
     */
    override fun updatePurchaseViews() {
    }

    override fun updateViews() {
        // Swaps in the latest list and then redraws every row.
        fPurchaseAdapter.items = fPurchaseItems
        fPurchaseAdapter.notifyDataSetChanged()
    }
}
