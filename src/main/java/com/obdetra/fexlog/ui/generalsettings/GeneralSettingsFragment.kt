/*
 * Builds the general settings screen out of six RecyclerView lists, each filled from a read-only
 * item list that a load method builds from stored configuration or fixed strings. onCreateView
 * first applies any week-start choice left in the activity-scoped ChooseWeekStartViewModel, then
 * loads the items and attaches one adapter per section, so the values shown are those in the
 * database when the view is created. Clicks come back through the four adapter listener interfaces
 * and are dispatched by row position to a biometric check, the week-start picker, backup creation
 * and restore, and confirmation dialogs for resetting settings or deleting data. Restoring passes
 * through a permission check, the system document picker and onActivityResult before the chosen
 * URI reaches DatabaseBackup.
 */
package com.obdetra.fexlog.ui.generalsettings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseBackup
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.FragmentGeneralsettingsBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.BackupConfigurations
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.DecimalHoursConfigurations
import com.obdetra.fexlog.models.GeneralConfigurations
import com.obdetra.fexlog.models.WeekStartConfigurations
import com.obdetra.fexlog.models.WeeksModel
import com.obdetra.fexlog.tools.BiometricLogin
import com.obdetra.fexlog.tools.BiometricUtil
import com.obdetra.fexlog.tools.asString
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import com.obdetra.fexlog.ui.adapters.DefaultItemAdapter
import com.obdetra.fexlog.ui.adapters.DefaultSwitchAdapter
import com.obdetra.fexlog.ui.adapters.DeleteItemAdapter
import com.obdetra.fexlog.ui.chooseweekstart.ChooseWeekStartFragment
import com.obdetra.fexlog.ui.chooseweekstart.ChooseWeekStartViewModel
import com.obdetra.fexlog.ui.numbers.BackupsFragment

