package com.obdetra.fexlog.purchase

/**
 * Lets InAppPurchaseHandler report back to the screen that started a purchase.
 */
interface PurchaseCallback {
    fun purchaseFailed()
    fun updatePurchaseViews()
}
