/*
 * Shows purchasable add-ons in two lists: one bundle row and four single add-ons, each built from
 * string resources, a product ID constant and a price from getPrice. onCreateView builds the item
 * lists before the adapters that show them, and registers the fragment as the purchase callback.
 * Taps come back through onDefault, which turns a row position plus an index into a product ID and
 * starts its purchase. On resume it may start a biometric login, then two seconds later it
 * rebuilds both lists and pushes them to the adapters if the fragment is still visible.
 */
package com.obdetra.fexlog.ui.addons

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentAddonsBinding
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.purchase.kBundleProductID
import com.obdetra.fexlog.purchase.kBundleProductIndex
import com.obdetra.fexlog.purchase.kExportProductID
import com.obdetra.fexlog.purchase.kExportProductIndex
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.purchase.kProjectsProductIndex
import com.obdetra.fexlog.purchase.kTimeManagementID
import com.obdetra.fexlog.purchase.kTimeManagementIndex
import com.obdetra.fexlog.purchase.kWidgetProductID
import com.obdetra.fexlog.purchase.kWidgetProductIndex
import com.obdetra.fexlog.tools.BiometricLogin
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultAddonItem
import com.obdetra.fexlog.ui.adapters.DefaultAddonsAdapter

class AddonsFragment : FragmentBase(), DefaultAddonsAdapter.OnItemClickListener, PurchaseCallback {

    private var _binding: FragmentAddonsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in loadItems, which must run before the adapters are built, or reading these
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bundleItems: List<DefaultAddonItem>
    private lateinit var addonsItems: List<DefaultAddonItem>
    private lateinit var bundleAdapter: DefaultAddonsAdapter
    private lateinit var addonsAdapter: DefaultAddonsAdapter
    /**
     * The bottom navigation stays shown.
     */
    override var bottomNavigationViewVisibility: Int = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddonsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setPurchaseCallback(this)
        loadItems()

        // The two adapters get different first arguments to set, 0 here and 1 for the add-ons
        // list; onDefault adds its index argument to the row position.
        bundleAdapter = DefaultAddonsAdapter(bundleItems, this).apply { set(0,this@AddonsFragment) }
        binding.listBundle.adapter = bundleAdapter
        binding.listBundle.layoutManager = LinearLayoutManager(root.context)

        addonsAdapter = DefaultAddonsAdapter(addonsItems, this).apply { set(1, this@AddonsFragment) }
        binding.listAddons.adapter = addonsAdapter
        binding.listAddons.layoutManager = LinearLayoutManager(root.context)

        // Hands the freshly loaded lists to the adapters and forces a full redraw.
        updateViews()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.title_addons))
    }

    override fun onResume() {
        if (activity is MainActivity) {
            val mainActivity: MainActivity = activity as MainActivity
            // Authentication starts only when the activity reports a resume and login is not yet
            // completed; endResume is called right after starting it.
            if (mainActivity.isResume() && !mainActivity.isBiometricLoginCompleted()) {
                BiometricLogin(this).authenticate()
                mainActivity.endResume()
            }
        }
        // The delayed task runs on the main thread, and the isVisible check skips the refresh if
        // the fragment has left the screen in the meantime. Each refresh calls getPrice again, so
        // rows show prices as they stand two seconds after resume.
        Handler().postDelayed( {
            if (isVisible) {
                loadItems()
                updateViews()
            }
        }, 2000)
        super.onResume()
    }

    /**
     * Builds new lists on each call and replaces the old ones; the adapters keep the old lists
     * until updateViews assigns the new ones.
     */
    private fun loadItems() {
        val bundleName = resources.getString(R.string.addons_bundle)
        val bundleInfo = resources.getString(R.string.addons_bundleinfo)
        val bundleProductId = kBundleProductID
        val bundlePrice = getPrice(kBundleProductID)
        bundleItems = mutableListOf(
            DefaultAddonItem(bundleName, bundleInfo, bundleProductId, bundlePrice)
        )

        val unlimitedName = resources.getString(R.string.addons_unlimitedentries)
        val unlimitedInfo = resources.getString(R.string.addons_unlimitedentriesinfo)
        val unlimitedProductId = kProjectsProductID
        val unlimitedProductPrice = getPrice(kProjectsProductID)

        val timeName = resources.getString(R.string.addons_timemanagement)
        val timeInfo = resources.getString(R.string.addons_timemanagementinfo)
        val timeProductId = kTimeManagementID
        val timeProductPrice = getPrice(kTimeManagementID)

        val exportName = resources.getString(R.string.addons_export)
        val exportInfo = resources.getString(R.string.addons_exportinfo)
        val exportProductId = kExportProductID
        val exportProductPrice = getPrice(kExportProductID)

        val widgetName = resources.getString(R.string.addons_widget)
        val widgetInfo = resources.getString(R.string.addons_widgetinfo)
        val widgetProductId = kWidgetProductID
        val widgetProductPrice = getPrice(kWidgetProductID)

        addonsItems = mutableListOf(
            DefaultAddonItem(unlimitedName, unlimitedInfo, unlimitedProductId, unlimitedProductPrice),
            DefaultAddonItem(timeName, timeInfo, timeProductId, timeProductPrice),
            DefaultAddonItem(exportName, exportInfo, exportProductId, exportProductPrice),
            DefaultAddonItem(widgetName, widgetInfo, widgetProductId, widgetProductPrice)
        )
    }

    /**
     * The sum is compared against each product index constant in turn. For example, row position 2
     * with index 1 gives 3, which buys whichever product's index constant is 3; a sum that matches
     * no constant does nothing.
     */
    override fun onDefault(position: Int, index: Int) {
        val productIndex: Int = position + index
        if (productIndex == kBundleProductIndex) {
            purchaseItem(kBundleProductID)
        } else if (productIndex == kProjectsProductIndex) {
            purchaseItem(kProjectsProductID)
        } else if (productIndex == kTimeManagementIndex) {
            purchaseItem(kTimeManagementID)
        } else if (productIndex == kExportProductIndex) {
            purchaseItem(kExportProductID)
        } else if (productIndex == kWidgetProductIndex) {
            purchaseItem(kWidgetProductID)
        }
    }

    /**
     * Records the failure through setPurchaseFailed instead of touching any view here.
     */
    override fun purchaseFailed() {
        setPurchaseFailed(true)
    }

    /**
     * Needs the adapters from onCreateView; calling this earlier throws because they are lateinit.
     */
    override fun updateViews() {
        bundleAdapter.items = bundleItems
        bundleAdapter.notifyDataSetChanged()
        addonsAdapter.items = addonsItems
        addonsAdapter.notifyDataSetChanged()
    }

    /**
     * Left empty: this fragment does no extra view work for purchase updates.
     */
    override fun updatePurchaseViews() {}
}
