/*
 * Drives the settings screen for the home-screen widget: a purchase row for the widget add-on, the
 * first project slot, four further project slots and a settings switch list that is hidden. On
 * each view creation it first applies any project choice waiting in the activity-scoped
 * ChooseProjectViewModel, saving it through WidgetConfigurations and refreshing every widget. Only
 * then does it read the configuration stores into item lists and bind them to four RecyclerViews.
 * Tapping a project row loads the slot number and its current project into the view model and
 * opens ChooseProjectFragment. updateViews copies the lists into the adapters and passes whether
 * the widget add-on is activated or purchased to the project-slot adapter and the settings
 * adapter.
 */
package com.obdetra.fexlog.ui.widget

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentWidgetBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.ProjectIDConverter
import com.obdetra.fexlog.models.WidgetConfigurations
import com.obdetra.fexlog.models.WidgetSettingConfigurations
import com.obdetra.fexlog.purchase.PurchaseCallback
import com.obdetra.fexlog.purchase.kWidgetProductID
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.ui.adapters.DefaultAddonAdapter
import com.obdetra.fexlog.ui.adapters.DefaultAddonItem
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultItemAdapter
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter
import com.obdetra.fexlog.ui.adapters.DeleteItemAdapter
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectFragment
import com.obdetra.fexlog.ui.chooseproject.ChooseProjectViewModel
import com.obdetra.fexlog.widget.WidgetProvider

