/*
 * Guards the row adapters against state left over when a RecyclerView holder is reused. rebind()
 * creates one holder, binds it to a first position, runs an optional step, clears the recorded
 * callbacks and binds the holder to a second position. The tests then check what the reused holder
 * shows and which row its callbacks report. Listener calls land in reports as "position:text", so
 * a watcher still tied to the earlier row shows up as an extra or wrong entry.
 */
package com.obdetra.fexlog.ui.adapters

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.purchase.InAppPurchaseHandler
import com.obdetra.fexlog.purchase.kTimeManagementID
import com.obdetra.fexlog.resetApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/**
 * A row holder is bound to one row and then bound again, as scrolling and redraws recycle it.
 */
@RunWith(RobolectricTestRunner::class)
class RowAdaptersTest {

    /**
     * The app theme is applied to the application context so that row layouts using theme
     * attributes can inflate.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_FlexLog)
    private val reports = mutableListOf<String>()

    private fun report(position: Int, text: String) {
        reports.add("$position:$text")
    }

    private fun <VH : RecyclerView.ViewHolder> rebind(adapter: RecyclerView.Adapter<VH>, first: Int, then: Int, between: (VH) -> Unit = {}): VH {
        // A throwaway FrameLayout parent and view type 0 are passed for every adapter here.
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        adapter.bindViewHolder(holder, first)
        between(holder)
        // Clearing here drops anything reported by the first bind or by the between step, so only
        // the second bind and what follows it are checked.
        reports.clear()
        adapter.bindViewHolder(holder, then)
        return holder
    }

    /** Row 1's holder, recycled for row 0, shows [shown]; typing there reaches row 0 alone. */
    private fun <VH : RecyclerView.ViewHolder> assertTyping(adapter: RecyclerView.Adapter<VH>, shown: String) {
        // The holder is bound to row 1 first, then to row 0.
        val field = rebind(adapter, 1, 0).itemView.findViewById<EditText>(R.id.fEditValue)
        assertEquals(shown, field.text.toString())
        field.setText("7")
        // Exactly one report, for row 0: a listener kept from the row 1 bind would add "1:7" as
        // well.
        assertEquals(listOf("0:7"), reports)
    }

    @Test
    fun recycledEditRowsShowAndReportOnlyTheirOwnRow() {
        // The two rows hold different values, so a field still showing "B" would reveal a stale
        // bind.
        val texts = listOf(SettingsItem(0, "Name", "A"), SettingsItem(0, "Company", "B"))
        assertTyping(ProjectDetailsAdapter(texts, object : ProjectDetailsAdapter.OnItemClickListener {
            override fun onDetails(position: Int, text: String) = report(position, text) }), "A")
        assertTyping(ProjectJobInfoAdapter(texts, object : ProjectJobInfoAdapter.OnItemClickListener {
            override fun onJobInfo(position: Int, text: String) = report(position, text) }), "A")
        assertTyping(ProjectNFCNameAdapter(texts, object : ProjectNFCNameAdapter.OnItemClickListener {
            override fun onNFCName(position: Int, text: String) = report(position, text) }), "A")
        // Row 0 holds its hint's value: the decimal fields show the hint, not row 1's value.
        val numbers = listOf(DecimalItem("Rate", "0", "", R.string.addproject_decimalhint), DecimalItem("Addition", "5", "", R.string.addproject_decimalhint))
        // The leave days adapter shows row 0's value "0".
        assertTyping(ProjectLeaveDaysAdapter(numbers, object : ProjectLeaveDaysAdapter.OnItemClickListener {
            override fun onLeaveDay(position: Int, text: String) = report(position, text) }), "0")
        assertTyping(ProjectDecimalsAdapter(numbers, object : ProjectDecimalsAdapter.OnItemClickListener {
            override fun onDecimals(position: Int, text: String) = report(position, text) }), "")
        assertTyping(EarningsAdapter(numbers, object : EarningsAdapter.OnItemClickListener {
            override fun onEarnings(position: Int, text: String) = report(position, text) }), "")
    }

    @Test
    fun recycledCalendarRowKeepsThePreviousRowsDate() {
        val days = listOf(DefaultItem("Start", "2024-01-05 00:00:00"), DefaultItem("End", "2024-02-10 00:00:00"))
        // Rebinding the holder to row 0 must not write into row 1's item, so row 1 still holds the
        // value it was built with.
        rebind(DefaultCalendarAdapter(days) { position, _ -> report(position, "") }, 1, 0)
        assertEquals("2024-02-10 00:00:00", days[1].fValue)
    }

    @Test
    fun recycledResultRowLosesItsColourWhenColoursAreSwitchedOff() {
        resetApp()
        val sql = SQLHelper(context)
        // The Time management add-on set to paid by code (test only).
        context.getSharedPreferences(InAppPurchaseHandler.PREF_FILE, Context.MODE_PRIVATE).edit().putBoolean(kTimeManagementID, true).commit()
        val project = sql.createFirstProject()!!
        val monday = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 4, 8, 0) }.time
        // One entry of one hour, starting at 8:00 on a Monday.
        val rows = listOf(WorkTimeItems(mutableListOf(WorkTimeItem(0, monday, Date(monday.time + 3600000), project.fID))))
        val adapter = ResultWorkTimesAdapter(rows, object : ResultWorkTimesAdapter.OnItemClickListener {
            override fun onResultWorkTime(position: Int) {} })
        // Colours are switched off between the two binds, so only the rebind can pick up the new
        // setting.
        val holder = rebind(adapter, 0, 0) { sql.updateKeyValue(Configuration(context.getString(R.string.configuration_colorfulworkhours), "false")) }
        // With colours off, the duration is drawn in the same text colour as the date.
        assertEquals(holder.binding.fTextDate.currentTextColor, holder.binding.fTextDuration.currentTextColor)
    }

    @Test
    fun offDayRowsTappedWhileDisabledTakeTapsOnceEnabled() {
        val workTime = WorkTimeItem()
        val rows = listOf(SettingsItem(0, "Hours", "0"))
        // Clicks the row while the model has no leave day, then turns the leave day on before the
        // rebind.
        val enableAfterTap = { holder: RecyclerView.ViewHolder -> holder.itemView.performClick(); workTime.fLeaveDay = true }
        val hours = OffDayHoursAdapter(rows, object : OffDayHoursAdapter.OnItemClickListener {
            // updateModel hands the adapter the entry whose leave flag decides whether rows take
            // clicks.
            override fun onOffDayHours(position: Int) {} }).apply { updateModel(workTime) }
        // After the rebind with the leave day set, the row must be clickable even though the first
        // bind saw it disabled.
        assertTrue(rebind(hours, 0, 0, enableAfterTap).itemView.isClickable)
        // Reset, so that the second adapter also starts from the disabled state.
        workTime.fLeaveDay = false
        val config = OffDaysConfigAdapter(rows, object : OffDaysConfigAdapter.OnItemClickListener {
            override fun onOffDaysConfig(position: Int) {} }).apply { updateModel(workTime) }
        assertTrue(rebind(config, 0, 0, enableAfterTap).itemView.isClickable)
    }
}