class GeneralSettingsFragment : FragmentBase(), DefaultSwitchAdapter.OnItemClickListener,
    DefaultInfoAdapter.OnItemClickListener, DefaultItemAdapter.OnItemClickListener,
    DeleteItemAdapter.OnItemClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter's !!
     * throws if it is read outside that window.
     */
    private var _binding: FragmentGeneralsettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so ChooseWeekStartFragment sees the same instance and can hand the
     * chosen day back after this fragment's view is rebuilt.
     */
    private val chooseWeekStartModel: ChooseWeekStartViewModel by activityViewModels()

    /**
     * Each list is assigned by its load method in loadItems, which must run before the matching
     * adapter is constructed, or the lateinit access throws.
     */
    private lateinit var generalItems: List<DefaultItem>
    private lateinit var decimalItems: List<DefaultItem>
    private lateinit var backupItems: List<DefaultItem>
    private lateinit var weekStartItems: List<DefaultItem>
    private lateinit var backupsItems: List<DefaultItem>
    private lateinit var restoreItems: List<DefaultItem>

    private lateinit var generalAdapter: DefaultSwitchAdapter
    private lateinit var decimalAdapter: DefaultSwitchAdapter
    private lateinit var backupAdapter: DefaultSwitchAdapter
    private lateinit var weekStartAdapter: DefaultInfoAdapter
    private lateinit var backupsAdapter: DefaultItemAdapter
    private lateinit var restoreAdapter: DeleteItemAdapter

    /**
     * Keeps the bottom navigation bar shown while this screen is open.
     */
    override var bottomNavigationViewVisibility = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentGeneralsettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before loadItems, so that a day just picked is written to the database before
        // loadWeekStartItems reads it back for display.
        updateFromChooseWeekStartViewModel()
        loadItems()

        // True only when biometric hardware is present and the device runs API 28 (P) or newer; a
        // device with a sensor on API 27 gets false, so the face ID switch and its info text are
        // disabled.
        val biometricAvailable = BiometricUtil.isHardwareAvailable(requireContext())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        generalAdapter = DefaultSwitchAdapter(generalItems, this)
        generalAdapter.fShouldEnable = biometricAvailable
        binding.listGeneral.adapter = generalAdapter
        binding.listGeneral.layoutManager = LinearLayoutManager(root.context)
        binding.listGeneral.isNestedScrollingEnabled = false
        generalAdapter.notifyDataSetChanged()

        weekStartAdapter = DefaultInfoAdapter(weekStartItems, this)
        weekStartAdapter.set(1)
        binding.listStartofweek.adapter = weekStartAdapter
        binding.listStartofweek.layoutManager = LinearLayoutManager(root.context)
        binding.listStartofweek.isNestedScrollingEnabled = false
        weekStartAdapter.notifyDataSetChanged()

        decimalAdapter = DefaultSwitchAdapter(decimalItems, this)
        decimalAdapter.set(2)
        binding.listDecimalhours.adapter = decimalAdapter
        binding.listDecimalhours.layoutManager = LinearLayoutManager(root.context)
        binding.listDecimalhours.isNestedScrollingEnabled = false
        decimalAdapter.notifyDataSetChanged()

        backupAdapter = DefaultSwitchAdapter(backupItems, this)
        backupAdapter.set(3)
        binding.listBackups.adapter = backupAdapter
        binding.listBackups.layoutManager = LinearLayoutManager(root.context)
        binding.listBackups.isNestedScrollingEnabled = false
        backupAdapter.notifyDataSetChanged()

        // Rows here map to onDefault by position in the order loadBackupsItems builds them: 0
        // create, 1 restore, 2 auto backups.
        backupsAdapter = DefaultItemAdapter(backupsItems, this)
        binding.listCreatebackups.adapter = backupsAdapter
        binding.listCreatebackups.layoutManager = LinearLayoutManager(root.context)
        binding.listCreatebackups.isNestedScrollingEnabled = false
        backupsAdapter.notifyDataSetChanged()

        // Rows here map to onDelete by position: 0 resets settings, 1 deletes all data.
        restoreAdapter = DeleteItemAdapter(restoreItems, this)
        binding.listResetapp.adapter = restoreAdapter
        binding.listResetapp.layoutManager = LinearLayoutManager(root.context)
        binding.listResetapp.isNestedScrollingEnabled = false
        restoreAdapter.notifyDataSetChanged()

        binding.fTextGeneralInfo.text = resources.getString(R.string.configuration_faceidinfo)
        binding.fTextGeneralInfo.isEnabled = biometricAvailable

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.title_generalsettings)
        actionBarWithBackButton(title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each load method replaces its list, so calling this again rebuilds every section from fresh
     * database reads.
     */
    private fun loadItems() {

        loadGeneralItems()
        loadDecimalHoursItems()
        loadBackupItems()
        loadWeekStartItems()
        loadBackupsItems()
        loadRestoreItems()
    }

    private fun loadGeneralItems() {
        val generalConfigurations = GeneralConfigurations(requireContext())
        generalConfigurations.initialize()
        generalConfigurations.readFromDatabase()

        val generalTitle1 = resources.getString(R.string.configuration_faceid)
        // The stored boolean is turned into the item's text form with asString, the form the
        // switch adapter receives.
        val generalValue1 = generalConfigurations.isFaceIDActivated.asString()

        val generalItemArray = arrayOf(DefaultItem(generalTitle1, generalValue1))
        generalItems = generalItemArray.toList()
    }

    private fun loadDecimalHoursItems() {
        val decimalHoursConfigurations = DecimalHoursConfigurations(requireContext())
        decimalHoursConfigurations.initialize()
        decimalHoursConfigurations.readFromDatabase()

        val decimalHoursTitle1 = resources.getString(R.string.configuration_decimalhours)
        val decimalHoursValue1 = decimalHoursConfigurations.useDecimalHours().asString()

        val decimalHoursItemArray = arrayOf(DefaultItem(decimalHoursTitle1, decimalHoursValue1))
        decimalItems = decimalHoursItemArray.toList()
    }

    private fun loadBackupItems() {
        val backupConfigurations = BackupConfigurations(requireContext())
        backupConfigurations.initialize()
        backupConfigurations.readFromDatabase()

        val backupTitle = resources.getString(R.string.configuration_automaticbackup)
        val backupValue = backupConfigurations.shouldCreateBackup().asString()

        val backupItemArray = arrayOf(DefaultItem(backupTitle, backupValue))
        backupItems = backupItemArray.toList()
    }

    private fun loadWeekStartItems() {
        val weekStartConfigurations = WeekStartConfigurations(requireContext())
        weekStartConfigurations.initialize()
        weekStartConfigurations.readFromDatabase()

        val weekStartTitle = resources.getString(R.string.configuration_startofweek)
        // The stored day index is turned into display text by WeeksModel rather than shown as a
        // number.
        val weekStartValue = WeeksModel(requireContext()).get(weekStartConfigurations.weekDay)

        val weekStartItemArray = arrayOf(DefaultItem(weekStartTitle, weekStartValue))
        weekStartItems = weekStartItemArray.toList()
    }

    /**
     * Title and value are the same string for each row, since these rows are actions rather than
     * settings with a value.
     */
    private fun loadBackupsItems() {

        val createBackupTitle = resources.getString(R.string.configuration_createbackup)
        val createBackupValue = resources.getString(R.string.configuration_createbackup)
        val restoreBackupTitle = resources.getString(R.string.configuration_restorebackup)
        val restoreBackupValue = resources.getString(R.string.configuration_restorebackup)
        val saveAutoBackupTitle = resources.getString(R.string.configuration_restoreautobackup)
        val saveAutoBackupValue = resources.getString(R.string.configuration_restoreautobackup)

        val backupsItemArray = arrayOf(
            DefaultItem(createBackupTitle, createBackupValue),
            DefaultItem(restoreBackupTitle, restoreBackupValue),
            DefaultItem(saveAutoBackupTitle, saveAutoBackupValue),
        )

        backupsItems = backupsItemArray.toList()
    }

    private fun loadRestoreItems() {

        val resetSettingsTitle = resources.getString(R.string.configuration_resetsettings)
        val resetSettingsValue = resources.getString(R.string.configuration_resetsettings)
        val resetDatabaseTitle = resources.getString(R.string.configuration_resetdatabase)
        val resetDatabaseValue = resources.getString(R.string.configuration_resetdatabase)

        val restoreItemArray = arrayOf(
            DefaultItem(resetSettingsTitle, resetSettingsValue),
            DefaultItem(resetDatabaseTitle, resetDatabaseValue),
        )

        restoreItems = restoreItemArray.toList()
    }

    /**
     * Only position 0 is handled. It rereads the face ID flag from the database instead of using
     * the row's value and starts a biometric check only when the stored flag is true; a false flag
     * does nothing here.
     */
    override fun onDefaultSwitch(position: Int) {
        when (position) {
            0 -> {
                val generalConfigurations = GeneralConfigurations(requireContext())
                generalConfigurations.initialize()
                generalConfigurations.readFromDatabase()
                val isFaceIDActivated = generalConfigurations.isFaceIDActivated
                if (isFaceIDActivated) {
                    BiometricLogin(this).canAuthenticate()
                }
            }
        }
    }

    /**
     * Seeds the shared model with the day currently stored, so the picker opens on the saved
     * choice; position and index are not used because the section has one row.
     */
    override fun onDefaultInfoClick(position: Int, index: Int) {
        //Set the shared Data for ChooseWeekStartView
        chooseWeekStartModel._fDayIndex.value = WeekStartConfigurations.getWeekDay(requireContext())

        //Show ChooseWeekStartView
        showY(ChooseWeekStartFragment())
    }

    /**
     * Requires _fDataChanged to hold a value, since the !! throws on null. When the picker marked
     * a change, the chosen index is saved as text under the start-of-week key (index 1 is stored
     * as "1") and the flag is cleared so a later view rebuild does not save it again; otherwise
     * the model is reset.
     */
    private fun updateFromChooseWeekStartViewModel() {
        if (chooseWeekStartModel._fDataChanged.value!!) {
            SQLHelper(requireContext()).updateKeyValue(
                Configuration(
                    resources.getString(R.string.configuration_startofweek),
                    value = chooseWeekStartModel._fDayIndex.value!!.toString()
                )
            )
            chooseWeekStartModel._fDataChanged.value = false
        } else {
            chooseWeekStartModel.reset()
        }
    }

    /**
     * The index argument is ignored; only the row position picks the action, and positions beyond
     * 2 do nothing.
     */
    override fun onDefault(position: Int, index: Int) {
        when (position) {
            0 -> {
                createBackup()
            }
            1 -> {
                restoreBackupAlert()
            }
            2 -> {
                show(BackupsFragment())
            }
        }
    }

    /**
     * Both actions go through a confirmation dialog before any data is removed.
     */
    override fun onDelete(position: Int) {
        when (position) {
            0 -> {
                resetSettingsAlert()
            }
            1 -> {
                deleteAllDataAlert()
            }
        }
    }

    /**
     * The addon configuration is read before the key-value table is cleared and written back
     * afterwards, so addon settings survive the reset; reading it after the delete would lose
     * them. All other stored settings are removed.
     */
    private fun resetSettings() {
        val addonConfigurations = AddonConfigurations(requireContext())
        addonConfigurations.initialize()
        addonConfigurations.readFromDatabase()

        val sqlHelper = SQLHelper(requireContext())
        sqlHelper.deleteFromKeyValues()
        addonConfigurations.updateDatabase()
    }

    /**
     * Clears the key-value, project, project property and work time tables in that order, each
     * through its own SQLHelper instance.
     */
    private fun deleteAllData() {
        SQLHelper(requireContext()).deleteFromKeyValues()
        SQLHelper(requireContext()).deleteFromProjects()
        SQLHelper(requireContext()).deleteFromProjectProperties()
        SQLHelper(requireContext()).deleteFromWorkTime()
    }

    /**
     * The positive button runs deleteAllData; the negative button only closes the dialog.
     */
    private fun deleteAllDataAlert() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(R.string.configuration_resetdatabasetitle)
        alertDialog.setMessage(R.string.configuration_resetdatabasedescription)

        alertDialog.setPositiveButton(R.string.configuration_resetdatabaseok) { _, _ -> deleteAllData() }
        alertDialog.setNegativeButton(R.string.configuration_resetdatabasecancel) { _, _ -> }

        alertDialog.show()
    }

    /**
     * Copies the database into a new backup file and, only if that file exists afterwards, offers
     * it to other apps through a send intent.
     */
    private fun createBackup() {
        val backupFile = DatabaseBackup(requireContext()).createBackupFile()
        DatabaseBackup(requireContext()).copyDatabaseTo(backupFile)

        if (backupFile.exists()) {
            val provider = "com.example.flexlog.fileprovider"
            // The file is shared as a content URI from the FileProvider, so receiving apps read it
            // through that provider rather than by a file path.
            val backupFileUri = FileProvider.getUriForFile(requireContext(), provider, backupFile)

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The wildcard MIME type lets the chooser offer any app that accepts a stream.
            emailIntent.type = "*/*"
            emailIntent.putExtra(Intent.EXTRA_STREAM, backupFileUri)
            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(emailIntent)

        }
    }

    /**
     * The positive button runs resetSettings; the negative button only closes the dialog.
     */
    private fun resetSettingsAlert() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(R.string.configuration_resetsettingstitle)
        alertDialog.setMessage(R.string.configuration_resetsettingsdescription)

        alertDialog.setPositiveButton(R.string.configuration_resetsettingsok) { _, _ -> resetSettings() }
        alertDialog.setNegativeButton(R.string.configuration_resetsettingscancel) { _, _ -> }

        alertDialog.show()
    }

    /**
     * Confirming leads to chooseFile, which either asks for storage permission or opens the
     * document picker.
     */
    private fun restoreBackupAlert() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(R.string.configuration_restorebackuptitle)
        alertDialog.setMessage(R.string.configuration_restorebackupdescription)

        alertDialog.setPositiveButton(R.string.configuration_restorebackupok) { _, _ -> chooseFile() }
        alertDialog.setNegativeButton(R.string.configuration_restorebackupcancel) { _, _ -> }

        alertDialog.show()
    }

    /**
     * Request code matched in onActivityResult to recognise the result of the restore file picker.
     */
    val RESTORE_DATABASE_CODE = 111

    /**
     * Only the write permission is checked, but both read and write are requested with code 1.
     * When the request is made, the picker is not opened in this call, so the user has to start
     * the restore again.
     */
    private fun chooseFile() {
        val permission = ActivityCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //ask for permission
            ActivityCompat.requestPermissions(requireActivity(), permissions, 1)
        } else {
            //permissions granted
            openFileAction()
        }
    }

    /**
     * CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, and the
     * wildcard type allows any file type to be chosen.
     */
    private fun openFileAction() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        startActivityForResult(intent, RESTORE_DATABASE_CODE)
    }

    /**
     * Only the restore request code is handled; a cancelled picker or a result without a URI
     * leaves the database unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RESTORE_DATABASE_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    var uri = data?.data
                    uri?.let {
                        // The URI returned by the picker is passed straight to restoreBackup,
                        // which reads the chosen backup from it.
                        DatabaseBackup(requireContext()).restoreBackup(it)
                    }
                }
            }
        }
    }
}