class WidgetFragment: FragmentBase(), DefaultSwitchAdapter.OnItemClickListener,
    DefaultInfoAdapter.OnItemClickListener, DefaultItemAdapter.OnItemClickListener, DeleteItemAdapter.OnItemClickListener,
    DefaultAddonAdapter.OnItemClickListener, PurchaseCallback {

    private var _binding: FragmentWidgetBinding? = null
    /**
     * Throws if used before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance carries the slot and project selection to
     * ChooseProjectFragment and back to this fragment.
     */
    private val chooseProjectViewModel: ChooseProjectViewModel by activityViewModels()

    override var bottomNavigationViewVisibility: Int = View.VISIBLE

    // Widget settings
    private lateinit var widgetSettingsItems: List<DefaultItem>
    /**
     * Each lateinit list is filled by loadItems and each adapter in onCreateView; reading either
     * earlier throws.
     */
    private lateinit var widgetSettingsAdapter: DefaultSwitchAdapter

    // Project 1 settings
    private lateinit var project1Items: List<DefaultItem>
    private lateinit var project1Adapter: DefaultInfoAdapter
    private lateinit var projectsItems: List<DefaultItem>
    private lateinit var projectsAdapter: DefaultInfoAdapter

    // Purchase items
    private lateinit var purchaseItems: List<DefaultAddonItem>
    private lateinit var purchaseAdapter: DefaultAddonAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWidgetBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Registers this fragment to receive purchaseFailed and updatePurchaseViews.
        setPurchaseCallback(this@WidgetFragment)

       // Runs before loadItems so that a project just saved is the one read back into the lists.
       updateFromChooseProjectViewModel()

        // Must precede the adapter constructors below, which read the lateinit lists.
        loadItems()

        // ----------------------
        // purchase
        // ----------------------
        purchaseAdapter = DefaultAddonAdapter(purchaseItems,this@WidgetFragment)
        purchaseAdapter.set(0,this)
        binding.listPurchase.adapter = purchaseAdapter
        binding.listPurchase.layoutManager = LinearLayoutManager(root.context)
        // Turns off the list's own nested scrolling; the same is done for each list below.
        binding.listPurchase.isNestedScrollingEnabled = false

        // ----------------------
        // project 1
        // ----------------------
        project1Adapter = DefaultInfoAdapter(project1Items, this@WidgetFragment)
        binding.listProject1.adapter = project1Adapter
        binding.listProject1.layoutManager = LinearLayoutManager(root.context)
        binding.listProject1.isNestedScrollingEnabled = false

        // ----------------------
        // projects
        // ----------------------
        projectsAdapter = DefaultInfoAdapter(projectsItems, this@WidgetFragment)
        binding.listProjects.adapter = projectsAdapter
        binding.listProjects.layoutManager = LinearLayoutManager(root.context)
        binding.listProjects.isNestedScrollingEnabled = false

        // ----------------------
        // settings
        // ----------------------
        widgetSettingsAdapter = DefaultSwitchAdapter(widgetSettingsItems, this@WidgetFragment)
        binding.listWidgetsettings.adapter = widgetSettingsAdapter
        binding.listWidgetsettings.layoutManager = LinearLayoutManager(root.context)
        binding.listWidgetsettings.isNestedScrollingEnabled = false

        // Needs all four adapters assigned above, since it writes to each of them.
        updateViews()



        binding.fTextPurchaseInfo.text = getString(R.string.widget_pruchaseinfo)
        binding.fTextActiveProjectInfo.text = getString(R.string.widget_activeprojectinfo)

        // remove switch to activate projects
        binding.listWidgetsettings.visibility = View.GONE
        binding.fTextActiveProjectInfo.visibility = View.GONE

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBarWithBackButton(getString(R.string.title_widget))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Rebuilds all four lists from resources and the configuration stores, replacing the previous
     * list objects.
     */
    private fun loadItems() {
        loadPurchaseItems()
        loadWidgetSettings()
        loadProject1Items()
        loadProjectsItems()
    }

    private fun loadPurchaseItems() {
        val title = resources.getString(R.string.addons_widget)
        val description = resources.getString(R.string.addons_widgetinfo)
        // The add-on row shows the price that getPrice returns for the widget product ID.
        purchaseItems = listOf(DefaultAddonItem(title, description, kWidgetProductID, getPrice(kWidgetProductID)))

    }

    /**
     * Reads a fresh WidgetConfigurations for slot 0 and turns its project ID into display text
     * with ProjectIDConverter.
     */
    private fun loadProject1Items() {
        val config = WidgetConfigurations(requireContext())
        config.initialize()
        config.readFromDatabase()
        val project1Title = resources.getString(R.string.widget_project1)
        val project1Value = ProjectIDConverter(requireContext()).convert(config.getProject(0))
        val project1 = DefaultItem(project1Title, project1Value)
        project1Items = listOf(project1)
    }

    private fun loadWidgetSettings() {
        val config = WidgetSettingConfigurations(requireContext())
        config.initialize()
        config.readFromDatabase()
        val settingTitle1 = resources.getString(R.string.widget_switchproject)
        val settingValue1 = config.shouldSwitchProject().asString()
        val widgetSetting1 = DefaultItem(settingTitle1, settingValue1)
        val settingTitle2 = resources.getString(R.string.widget_activeproject)
        val settingValue2 = config.isActiveProject().asString()
        val widgetSetting2 = DefaultItem(settingTitle2, settingValue2)

        widgetSettingsItems = listOf(widgetSetting1, widgetSetting2)
    }
    /**
     * Slots 1 to 4 appear under the titles project2 to project5, so the title number is always one
     * more than the slot number.
     */
    private fun loadProjectsItems() {
        val config = WidgetConfigurations(requireContext())
        config.initialize()
        config.readFromDatabase()
        val project2Title = resources.getString(R.string.widget_project2)
        val project2Value = ProjectIDConverter(requireContext()).convert(config.getProject(1))
        val project2 = DefaultItem(project2Title, project2Value)
        val project3Title = resources.getString(R.string.widget_project3)
        val project3Value = ProjectIDConverter(requireContext()).convert(config.getProject(2))
        val project3 = DefaultItem(project3Title, project3Value)
        val project4Title = resources.getString(R.string.widget_project4)
        val project4Value = ProjectIDConverter(requireContext()).convert(config.getProject(3))
        val project4 = DefaultItem(project4Title, project4Value)
        val project5Title = resources.getString(R.string.widget_project5)
        val project5Value = ProjectIDConverter(requireContext()).convert(config.getProject(4))
        val project5 = DefaultItem(project5Title, project5Value)
        projectsItems = listOf(project2, project3, project4, project5)
    }

    // ----------------------
    // adapter callbacks
    // ----------------------
    override fun onDefault(position: Int, index: Int) {
    }

    override fun onDelete(position: Int) {
    }

    override fun onDefaultAddon(position: Int) {
    }

    /**
     * Rebuilds the lists only; the adapters keep their old lists until updateViews assigns the new
     * ones.
     */
    override fun onDefaultSwitch(position: Int) {
        // switch options
        loadItems()
    }

    /**
     * The slot number is position plus index, both taken from the adapter. For a tap at position 2
     * with index 1, slot 3 is chosen, which loadProjectsItems shows under the project4 title.
     */
    override fun onDefaultInfoClick(position: Int, index: Int) {
        val config = WidgetConfigurations(requireContext())
        config.initialize()
        config.readFromDatabase()
        chooseProjectViewModel._fIndex.value = position + index
        chooseProjectViewModel._fProjectID.value = config.getProject(position + index)
        // Only slot 0 sets this flag to false; every other slot sets it to true.
        chooseProjectViewModel._fInitWithNoProject.value = (position + index) != 0
        val chooseProjectFragment = ChooseProjectFragment()
        showY(chooseProjectFragment)
    }

    override fun onResume() {
        // Refreshes the lists and adapters 2000 ms after resuming. The isVisible check skips the
        // refresh if the fragment is no longer shown by then.
        Handler().postDelayed({
            if (isVisible) {
                loadItems()

                updateViews()
            }
        }, 2000)

        super.onResume()
    }

    override fun purchaseFailed() {
        // Stores the failed purchase state through the base class; the screen itself is not
        // refreshed here.
        setPurchaseFailed(true)
    }

    override fun updatePurchaseViews() {
    }

    /**
     * Pushes the current lists into the adapters and redraws each list in full.
     */
    override fun updateViews() {
        // purchase settings
        purchaseAdapter.items = purchaseItems
        purchaseAdapter.notifyDataSetChanged()

        // project 1
        project1Adapter.items = project1Items
        // The first project row always gets true, whatever the add-on state.
        project1Adapter.set(0,true)
        project1Adapter.notifyDataSetChanged()

        // projects
        projectsAdapter.items = projectsItems
        // The other project rows follow the widget add-on state, read again from
        // AddonConfigurations on every call.
        projectsAdapter.set(1,AddonConfigurations.isWidgetActivatedOrPurchased(requireContext()))
        projectsAdapter.notifyDataSetChanged()

        // settings
        widgetSettingsAdapter.items = widgetSettingsItems
        // The settings switches are enabled under the same add-on condition as the project rows.
        widgetSettingsAdapter.fShouldEnable = AddonConfigurations.isWidgetActivatedOrPurchased(requireContext())
        widgetSettingsAdapter.notifyDataSetChanged()

    }

    private fun updateFromChooseProjectViewModel() {
        // Throws if the flag in the view model is null. When it is true, both _fIndex and
        // _fProjectID must also be non-null.
        if(chooseProjectViewModel._fDataChanged.value!!) {
            val config = WidgetConfigurations(requireContext())
            config.initialize()
            config.readFromDatabase()
            // Reads the stored configuration first, so that only the chosen slot changes before
            // the whole configuration is written back.
            config.setProject(chooseProjectViewModel._fIndex.value!!, chooseProjectViewModel._fProjectID.value!!)
            config.updateDatabase()
            // Refreshes every placed widget so it shows the new project at once.
            WidgetProvider.updateAll(requireContext())

            // Clears the flag so that the next view creation does not apply the same choice again.
            chooseProjectViewModel._fDataChanged.value = false
        } else {
            // With no pending change, the view model's selection state is cleared through reset.
            chooseProjectViewModel.reset()
        }
    }
}
