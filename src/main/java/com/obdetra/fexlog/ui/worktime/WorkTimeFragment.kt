/*
 * Shows the work time screen for the selected project: a login/logout toggle, the current date and
 * time, login and logout times, a circular progress ring of the worked duration against the
 * project's work hours, and rows that open project selection or the daily, weekly and monthly
 * results. Each refresh reads fresh values from SQLHelper, WorkTimeModel and WorkTimeHandler.
 * updateView is the refresh path, called on creation, after toggling, and from the Timer callback
 * when the shown time or date text changes. The selected project id travels to and from
 * ChooseProjectFragment through the activity-scoped ChooseProjectViewModel, whose data-changed
 * flag also blocks toggle handling while it is set.
 */
package com.obdetra.fexlog.ui.worktime

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentWorktimeBinding
import com.obdetra.fexlog.models.DailyWorkTimeModel
import com.obdetra.fexlog.models.MonthlyWorkTimeModel
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WeeklyWorkTimeModel
import com.obdetra.fexlog.models.WorkTimeConfigurations
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.tools.CircleProgressCalculator
import com.obdetra.fexlog.tools.DateTime
import com.obdetra.fexlog.tools.DeviceSize
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.HapticFeedback
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.Timer
import com.obdetra.fexlog.tools.TimerCallback
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.toLocalString
import com.obdetra.fexlog.ui.adapters.ProjectAdapter
import com.obdetra.fexlog.ui.adapters.ProjectItemInfo
import com.obdetra.fexlog.ui.adapters.WorkTimeAdapter
import com.obdetra.fexlog.ui.addons.AddonsFragment
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeDelegate
import com.obdetra.fexlog.ui.addworktime.AddWorkTimeFragment
import com.obdetra.fexlog.ui.addworktime.WorkTimeCallback
import com.obdetra.fexlog.ui.bottomsheetalert.BottomSheetWelcomeFragment
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectFragment
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectViewModel
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog
import com.obdetra.fexlog.ui.resultworktimes.ResultWorktimesFragment
import com.obdetra.fexlog.ui.settings.BottomSheetExportFragment
import java.time.format.FormatStyle
import java.util.Date

/**
 * Serves as click listener for both adapters (the project row and the result rows), as
 * WorkTimeCallback for the add screen, and as TimerCallback whose update() drives the periodic
 * refresh.
 */
class WorkTimeFragment : FragmentBase(), WorkTimeAdapter.OnItemClickListener, ProjectAdapter.OnItemClickListener, WorkTimeCallback, TimerCallback {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; binding throws if read outside that
     * span.
     */
    private var _binding: FragmentWorktimeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so ChooseProjectFragment works on the same instance and the project
     * id chosen there is still here when this screen is rebuilt.
     */
    private val chooseProjectViewModel: ChooseProjectViewModel by activityViewModels()

    /**
     * Holds a single entry built by loadProjectItems; it must be assigned before the
     * ProjectAdapter is constructed.
     */
    private lateinit var projectItems: List<ProjectItemInfo>

    /**
     * Stays null until initWorkTimeItems runs; loadItems replaces it with a new instance on every
     * refresh, and updateView hands that instance to the adapter.
     */
    private var workTimeItems: WorkTimeConfigurations? = null

    private lateinit var projectAdapter: ProjectAdapter

    private lateinit var workTimeAdapter: WorkTimeAdapter

    /**
     * Created in onCreate, before any view exists, and paused and resumed together with the
     * fragment.
     */
    private lateinit var fTimer: Timer

