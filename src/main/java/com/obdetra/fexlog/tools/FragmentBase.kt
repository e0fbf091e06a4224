package com.obdetra.fexlog.tools

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.purchase.PurchaseCallback

/**
 * Base of every screen that MainActivity hosts: navigation between screens, the action bar, the
 * bottom navigation, the floating add button, the export progress bar, the biometric login on
 * resume and the forwarding of purchases to MainActivity's InAppPurchaseHandler.
 */
open class FragmentBase : Fragment() {

    /**
     * Visibility of MainActivity's bottom navigation while this screen is shown.
     */
    open var bottomNavigationViewVisibility: Int = View.VISIBLE

    private var fPurchaseFailed = false

    private val mainActivity: MainActivity?
        get() = activity as? MainActivity

    /**
     * Shows the fragment in place of this screen; back returns here.
     */
    fun show(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.nav_host_fragment, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows the fragment in place of this screen as a dialog-like step (choose, add); back or
     * close returns here.
     */
    fun showY(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.nav_host_fragment, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returns to the previous screen.
     */
    fun popBack() {
        parentFragmentManager.popBackStack()
    }

    fun actionBarWithBackButton(title: String) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        actionBar.title = title
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(null)
    }

    fun actionBarWithCloseButton(title: String) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        actionBar.title = title
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel)
    }

    fun getPrice(productID: String): String {
        return mainActivity?.fInAppPurchaseHandler?.getPriceFor(productID) ?: ""
    }

    fun purchaseItem(productID: String) {
        mainActivity?.fInAppPurchaseHandler?.purchaseItem(productID)
    }

    fun setPurchaseCallback(callback: PurchaseCallback) {
        mainActivity?.fInAppPurchaseHandler?.setCallback(callback)
    }

    /**
     * Set by the screens' PurchaseCallback.purchaseFailed; a failed purchase skips the view update
     * that updateViewAfterPurchase schedules.
     */
    fun setPurchaseFailed(failed: Boolean) {
        fPurchaseFailed = failed
    }

    /**
     * Reloads the screen's lists, for example once prices or purchases have changed.
     */
    open fun updateViews() {}

    /**
     * Called when a purchase starts: the views are updated a moment later unless the purchase
     * failed by then.
     */
    fun updateViewAfterPurchase() {
        fPurchaseFailed = false
        Handler(Looper.getMainLooper()).postDelayed({
            if (isVisible && !fPurchaseFailed) {
                updateViews()
            }
        }, PURCHASE_UPDATE_DELAY)
    }

    fun showProgressBar() {
        mainActivity?.showProgressBar()
    }

    fun hideProgressBar() {
        mainActivity?.hideProgressBar()
    }

    fun showFloatingAddButton() {
        mainActivity?.showFloatingAddButton()
    }

    fun hideFloatingAddButton() {
        mainActivity?.hideFloatingAddButton()
    }

    /**
     * Asks for the biometric login once when the app comes back to the foreground.
     */
    fun onResumeBiometric() {
        val mainActivity = mainActivity ?: return
        if (mainActivity.isResume() && !mainActivity.isBiometricLoginCompleted()) {
            BiometricLogin(this).authenticate()
            mainActivity.endResume()
        }
    }

    companion object {
        private const val PURCHASE_UPDATE_DELAY: Long = 2000
    }
}
