/*
 * Drives the add-on screens through a running MainActivity while no purchase is recorded.
 * current() reads the fragment in the navigation host. The tests open the export sheet, the
 * purchase sheet and the add-ons list and click their buttons. After each step idle() lets pending
 * transactions and posts finish before the assertions.
 */
package com.obdetra.fexlog.ui.addons

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.idle
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.resetApp
import com.obdetra.fexlog.startApp
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultAddonsAdapter
import com.obdetra.fexlog.ui.bottomsheetalert.BottomSheetAlertFragment
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog
import com.obdetra.fexlog.ui.settings.BottomSheetExportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Nothing is paid here: the billing library has no store, so every add-on stays locked.
 */
@RunWith(RobolectricTestRunner::class)
class AddonsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Casts the navigation host's fragment to FragmentBase, the type whose show and purchase
     * callback methods the tests call.
     */
    private fun current(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as FragmentBase

    @Test
    fun lockedExportShowsPurchaseSheetWhoseButtonOpensAddons() {
        val activity = startApp()
        BottomSheetExportFragment.export(current(activity))
        idle()
        activity.supportFragmentManager.findFragmentByTag(BottomSheetExportFragment.TAG)!!
            .requireView().findViewById<View>(R.id.fButtonExport).performClick()
        idle()

        // A locked export brings up the purchase sheet and starts no share activity.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(BottomSheetAlertFragment.TAG))
        assertEquals(null, shadowOf(activity.application).nextStartedActivity)
        activity.supportFragmentManager.findFragmentByTag(BottomSheetAlertFragment.TAG)!!
            .requireView().findViewById<View>(R.id.fButtonShow).performClick()
        idle()
        // The sheet's show button navigates to the add-ons list.
        assertTrue(current(activity) is AddonsFragment)
    }

    @Test
    fun purchaseSheetKeepsItsTextsWhenTheActivityIsRecreated() {
        resetApp()
        // Built through a controller so that the test can recreate the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        InAppDialog.showExport(current(controller.get()))
        idle()
        // Recreation rebuilds the fragments from saved state, and the sheet must restore its title
        // instead of losing the text it was shown with.
        controller.recreate()
        idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag(BottomSheetAlertFragment.TAG)!!
        assertEquals(context.getString(R.string.inapppurchase_export_title), sheet.requireView().findViewById<TextView>(R.id.fTextTitle).text.toString())
    }

    @Test
    fun addonsListFallbackPricesAndBuyingWithoutStoreFailsAndUnlocksNothing() {
        val activity = startApp()
        current(activity).show(AddonsFragment())
        idle()
        val root = current(activity).requireView()
        val bundle = root.findViewById<RecyclerView>(R.id.list_bundle)
        val addons = root.findViewById<RecyclerView>(R.id.list_addons)
        // One bundle row and four single add-ons.
        assertEquals(1, bundle.adapter!!.itemCount)
        assertEquals(4, addons.adapter!!.itemCount)
        val adapter = addons.adapter as DefaultAddonsAdapter
        // Position 2 of the add-ons list is the export row; it is bound by hand to a holder
        // created here.
        val exportRow = adapter.createViewHolder(addons, 0).also { adapter.bindViewHolder(it, 2) }.itemView
        assertEquals("$2,99", exportRow.findViewById<Button>(R.id.fButtonPurchase).text.toString())

        var failed = false
        current(activity).setPurchaseCallback(object : PurchaseCallback {
            override fun purchaseFailed() {
                failed = true
            }

            override fun updatePurchaseViews() {}
        })
        exportRow.findViewById<Button>(R.id.fButtonPurchase).performClick()
        // Runs the main looper 100 ms ahead so that the billing attempt can finish and report
        // through the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(failed)
        // The failed purchase leaves export locked.
        assertFalse(AddonConfigurations.isExportActivatedOrPurchased(context))
    }
}