    /**
     * Holds project 1 until onCreateView loads the stored project; every database query on this
     * screen uses its fID.
     */
    private var fProjectItem: ProjectItem = ProjectItem(1, "Work", "Company name")

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ):
            View? {
        activity?.actionBar?.title = resources.getString(R.string.title_worktime)
        this.activity?.actionBar?.setDisplayHomeAsUpEnabled(true)

        _binding = FragmentWorktimeBinding.inflate(inflater, container, false)

        val root: View = binding.root

        val context: Context = requireContext()
        // An empty database means the first start: the welcome sheet is shown then.
        val isFirstStart = SQLHelper(context).getProjectItems().isEmpty()
        // Runs after the emptiness check, so the check still sees the database as it was before a
        // first project is created.
        SQLHelper(context).createFirstProject()
        if (isFirstStart) {
            BottomSheetWelcomeFragment.show(this)
        }

        // Must precede the read at the next step, so that a project picked in
        // ChooseProjectFragment is stored before WorkTimeModel reads it back.
        updateWorkTimeModel()

        val workTimeModel = WorkTimeModel(context)
        workTimeModel.readFromDatabase()

        // Without a stored project the first project is used
        fProjectItem = SQLHelper(context).getProjectItem(workTimeModel.fProjectID ?: 1)

        updateDateTime()

        // Uses fProjectItem, so it has to run after the project is loaded; initWorkTimeItems must
        // then fill workTimeItems before the adapter below unwraps it with !!.
        loadProjectItems()

        // Project Item List
        initWorkTimeItems()
        projectAdapter = ProjectAdapter(projectItems, this)
        binding.listProject.adapter = projectAdapter
        binding.listProject.layoutManager = LinearLayoutManager(root.context)
        binding.listProject.setNestedScrollingEnabled(false)
        projectAdapter.notifyDataSetChanged()

        // WorkTime Item List
        workTimeAdapter = WorkTimeAdapter(workTimeItems!!, this)
        binding.listWorktimes.adapter = workTimeAdapter
        binding.listWorktimes.layoutManager = LinearLayoutManager(root.context)
        binding.listWorktimes.setNestedScrollingEnabled(false)
        workTimeAdapter.notifyDataSetChanged()

        val fabAdd = binding.fFloatingButtonAdd
        // Starts hidden; onResume shows it again except on extra-small devices.
        fabAdd.setVisibility(View.GONE)
        // Reads the stored project id fresh on each tap, so the new entry belongs to the project
        // selected at that moment; the !! requires a stored id.
        fabAdd.setOnClickListener {
            HapticFeedback().tick(fabAdd.context)
            val workTimeModel1 = WorkTimeModel(requireContext())
            workTimeModel1.readFromDatabase()
            val workTimeItem = WorkTimeItem()
            workTimeItem.fProjectID = workTimeModel1.fProjectID!!
            workTimeItem.initStartEndDate(true)
            showY(AddWorkTimeFragment(workTimeItem, AddWorkTimeDelegate()))
        }

        // Must run after binding is set, because it hides views through it.
        adaptLayoutToHeight(root.context)

        // Circular Progressbars for work time travel bar
        binding.progressBar.apply {
            // Percent of the project's work hours reached, taken from getProgressValue and
            // measured against progressMax 100.
            progress = getProgressValue().toFloat()
            progressMax = 100.toFloat()
            startAngle = 240f
            roundBorder = true
            backgroundProgressBarWidth = getProgressbarBackgroundWidth()
            progressBarWidth = getProgressbarWidth()
            backgroundProgressBarColor = Color.TRANSPARENT
            progressBarColor = resources.getColor(R.color.tint)
        }
        binding.progressBarBackground.apply {
            // The background ring is fixed at 66.5 of 100, which is about 239.4 degrees of arc
            // starting at the same 240-degree angle as the foreground ring.
            progress = 66.5f
            progressMax = 100.toFloat()
            startAngle = 240f
            roundBorder = true
            backgroundProgressBarWidth = getProgressbarBackgroundWidth()
            // Uses the background width for both widths, so this track is drawn thicker than the
            // foreground arc, for example 15 against 12 on large devices.
            progressBarWidth = getProgressbarBackgroundWidth()
            backgroundProgressBarColor = Color.TRANSPARENT
            progressBarColor = resources.getColor(R.color.secondarytint)
        }

        // Set hasOptionsMenu to false if you want to hide the settings menu
        setHasOptionsMenu(true)

        // Set start settings
        updateView()

        // Logged once per view creation, matching the onResume log below.
        Log.d("view", "onCreateView")
        return root
    }

    /**
     * If the device is smaller, the time component of the layout is modified for optimal layout
     */
    private fun adaptLayoutToHeight(context: Context) {
        // Only one branch runs: a device that counts as small never reaches the extra-small check,
        // so bottomView stays visible on it.
        if (DeviceSize.isSmallDevice(context)) {
            binding.progressBar.visibility = View.GONE
            binding.progressBarBackground.visibility = View.GONE
            binding.fDurationSeparator.visibility = View.GONE
            binding.fTextDuration.visibility = View.GONE
        } else if (DeviceSize.isXSmallDevice(context)) {
            binding.bottomView.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_worktime, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The haptic tick fires for every item, including ones not handled here, and the super result
     * is returned in all cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        HapticFeedback().tick(requireContext())
        when (item.itemId) {
            R.id.add -> {
                val context: Context = requireContext()
                val workTimeModel = WorkTimeModel(context)
                workTimeModel.readFromDatabase()
                val workTimeItem = WorkTimeItem()
                // The !! requires a stored project id; the new item is prepared just as the
                // floating button does it.
                workTimeItem.fProjectID = workTimeModel.fProjectID!!
                workTimeItem.initStartEndDate(true)
                showY(AddWorkTimeFragment(workTimeItem, AddWorkTimeDelegate()))
            }
            R.id.addons -> {
                show(AddonsFragment())
            }
            R.id.export -> {
                BottomSheetExportFragment.export(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires an AppCompatActivity host; this sets the support action bar, while
        // onCreateView set the framework action bar.
        val appCompatActivity = activity as AppCompatActivity
        val actionBar: ActionBar? = appCompatActivity.supportActionBar
        actionBar?.title = getString(R.string.title_worktime)
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The timer is created before super.onCreate, so it exists before onPause and onResume
        // touch the lateinit field.
        fTimer = Timer()
        fTimer.onCreate(this)
        super.onCreate(savedInstanceState)
    }
    
    override fun onPause() {
        // Stops timer callbacks while the screen is not visible, so update() never runs during a
        // pause.
        fTimer.onPause()
        hideFloatingAddButton()
        super.onPause()
    }

    override fun onResume() {
        fTimer.onResume()
        // The button is shown first and then hidden again on extra-small devices, matching
        // adaptLayoutToHeight, which also hides bottomView there.
        showFloatingAddButton()
        if (DeviceSize.isXSmallDevice(requireContext())) {
            hideFloatingAddButton()
        }
        onResumeBiometric()
        updateToggleButton()
        // The flag is cleared only after updateToggleButton has set the checked state, so this
        // resume's state change cannot start or end a work time.
        resetProjectViewModelChanged()
        Log.d("view", "onResume")
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding after super, so the view hierarchy is not held once it is gone.
        _binding = null
    }

    /**
     * The work time items are initialized
     */
    private fun initWorkTimeItems() {
        // Builds a fresh WorkTimeConfigurations from the stored work time model each time, then
        // initializes it.
        val context: Context = requireContext()
        val workTimeModel = WorkTimeModel(context)
        workTimeModel.readFromDatabase()

        workTimeItems = WorkTimeConfigurations(context).apply {
            setWorkTime(workTimeModel)
        }
        workTimeItems?.initialize()
    }

    /**
     * The items for the work time layout is loaded
     */
    private fun loadItems() {
        loadProjectItems()
        initWorkTimeItems()
        // Passes the additional duration of the current project, so the list totals include it.
        workTimeItems?.readFromDatabase(getAdditionalDuration())
        Log.d("WorkTime", "load items")
    }

    /**
     * The project item info list is loaded
     */
    private fun loadProjectItems() {
        // Exactly one row, holding the project label and the current project's name; tapping it
        // reaches onProject.
        projectItems = listOf(
                ProjectItemInfo(resources.getString(R.string.worktime_project), fProjectItem.fName)
        )
    }

    private fun getScreenHeight(context: Context):Int {
        var screenHeight = 0
        screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val size = Point()
            val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
            display.getSize(size)
            size.y
        } else {
            val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
            display.getHeight() // Deprecated
        }
        return screenHeight
    }

    /**
     * Ignores the position because there is one row; seeds the view model with the stored project
     * id so the chooser starts from it.
     */
    override fun onProject(position: Int) {
        val context: Context = requireContext()
        val workTimeModel = WorkTimeModel(context)
        workTimeModel.readFromDatabase()
        chooseProjectViewModel._fProjectID.value = workTimeModel.fProjectID
        showY(ChooseProjectFragment())
    }

    /**
     * Position 0 selects the daily model, 1 the weekly model, and any other position keeps the
     * monthly default, so position 2 opens the monthly results.
     */
    override fun onWorkTime(position: Int) {
        var workTimeModelInterface: WorkTimeModelInterface = MonthlyWorkTimeModel(requireContext())
        when (position) {
            0 -> workTimeModelInterface = DailyWorkTimeModel(requireContext())
            1 -> workTimeModelInterface = WeeklyWorkTimeModel(requireContext())
        }
        val context: Context = requireContext()
        val workTimeModel = WorkTimeModel(context)
        workTimeModel.readFromDatabase()

        // Combines the stored model with the stored project's item; the !! requires a stored
        // project id.
        workTimeModelInterface.set(workTimeModel, SQLHelper(context).getProjectItem(workTimeModel.fProjectID!!))
        show(ResultWorktimesFragment(workTimeModelInterface))
    }

    private fun updateStartEndWorkTimeValues() {
        // The same date string is passed as both range bounds to getDuration, so the duration
        // covers a single date.
        val currentDate: String = Date().toLocalString()

        updateWorkTimeValues(
                SQLHelper(requireContext()).getStartWorkTime(currentDate, fProjectItem.fID),
                SQLHelper(requireContext()).getProjectItem(fProjectItem.fID),
                SQLHelper(requireContext()).getDuration(currentDate, currentDate, fProjectItem.fID),
                getAdditionalDuration()
        )
    }

    private fun updateWorkTimeValues(startWorkTime: WorkTimeItem, projectItem: ProjectItem, duration: Int, additionalDuration: Int) {
        // Both labels are rebuilt on every refresh.
        updateStartWorkTime(startWorkTime)
        updateEndWorkTime(startWorkTime, projectItem, duration, additionalDuration)
    }

    /**
     * The login time of the current project is shown.
     */
    private fun updateStartWorkTime(startWorkTime: WorkTimeItem) {
        // The label and the time go on two lines; the time comes from WorkTimeHandler.getStartTime
        // for the current project.
        binding.fTextLogin.apply {
            text = "${resources.getText(R.string.worktime_logintime)}\n${
                getTimeAsStringLocale(WorkTimeHandler(requireContext()).getStartTime(fProjectItem.fID))}"
        }
    }

    /**
     * The logout time of the current project is shown.
     */
    private fun updateEndWorkTime(startWorkTime: WorkTimeItem, projectItem: ProjectItem, duration: Int, additionalDuration: Int) {
        binding.fTextLogout.apply {
            // The logout time comes from WorkTimeHandler.getEndTime for the current project,
            // formatted the same way as the login time.
            text = "${resources.getText(R.string.worktime_logouttime)}\n${
                getTimeAsStringLocale(WorkTimeHandler(requireContext()).getEndTime(fProjectItem.fID))}"
        }
    }

    /**
     * Formats with FormatStyle.SHORT and appends the o'clock suffix only when the device uses
     * 24-hour time, turning a time like 14:30 into 14:30 followed by that suffix.
     */
    private fun getTimeAsStringLocale(date: Date): String {
        var time: String = DateTime().getLocalizedTime(date, FormatStyle.SHORT)
        if (DateTime().is24Hours(requireContext())) {
            time += " ${resources.getString(R.string.resultworktimes_oclock)}"
        }
        return time
    }

    private fun getAdditionalDuration(): Int {
        // Looked up per project, so switching projects changes the value.
        return WorkTimeHandler(requireContext()).getAdditionalDuration(fProjectItem.fID)
    }

    private fun updateCircle() {
        // Reads the project again from the database, so the work hours shown reflect any edit made
        // elsewhere.
        val projectItem = SQLHelper(requireContext()).getProjectItem(fProjectItem.fID)
        // toInt truncates the duration toward zero, so 90.7 is shown as 90.
        val durationString = TimeFormatter(requireContext()).getTimerStringWithUnits(duration.toInt())
        val workHoursString = TimeFormatter(requireContext()).getTimerStringWithUnits(projectItem.getWorkHours(Date()))
        binding.fTextDuration.text = "$durationString\n$workHoursString"
        // Reads duration again through getProgressValue, so the text and the ring each query
        // WorkTimeHandler.
        binding.progressBar.progress = getProgressValue().toFloat()
    }

    /**
     * Removing the listener before assigning isChecked keeps the database-driven state change from
     * triggering a start or end.
     */
    private fun updateToggleButton() {
        binding.toggleButton.apply {
            Log.d("binding", "binding.toggleButton.apply - Do action")
            textOn = resources.getString(R.string.worktime_logout)
            textOff = resources.getString(R.string.worktime_login)
            setOnCheckedChangeListener(null)
            isChecked = SQLHelper(context).isWorkTimeInProgress(fProjectItem.fID)
        }
        // Toggling starts or ends the work time of the current project
        binding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            Log.d("toggle", "SetOnCheckedChangedListener")
            // While a project change is still pending, toggles are ignored; the !! requires the
            // flag to hold a value.
            if (!chooseProjectViewModel._fDataChanged.value!!) {
                Log.d("toggle", "SetOnCheckedChangedListener - Do action")
                HapticFeedback().tick(getContext())
                // The text colour is reset to the normal colour and then switched to the tint
                // colour only when the toggle is checked.
                binding.toggleButton.setTextColor(getResources().getColor(R.color.text))
                if (isChecked) {
                    binding.toggleButton.setTextColor(getResources().getColor(R.color.tint))
                }
                // Chooses between end and start from the database state rather than from
                // isChecked, so the action always follows the stored state.
                if (SQLHelper(requireContext()).isWorkTimeInProgress(fProjectItem.fID)) {
                    WorkTimeHandler(context).end(fProjectItem.fID)
                } else {
                    // A false result from start opens the unlimited-entries dialog instead of
                    // recording a login.
                    if (!WorkTimeHandler(context).start(fProjectItem.fID)) {
                        InAppDialog.showUnlimitedEntries(this)
                    }
                }
                // Refreshes whether or not the start succeeded; updateToggleButton inside it sets
                // the toggle back to match the database.
                updateView()
            }
        }
    }

    /**
     * The status of the progressbar, in percent, is returned for the current work time
     * @return a value between 0.0 and 100.0
     */
    private fun getProgressValue(): Double {
        // Uses the project's work hours for the current date, so the 100 percent mark can differ
        // from day to day.
        val fullWorkHours = SQLHelper(requireContext()).getProjectItem(fProjectItem.fID).getWorkHours(Date()).toDouble()
        return CircleProgressCalculator(fullWorkHours).getProgress(duration)
    }

    /**
     * The accumulated duration of all worktime items is returned
     */
    val duration: Double
        get() = WorkTimeHandler(requireContext()).getDuration(fProjectItem)

    private fun updateDateTime() {
        // didDateTimeChange compares against these stored texts to decide when to refresh.
        binding.textCurrentTime.text = DateTime().getCurrentTime()
        binding.textCurrentDate.text = DateTime().getCurrentDate()
    }

    /**
     * When a project was just chosen, its id is written into the stored model; otherwise the view
     * model is reset so that no stale id is carried over.
     */
    private fun updateWorkTimeModel() {
        if (chooseProjectViewModel._fDataChanged.value!!) {
            val context: Context = requireContext()
            val workTimeModel = WorkTimeModel(context)
            workTimeModel.readFromDatabase()
            workTimeModel.fProjectID = chooseProjectViewModel._fProjectID.value
            workTimeModel.updateDatabase()
        } else {
            chooseProjectViewModel.reset()
        }
    }

    private fun resetProjectViewModelChanged() {
        // Runs on every resume, so the chosen-project flag blocks toggles only until this screen
        // has taken the change over.
        if (chooseProjectViewModel._fDataChanged.value!!) {
            chooseProjectViewModel._fDataChanged.value = false
        }
    }

    /**
     * Called by the Timer; it refreshes only when the formatted time or date text differs from
     * what is shown, which keeps database reads down to one per change of the displayed text.
     */
    override fun update() {
        if (didDateTimeChange()) {
            updateView()
        }
    }

    /**
     * Per-item changes are not handled on this screen; its refresh runs through updateView.
     */
    override fun update(workTimeItem: WorkTimeItem) {
    }

    /**
     * loadItems must run before setAdapterItems because it replaces workTimeItems; updateDateTime
     * runs last, so the shown strings become the reference for the next didDateTimeChange.
     */
    private fun updateView() {
        loadItems()
        workTimeAdapter.setAdapterItems(workTimeItems!!)
        workTimeAdapter.notifyDataSetChanged()
        updateToggleButton()
        updateCircle()
        updateStartEndWorkTimeValues()
        updateDateTime()
    }

    private fun didDateTimeChange(): Boolean {
        val currentTime = DateTime().getCurrentTime()
        val currentDate = DateTime().getCurrentDate()

        // Either a new time string or a new date string is enough to report a change.
        return (currentTime != binding.textCurrentTime.text ||
                currentDate != binding.textCurrentDate.text)
    }

    /**
     * The bottom navigation stays visible on this screen.
     */
    override var bottomNavigationViewVisibility = View.VISIBLE

    /**
     * Large devices get 12 and all others get 9, always 3 less than the background width.
     */
    private fun getProgressbarWidth(): Float {
        if (DeviceSize.isLargeDevice(requireContext()))
            return 12f
        return 9f
    }

    /**
     * Large devices get 15 and all others get 12; the extra 3 makes the track show around the
     * foreground arc.
     */
    private fun getProgressbarBackgroundWidth(): Float {
        if (DeviceSize.isLargeDevice(requireContext()))
            return 15f
        return 12f
    }
}
