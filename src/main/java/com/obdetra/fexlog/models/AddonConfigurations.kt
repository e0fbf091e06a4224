/*
 * Keeps one purchased flag per add-on in fPurchased. fProductIDs, fKeys and the array share the
 * same index. readFromDatabase fills the flags from the stored key values and updateDatabase
 * writes them back. The companion's helpers also merge in the purchase preferences. initialize has
 * to come first, because readFromDatabase keeps the array's current value for keys that are not
 * stored. Each companion call builds and reads a fresh instance, so it always reflects the current
 * storage.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R
import com.obdetra.fexlog.purchase.InAppPurchaseHandler
import com.obdetra.fexlog.purchase.kBundleProductID
import com.obdetra.fexlog.purchase.kBundleProductIndex
import com.obdetra.fexlog.purchase.kExportProductID
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.purchase.kTimeManagementID
import com.obdetra.fexlog.purchase.kWidgetProductID

/**
 * Which add-ons are paid. A product counts as purchased only through its stored flag or the
 * purchase preference that InAppPurchaseHandler writes after the billing library reported it;
 * every other product is activated by a purchased bundle. Default: nothing paid.
 */
class AddonConfigurations(context: Context) : KeyValueConfigurations(context) {
    // Same order as the product indices (kBundleProductIndex ... kWidgetProductIndex)
    private val fProductIDs = listOf(kBundleProductID, kProjectsProductID, kTimeManagementID, kExportProductID, kWidgetProductID)
    /**
     * Resource ids of the storage keys, in the same order as fProductIDs; both lists have five
     * entries.
     */
    private val fKeys = listOf(R.string.configuration_purchasedbundle, R.string.configuration_purchasedprojects,
        R.string.configuration_purchasedtimemanagement, R.string.configuration_purchasedexport, R.string.configuration_purchasedwidget)
    private var fPurchased = BooleanArray(fKeys.size)

    override fun initialize() {
        fPurchased = BooleanArray(fKeys.size)
    }

    override fun readFromDatabase() {
        readKeyValues()
        // The current flag is the fallback, so after initialize a key that is not stored reads as
        // false.
        fKeys.forEachIndexed { index, key -> fPurchased[index] = readBool(key, fPurchased[index]) }
    }

    /**
     * Takes over the flags of the purchase preferences; a flag set there is never cleared here.
     */
    fun initFromPreferences() {
        val preferences = fContext.getSharedPreferences(InAppPurchaseHandler.PREF_FILE, Context.MODE_PRIVATE)
        fProductIDs.forEachIndexed { index, productID ->
            if (preferences.getBoolean(productID, false)) fPurchased[index] = true
        }
    }

    fun updateDatabase() {
        // Writes all five flags, including any that initFromPreferences set on this instance.
        fKeys.forEachIndexed { index, key -> write(key, fPurchased[index]) }
    }

    /**
     * An unknown product gives -1, which falls outside the indices, so isPurchased and isActivated
     * both answer false.
     */
    fun getProductIndex(productID: String): Int = fProductIDs.indexOf(productID)

    fun isPurchased(index: Int): Boolean = index in fPurchased.indices && fPurchased[index]

    /**
     * Any product other than the bundle is activated once the bundle flag is set. The bundle
     * itself can only be purchased.
     */
    fun isActivated(index: Int): Boolean = index in fPurchased.indices && index != kBundleProductIndex && fPurchased[kBundleProductIndex]

    companion object {
        private fun read(context: Context): AddonConfigurations {
            return AddonConfigurations(context).apply {
                initialize()
                readFromDatabase()
                // Preferences are read last, so they can add flags but never clear one read from
                // storage.
                initFromPreferences()
            }
        }

        fun isPurchased(context: Context, productID: String): Boolean {
            val config = read(context)
            return config.isPurchased(config.getProductIndex(productID))
        }

        fun isActivated(context: Context, productID: String): Boolean {
            val config = read(context)
            return config.isActivated(config.getProductIndex(productID))
        }

        fun isActivatedOrPurchased(context: Context, productID: String): Boolean {
            val config = read(context)
            val index = config.getProductIndex(productID)
            // With the bundle bought and export never bought, isPurchased is false and isActivated
            // is true, so export counts as available.
            return config.isPurchased(index) || config.isActivated(index)
        }

        fun isTimeManagementActivatedOrPurchased(context: Context): Boolean = isActivatedOrPurchased(context, kTimeManagementID)

        fun isExportActivatedOrPurchased(context: Context): Boolean = isActivatedOrPurchased(context, kExportProductID)

        fun isWidgetActivatedOrPurchased(context: Context): Boolean = isActivatedOrPurchased(context, kWidgetProductID)
    }
}
