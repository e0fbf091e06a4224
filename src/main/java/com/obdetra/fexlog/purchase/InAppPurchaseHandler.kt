/*
 * Tracks in-app purchases of five add-on products through the Play Billing client, mirrors each
 * product's owned state into a private SharedPreferences file, and pushes that state into
 * AddonConfigurations after every write. initialize must run before any other billing method,
 * because every path dereferences billingClient with !!. startConnection then syncs the stored
 * flags with the store's purchase list. Purchases launched by purchaseItem return through
 * onPurchasesUpdated, and restores come back through restore; both paths end in handlePurchases,
 * which checks signatures, acknowledges new purchases and stores the result. initPurchasePrices
 * fills fallback prices that initPrices overwrites with store prices, and getPriceFor reads them
 * back unless a status text replaces them.
 */
package com.obdetra.fexlog.purchase

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.obdetra.fexlog.R
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.tools.RegionDetector

import java.io.IOException

/**
 * activity serves as the billing client's context, as the host passed to launchBillingFlow, and as
 * the source of the preferences, strings and toasts; it also receives purchase updates, because
 * each client built here registers this instance as its listener.
 */
class InAppPurchaseHandler(var activity: AppCompatActivity) : PurchasesUpdatedListener {
    /**
     * This stays null until initialize runs. updatePrices, restorePurchases and purchaseItem
     * replace it with a freshly built client whenever the current one is not ready.
     */
    private var billingClient: BillingClient? = null
    /**
     * This is lateinit, so initPurchasePrices must run before getPriceFor or initPrices touches
     * it, or Kotlin throws on the first access. Keys are product IDs and values are display
     * strings.
     */
    private lateinit var purchasePrices: MutableMap<String, String>
    /**
     * This is optional: updatePurchaseViews and purchaseItem check it for null, so with no
     * callback set the preference and database updates still happen silently.
     */
    private var purchaseCallback: PurchaseCallback? = null

    /**
     * Each access looks the preferences up again by PREF_FILE, so no reference is cached across
     * calls.
     */
    private val preferenceObject: SharedPreferences
        get() = activity.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
    /**
     * Each access returns a new Editor, so putBoolean and commit must be chained on a single
     * access, as savePurchaseItemValueToPref does; a commit on a second access would have nothing
     * to write.
     */
    private val preferenceEditObject: SharedPreferences.Editor
        get() = activity.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()

    /**
     * The order of this list defines the indexes that startConnection and handlePurchases use: the
     * bundle product is 0 and the widget product is 4. Purchases whose first SKU is not in this
     * list are ignored everywhere.
     */
    private val purchaseItemIDs = object : ArrayList<String>() {
        init {
            add(kBundleProductID)
            add(kProjectsProductID)
            add(kTimeManagementID)
            add(kExportProductID)
            add(kWidgetProductID)
        }
    }


    /**
     * This replaces any earlier callback; only one receiver is kept.
     */
    fun setCallback(callback: PurchaseCallback) {
        purchaseCallback = callback
    }

