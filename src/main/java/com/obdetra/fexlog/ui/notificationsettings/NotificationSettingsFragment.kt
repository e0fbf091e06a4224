/*
 * Shows the notification settings screen as six short lists: a global notification switch,
 * switches for login, logout and break notifications, two logout durations and one break duration.
 * loadItems rebuilds every list from a fresh NotificationConfigurations read of the database, and
 * onCreateView needs it to run before any adapter is built. A switch change or a time-picker
 * choice reloads everything through loadItems. The reloaded lists are then handed back to the two
 * duration adapters. Durations are stored as minute counts under configuration keys through
 * SQLHelper.updateKeyValue.
 */
package com.obdetra.fexlog.ui.notificationsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentNotificationsettingsBinding
import com.obdetra.fexlog.models.NotificationConfigurations
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.asBool
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.extern.CustomSnapTimePickerDialog
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultItemAdapter
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter
import com.obdetra.fexlog.ui.adapters.DeleteItemAdapter

/**
 * Serves as the click listener for all four adapter types it uses, passing itself as the listener
 * to each one; onDelete and onDefault have empty bodies.
 */
class NotificationSettingsFragment : FragmentBase(),
    DefaultSwitchAdapter.OnItemClickListener,
    DefaultInfoAdapter.OnItemClickListener,
    DefaultItemAdapter.OnItemClickListener,
    DeleteItemAdapter.OnItemClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws a NullPointerException because of the !! in the getter.
     */
    private var _binding: FragmentNotificationsettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Overrides the base-class property with View.GONE for this screen.
     */
    override var bottomNavigationViewVisibility = View.GONE

    /**
     * These lists stay uninitialized until loadItems runs, so touching one earlier throws
     * UninitializedPropertyAccessException; each holds exactly one DefaultItem except
     * logoutSettingsItems, which holds two.
     */
    private lateinit var notificationsItems : List<DefaultItem>
    private lateinit var loginItems : List<DefaultItem>
    private lateinit var logoutItems : List<DefaultItem>
    private lateinit var breakItems : List<DefaultItem>
    /**
     * Unlike the four lists above, these two are not private; the time-picker listener and
     * onDefaultSwitch reassign them to their adapters after each reload.
     */
    lateinit var logoutSettingsItems : List<DefaultItem>
    lateinit var breakSettingsItems : List<DefaultItem>
    /**
     * Created once in onCreateView and kept for the view's lifetime; later reloads change the
     * items of the two info adapters but never rebuild the switch adapters.
     */
    private lateinit var notificationsAdapter : DefaultSwitchAdapter
    private lateinit var loginAdapter : DefaultSwitchAdapter
    private lateinit var logoutAdapter : DefaultSwitchAdapter
    private lateinit var breakAdapter : DefaultSwitchAdapter
    lateinit var logoutSettingsAdapter : DefaultInfoAdapter
    lateinit var breakSettingsAdapter : DefaultInfoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with attachToRoot false lets the fragment manager attach the returned root
        // itself.
        _binding = FragmentNotificationsettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Notifications Header
        loadItems()
        // loadItems must have filled notificationsItems before this constructor call, or the
        // lateinit read throws.
        notificationsAdapter = DefaultSwitchAdapter(notificationsItems, this)
        binding.listNotifications.adapter = notificationsAdapter
        binding.listNotifications.layoutManager = LinearLayoutManager(root.context)
        // Turning off nested scrolling lets each short list move with the outer scrolling
        // container instead of scrolling on its own; every list below does the same.
        binding.listNotifications.isNestedScrollingEnabled = false
        notificationsAdapter.notifyDataSetChanged()

        // Login Header
        loginAdapter = DefaultSwitchAdapter(loginItems, this)
        binding.listLoginnotifications.adapter = loginAdapter
        binding.listLoginnotifications.layoutManager = LinearLayoutManager(root.context)
        binding.listLoginnotifications.isNestedScrollingEnabled = false
        loginAdapter.notifyDataSetChanged()

        // Logout Header
        logoutAdapter = DefaultSwitchAdapter(logoutItems, this)
        binding.listLogoutnotifications.adapter = logoutAdapter
        binding.listLogoutnotifications.layoutManager = LinearLayoutManager(root.context)
        binding.listLogoutnotifications.isNestedScrollingEnabled = false
        logoutAdapter.notifyDataSetChanged()

        // Logout Settings
        logoutSettingsAdapter = DefaultInfoAdapter(logoutSettingsItems, this)
        // The logout switch value is stored as a string in fValue and parsed back with asBool.
        // first() cannot fail because loadLogoutItems always builds a one-element list.
        logoutSettingsAdapter.set(0, logoutItems.first().fValue.asBool())
        binding.listLogoutsettings.adapter = logoutSettingsAdapter
        binding.listLogoutsettings.layoutManager = LinearLayoutManager(root.context)
        binding.listLogoutsettings.isNestedScrollingEnabled = false
        logoutSettingsAdapter.notifyDataSetChanged()

        // Break Header
        breakAdapter = DefaultSwitchAdapter(breakItems, this)
        binding.listBreaknotification.adapter = breakAdapter
        binding.listBreaknotification.layoutManager = LinearLayoutManager(root.context)
        binding.listBreaknotification.isNestedScrollingEnabled = false
        breakAdapter.notifyDataSetChanged()

        // Break Settings
        breakSettingsAdapter = DefaultInfoAdapter(breakSettingsItems, this)
        // The first argument 2 equals the case number that onDefaultInfoClick uses for the break
        // duration, while the break settings list's only row is at position 0; logout rows 0 and 1
        // map directly to cases 0 and 1.
        breakSettingsAdapter.set(2, breakItems.first().fValue.asBool())
        binding.listBreaksettings.adapter = breakSettingsAdapter
        binding.listBreaksettings.layoutManager = LinearLayoutManager(root.context)
        binding.listBreaksettings.isNestedScrollingEnabled = false
        breakSettingsAdapter.notifyDataSetChanged()

        // Info texts
        binding.fTextNotificationInfo.text = getString(R.string.configuration_notificationinfo)
        binding.fTextLoginInfo.text = getString(R.string.configuration_logininfo)
        binding.fTextLogoutInfo.text = getString(R.string.configuration_logoutinfo)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy while the fragment instance may
        // live on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.title_notificationsettings)
        // actionBarWithBackButton comes from FragmentBase and sets the title shown with a back
        // button.
        this.actionBarWithBackButton(title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDelete(position: Int) {

    }

    /**
     * Chooses the duration from position + index. For example, logout row 1 with index 0 gives
     * case 1 (after logout), and break row 0 with index 2 gives case 2 (break). Any other sum
     * leaves the picker without a preselected time. The listener saves the chosen duration under
     * that case's key.
     */
    override fun onDefaultInfoClick(position: Int, index: Int) {
        // open snap time picker for selecting a notification duration
        val notificationConfig = NotificationConfigurations(requireContext())
        // A fresh configuration read ensures the picker starts from the stored duration, not from
        // a value captured when the screen opened.
        notificationConfig.initialize()
        notificationConfig.readFromDatabase()

        val timePickerDialogBuilder = CustomSnapTimePickerDialog.Builder()
        // Converts the stored duration into hours and minutes with TimeFormatter so the picker
        // opens on the current value.
        when (position + index) {
            0 -> {
                // logout
                timePickerDialogBuilder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(notificationConfig.logoutDuration),
                        TimeFormatter(requireContext()).getMinutes(notificationConfig.logoutDuration)
                    )
                )
            }
            1 -> {
                // after logout
                timePickerDialogBuilder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(notificationConfig.afterLogoutDuration),
                        TimeFormatter(requireContext()).getMinutes(notificationConfig.afterLogoutDuration)
                    )
                )
            }
            2 -> {
                // break
                timePickerDialogBuilder.setPreselectedTime(
                    TimeValue(
                        TimeFormatter(requireContext()).getHoursFor(notificationConfig.breakDuration),
                        TimeFormatter(requireContext()).getMinutes(notificationConfig.breakDuration)
                    )
                )
            }
        }
        timePickerDialogBuilder.apply {
            // The selectable range covers a single day, 00:00 through 23:59, so a duration can
            // never be set to 24 hours or more.
            setSelectableTimeRange(
                TimeRange(TimeValue(0, 0), TimeValue(23, 59))
            )
            setTitle(R.string.timepicker_title)
            setPositiveButtonText(R.string.timepicker_ok)
            setNegativeButtonText(R.string.timepicker_cancel)
            setTitleColor(R.color.white)
            setThemeColor(R.color.tint)
        }

        val timePickerDialog = timePickerDialogBuilder.build()
        // Runs after the user confirms. It uses the dialog's own context and resources for
        // conversion and storage, then refreshes the fragment's lists.
        timePickerDialog.setListener { hour, minute ->
            val minutes = TimeFormatter(timePickerDialog.requireContext()).getMinutesFor(hour, minute)

            // Repeats the same position + index mapping as the preselection, so the value is
            // written back under the key it was read from.
            when (position + index) {
                0 -> {
                    // logout
                    SQLHelper(timePickerDialog.requireContext()).updateKeyValue(
                        Configuration(
                            timePickerDialog.resources.getString(R.string.configuration_notificationlogout),
                            minutes.toString()
                        )
                    )
                }
                1 -> {
                    // after logout
                    SQLHelper(timePickerDialog.requireContext()).updateKeyValue(
                        Configuration(
                            timePickerDialog.resources.getString(R.string.configuration_notificationafterlogout),
                            minutes.toString()
                        )
                    )
                }
                2 -> {
                    // break
                    SQLHelper(timePickerDialog.requireContext()).updateKeyValue(
                        Configuration(
                            timePickerDialog.resources.getString(R.string.configuration_notificationbreak),
                            minutes.toString()
                        )
                    )
                }
            }

            // reload the items and notify adapter
            loadItems()
            // Because loadItems replaces the list objects, the adapter must receive the new list;
            // otherwise it would keep showing the old duration text.
            logoutSettingsAdapter.items = logoutSettingsItems // used to set the real duration
            logoutSettingsAdapter.notifyDataSetChanged()
            breakSettingsAdapter.items = breakSettingsItems // used to set the real duration
            breakSettingsAdapter.notifyDataSetChanged()
        }
        timePickerDialog.show(parentFragmentManager, "SnapTimePickerDialog")
    }

    /**
     * Reloads every list from the database, then passes the new logout and break switch values to
     * the duration adapters with the same indices used in onCreateView. This call does not write
     * anything itself.
     */
    override fun onDefaultSwitch(position: Int) {
        loadItems()
        logoutSettingsAdapter.items = logoutSettingsItems
        logoutSettingsAdapter.set(0, logoutItems.first().fValue.asBool())
        // Reassigning the adapter to its RecyclerView makes the list rebind its rows along with
        // the notifyDataSetChanged call that follows.
        binding.listLogoutsettings.adapter = logoutSettingsAdapter
        logoutSettingsAdapter.notifyDataSetChanged()

        breakSettingsAdapter.items = breakSettingsItems
        breakSettingsAdapter.set(2, breakItems.first().fValue.asBool())
        binding.listBreaksettings.adapter = breakSettingsAdapter
        breakSettingsAdapter.notifyDataSetChanged()
    }

    override fun onDefault(position: Int, index: Int) {

    }

    //region Helper functions

    fun loadItems() {
        // Notifications Header
        loadNotificationsItems()

        // Login Header
        loadLoginItems()

        // Logout Header
        loadLogoutItems()

        // Logout Settings
        loadLogoutSettingsItems()

        // Break Header
        loadBreakItems()

        // Break Settings
        loadBreakSettingsItems()
    }

    /**
     * Each loader creates and reads its own NotificationConfigurations, so one loadItems call
     * queries the database six times.
     */
    private fun loadNotificationsItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        // Booleans become strings through asString here and are turned back into booleans with
        // asBool where the switch value is needed.
        notificationsItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationenable),
                notificationConfig.areNotificationsEnabled().asString()
            )
        )
    }

    /**
     * Builds the two logout durations in the order logout, then after logout; onDefaultInfoClick
     * relies on this order, so row 0 maps to case 0 and row 1 maps to case 1.
     */
    private fun loadLogoutSettingsItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        // getTimerStringWithUnits turns the stored duration into display text with units, which is
        // why the list must be rebuilt after each save.
        logoutSettingsItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationlogout),
                TimeFormatter(requireContext()).getTimerStringWithUnits(notificationConfig.logoutDuration)
            ),
            DefaultItem(
                resources.getString(R.string.configuration_notificationafterlogout),
                TimeFormatter(requireContext()).getTimerStringWithUnits(notificationConfig.afterLogoutDuration)
            )
        )
    }

    /**
     * Its single item's fValue controls the value passed to the logout settings adapter in
     * onCreateView and onDefaultSwitch.
     */
    private fun loadLogoutItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        logoutItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationenablelogout),
                notificationConfig.shouldNotifyLogout().asString()
            )
        )
    }

    private fun loadLoginItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        loginItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationenablelogin),
                notificationConfig.shouldNotifyLogin().asString()
            )
        )
    }

    private fun loadBreakItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        breakItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationenablebreak),
                notificationConfig.shouldNotifyBreak().asString()
            )
        )
    }

    /**
     * Builds one break duration row at position 0; the matching index 2 passed to the adapter
     * routes its click to the break case in onDefaultInfoClick.
     */
    private fun loadBreakSettingsItems() {
        val notificationConfig = NotificationConfigurations(requireContext()).apply {
            initialize()
            readFromDatabase()
        }

        breakSettingsItems = listOf(
            DefaultItem(
                resources.getString(R.string.configuration_notificationbreak),
                TimeFormatter(requireContext()).getTimerStringWithUnits(notificationConfig.breakDuration)
            )
        )
    }

    //endregion
}