    /**
     * The client is built with pending purchases enabled and this instance as listener, but it is
     * not connected; startConnection or one of the self-connecting entry points must follow.
     */
    fun initialize() {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    /**
     * The connection is asynchronous, so all syncing happens inside onBillingSetupFinished. On a
     * non-OK result only a log line is written and the stored flags keep their previous values.
     */
    fun startConnection() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("Billing", "Start Connection " + billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // This is a synchronous query of cached INAPP purchases, made on the setup
                    // callback's thread.
                    val purchasesResult = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
                    val purchases = purchasesResult.purchasesList
                    // handlePurchases runs first, so unacknowledged purchases are acknowledged and
                    // pending or unknown states are reported before the per-item flags below are
                    // written again.
                    if (purchases != null && purchases.size > 0) handlePurchases(purchases)
                    val purchasedIds = ArrayList<Int>()
                    if (purchases != null && purchases.size > 0) {
                        for (purchase in purchases) {
                            // Only the first SKU of each purchase is matched, so a purchase
                            // covering several products is credited to its first one only.
                            val sku = purchaseItemIDs.indexOf(purchase.skus.first())
                            if (sku > -1) {
                                purchasedIds.add(sku)
                                // A purchase counts as owned only when it is in the PURCHASED
                                // state and its signature checks out; pending or unverified
                                // entries fall to the else branch and store false.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    verifyValidSignature(purchase.originalJson, purchase.signature)) {
                                    savePurchaseItemValueToPref(purchaseItemIDs[sku], true)
                                    updatePurchaseViews()
                                } else {
                                    savePurchaseItemValueToPref(purchaseItemIDs[sku], false)
                                }
                            }
                        }
                        // items not found among the purchases are stored as not purchased
                        var i = 0
                        val limit = purchaseItemIDs.size
                        while (i < limit) {
                            // For example, if the store returned purchases for indexes 1 and 3,
                            // then purchasedIds is [1, 3], and this loop stores false for indexes
                            // 0, 2 and 4.
                            if (purchasedIds.indexOf(i) == -1) savePurchaseItemValueToPref(purchaseItemIDs[i], false)
                            i++
                        }
                    } else {
                        // An empty or null purchase list stores false for all five products.
                        for (purchaseItemID in purchaseItemIDs) {
                            savePurchaseItemValueToPref(purchaseItemID, false)
                        }
                    }
                } else {
                    Log.d("Billing", "Error: " + billingResult.responseCode + ", " + billingResult.debugMessage)
                }
            }

            // This only logs; no reconnect is attempted, so later calls rely on the isReady checks
            // in the other entry points.
            override fun onBillingServiceDisconnected() {
                Log.d("Billing", "Error: Billing service disconnected")
            }
        })
    }

    /**
     * This does nothing when initialize was never called. Clients that replaced an earlier one are
     * ended only if they are the current reference.
     */
    fun endConnection() {
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    /**
     * [PurchasesUpdatedListener]
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The store reports completed flows here because every client is built with this instance
        // as its listener. An OK result with a null list matches none of the branches below, so
        // nothing happens.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // For an already owned item the local state is rebuilt from the store's cached
            // purchases, so a flag lost from preferences is set again.
            val purchasesResult = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
            val result = purchasesResult.purchasesList
            if (result != null) {
                handlePurchases(result)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation gets its own plain toast; every other failure falls to the table below.
            Toast.makeText(activity.applicationContext, "Purchase Canceled", Toast.LENGTH_SHORT).show()
        } else {
            when {
                // Raw codes are compared directly here, and the toast text labels them. Any code
                // missing from this table, such as SERVICE_UNAVAILABLE, produces no toast at all.
                billingResult.responseCode == -3 -> {
                    Toast.makeText(activity.applicationContext, " Error SERVICE_TIMEOUT " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    Toast.makeText(activity.applicationContext, " Error FEATURE_NOT_SUPPORTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == -1 -> {
                    Toast.makeText(activity.applicationContext, " Error SERVICE_DISCONNECTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    Toast.makeText(activity.applicationContext, " Error BILLING_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Toast.makeText(activity.applicationContext, " Error ITEM_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Toast.makeText(activity.applicationContext, " Error DEVELOPER_ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                    Toast.makeText(activity.applicationContext, " Error ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    Toast.makeText(activity.applicationContext, " Error ITEM_NOT_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shared by startConnection, onPurchasesUpdated and restore. Each purchase is handled on its
     * own, and one that is skipped with continue does not stop the loop.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // The index is captured here so that the acknowledgement callback below still writes
            // to the right product key when it runs later.
            val purchaseIndex = purchaseItemIDs.indexOf(purchase.skus.first())
            if (purchaseIndex > -1) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // Unverified purchases are neither acknowledged nor stored; the user only
                        // sees a toast.
                        if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
                            // Invalid purchase
                            // show error to user
                            Toast.makeText(activity.applicationContext, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show()
                            continue
                        }// else purchase is valid
                        //if item is purchased and not acknowledged
                        if (!purchase.isAcknowledged) {
                            // A new purchase is acknowledged before it is granted. The flag
                            // becomes true only in the asynchronous OK callback, so a failed
                            // acknowledgement leaves the product unowned locally.
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // The callback runs after this method returns, so the loop may already
                            // be on later purchases when this product is granted.
                            billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    //if purchase is acknowledged
                                    // Grant entitlement to the user
                                    savePurchaseItemValueToPref(purchaseItemIDs[purchaseIndex], true)
                                    updatePurchaseViews()
                                }
                            }
                        } else {
                            // An already acknowledged purchase is written only when the stored
                            // flag is false, so repeated syncs do not refresh the views again.
                            if (!getPurchaseItemValueFromPref(purchaseItemIDs[purchaseIndex])) {
                                savePurchaseItemValueToPref(purchaseItemIDs[purchaseIndex], true)
                                updatePurchaseViews()
                            }
                        }
                    }
                    // Pending purchases change no stored state; they become PURCHASED through a
                    // later update or sync.
                    Purchase.PurchaseState.PENDING -> {
                        Toast.makeText(activity.applicationContext, purchaseItemIDs[purchaseIndex] + " Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show()
                    }
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                        // This store of false is subject to the write rule in
                        // savePurchaseItemValueToPref, so a key that is already true keeps its
                        // value.
                        savePurchaseItemValueToPref(purchaseItemIDs[purchaseIndex], false)
                        Toast.makeText(activity.applicationContext, purchaseItemIDs[purchaseIndex] + " Purchase Status Unknown", Toast.LENGTH_SHORT).show()
                        updatePurchaseViews()
                    }
                }
            }
        }
    }

    /**
     * A missing key reads as false, so a product never written counts as not purchased.
     */
    private fun getPurchaseItemValueFromPref(purchaseKey: String): Boolean {
        return preferenceObject.getBoolean(purchaseKey, false)
    }

    /**
     * The stored value changes only when the current value is false, so a key that is already true
     * stays true, and only a first true ever changes it. The AddonConfigurations steps below run
     * on every call, whether or not anything was written.
     */
    private fun savePurchaseItemValueToPref(purchaseKey: String, value: Boolean) {
        Log.d("Billing", "Purchased: $purchaseKey: $value")
        if (!getPurchaseItemValueFromPref(purchaseKey)) preferenceEditObject.putBoolean(purchaseKey, value).commit()
        // initialize available data
        val config = AddonConfigurations(activity.applicationContext)
        // The order matters: initialize and readFromDatabase load the current state,
        // initFromPreferences then applies the flag just committed, and updateDatabase writes the
        // merged result. Reordering these steps would persist stale preferences.
        config.initialize()
        config.readFromDatabase()
        // set configurations from SharedPrefs
        config.initFromPreferences()
        // update database
        config.updateDatabase()
    }

    /**
     * The callback is optional; the views are not refreshed when none is set.
     */
    private fun updatePurchaseViews() {
        if (purchaseCallback != null) purchaseCallback!!.updatePurchaseViews()
    }

    /**
     * Looks up the single product's store details, then launches the purchase flow; the outcome
     * arrives later in onPurchasesUpdated, not here.
     */
    private fun initiatePurchase(productID: String) {
        // what to buy
        val skuList = ArrayList<String?>()
        skuList.add(productID)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // determine details
        billingClient!!.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first detail entry is used, since only one SKU was requested. An empty
                // result means the store does not know the ID, and the user sees a toast.
                if (skuDetailsList != null && skuDetailsList.size > 0) {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    billingClient!!.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(activity.applicationContext, "Purchase Item $productID not Found", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Same error table as onPurchasesUpdated, but this one also covers USER_CANCELED
                // and ITEM_ALREADY_OWNED as toasts.
                when {
                    billingResult.responseCode == -3 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_TIMEOUT " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        Toast.makeText(activity.applicationContext, " Error FEATURE_NOT_SUPPORTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == -1 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_DISCONNECTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                        Toast.makeText(activity.applicationContext, " Error USER_CANCELED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error BILLING_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error DEVELOPER_ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_ALREADY_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_NOT_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Fetches store prices through initPrices, connecting a new client first when the current one
     * is not ready. This requires a prior initialize, since isReady is read through !!.
     */
    private fun updatePrices() {
        if (billingClient!!.isReady) {
            initPrices()
        } else {
            // The new client replaces the old reference without ending it, and it is registered
            // with the same listener so purchase updates still reach onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Prices load only after a successful setup; on failure the fallback
                        // strings from initPurchasePrices remain.
                        initPrices()
                    } else {
                        Log.d("Billing", "Error: " + billingResult.responseCode + ", " + billingResult.debugMessage)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d("Billing", "Error: Billing service disconnected")
                }
            })
        }
    }

    /**
     * This is the public entry point for restoring purchases. It has the same connect-if-needed
     * pattern as updatePrices, and it also requires initialize to have run.
     */
    fun restorePurchases() {
        if (billingClient!!.isReady) {
            restore()
        } else {
            billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d("Billing", "Restore: " + billingResult.responseCode)
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        restore()
                    } else {
                        Log.d("Billing", "Error: " + billingResult.responseCode + ", " + billingResult.debugMessage)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d("Billing", "Error: Billing service disconnected")
                }
            })
        }
    }

    /**
     * Uses the asynchronous query. The list is passed straight to handlePurchases, so restored
     * purchases are verified, acknowledged and stored exactly like fresh ones.
     */
    fun restore() {
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Unlike startConnection, this does not store false for products missing from the
                // list, so a restore can only add ownership.
                handlePurchases(purchasesList)
            } else {
                when {
                    billingResult.responseCode == -3 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_TIMEOUT " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        Toast.makeText(activity.applicationContext, " Error FEATURE_NOT_SUPPORTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == -1 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_DISCONNECTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                        Toast.makeText(activity.applicationContext, " Error USER_CANCELED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error BILLING_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error DEVELOPER_ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_ALREADY_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_NOT_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Requests details for the same five IDs that purchaseItemIDs lists; both lists must change
     * together when a product is added.
     */
    fun initPrices() {
        val skuList = ArrayList<String>()
        skuList.add(kBundleProductID)
        skuList.add(kProjectsProductID)
        skuList.add(kTimeManagementID)
        skuList.add(kExportProductID)
        skuList.add(kWidgetProductID)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // leverage querySkuDetailsAsync
        billingClient!!.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Store prices overwrite fallback entries key by key. For example, an OK result
                // for the widget ID with price text P sets purchasePrices[widget ID] to P, while
                // IDs the store omits keep their fallback.
                if (skuDetailsList != null && skuDetailsList.size > 0) {
                    for (item in skuDetailsList) {
                        purchasePrices[item.sku] = item.price
                    }
                }
            } else {
                // On failure the map keeps whatever it held before, so getPriceFor still returns
                // the fallback strings.
                when {
                    billingResult.responseCode == -3 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_TIMEOUT " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        Toast.makeText(activity.applicationContext, " Error FEATURE_NOT_SUPPORTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == -1 -> {
                        Toast.makeText(activity.applicationContext, " Error SERVICE_DISCONNECTED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                        Toast.makeText(activity.applicationContext, " Error USER_CANCELED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error BILLING_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_UNAVAILABLE " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error DEVELOPER_ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                        Toast.makeText(activity.applicationContext, " Error ERROR " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_ALREADY_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        Toast.makeText(activity.applicationContext, " Error ITEM_NOT_OWNED " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Returns immediately when the product is already stored as purchased, so no store call is
     * made for owned items.
     */
    fun purchaseItem(productID: String) {
        if (getPurchaseItemValueFromPref(productID)) return
        if (billingClient!!.isReady) {
            initiatePurchase(productID)
        } else {
            billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            // Only a setup failure on this path reports to the callback; the other
            // connect-if-needed paths just log.
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(productID)
                    } else {
                        Log.d("Billing", "Error: " + billingResult.responseCode + ", " + billingResult.debugMessage)
                        // purchaseFailed fires only for these three setup codes; any other setup
                        // failure is logged with no callback.
                        if(billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.ERROR){
                            if(purchaseCallback != null) purchaseCallback!!.purchaseFailed()
                        }
                    }
                }
                // A disconnect after setup only logs, so a flow in progress is not retried.
                override fun onBillingServiceDisconnected() {
                    Log.d("Billing", "Error: Billing service disconnected")
                }
            })
        }
    }

    /**
     * Must run before getPriceFor. When any of the three RegionDetector checks is true, the euro
     * strings are used; otherwise the dollar strings apply. updatePrices then replaces entries
     * with store prices as they arrive.
     */
    fun initPurchasePrices() {
        purchasePrices = if (RegionDetector.isDACH() || RegionDetector.isES() || RegionDetector.isFR()) {
            mutableMapOf(
                kBundleProductID to "6,49 \u20ac",
                kProjectsProductID to "2,99 \u20ac",
                kTimeManagementID to "3,79 \u20ac",
                kExportProductID to "2,99 \u20ac",
                kWidgetProductID to "1,19 \u20ac"
            )
        } else {

            mutableMapOf(
                kBundleProductID to "$6,49",
                kProjectsProductID to "$2,99",
                kTimeManagementID to "$3,99",
                kExportProductID to "$2,99",
                kWidgetProductID to "$1,49"
            )
        }
        // The store query is asynchronous, so the fallback strings are what callers see until it
        // completes, or for good if it fails.
        updatePrices()
    }

    /**
     * The price text is the default result. An activated product returns the activated string
     * instead; otherwise, a product marked purchased in the database or in preferences returns the
     * purchased string.
     */
    fun getPriceFor(productID: String): String {
        // An ID with no entry gives a null map value, and calling toString on that null yields the
        // text "null".
        var msg = purchasePrices[productID].toString()
        // A fresh AddonConfigurations is read from the database on every call, so the result
        // reflects the state saved by the latest savePurchaseItemValueToPref.
        val config = AddonConfigurations(activity.applicationContext)
        config.initialize()
        config.readFromDatabase()
        // Activation is checked first, so a product that is both activated and purchased shows the
        // activated text.
        if (config.isActivated(config.getProductIndex(productID)))
            msg = activity.getString(R.string.inapppurchase_activated)
        else if (config.isPurchased(config.getProductIndex(productID)) || getPurchaseItemValueFromPref(productID))
            msg = activity.getString(R.string.inapppurchase_purchased)
        return msg
    }

    /**
     * Delegates to Security.verifyPurchase with the companion key. Only an IOException is turned
     * into false; any other exception propagates to the caller.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            Security.verifyPurchase(BASE64_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        /**
         * This is the single preference file name used by both accessors; renaming it would orphan
         * the flags already stored.
         */
        const val PREF_FILE = "PurchasePreferences"
        /**
         * This key is passed to Security.verifyPurchase for every signature check in this class.
         */
        private const val BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY"
    }
}
