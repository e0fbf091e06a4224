/*
 * Lists the backups in the app's backups folder and restores one after the user confirms.
 * onCreateView keeps the files in fBackupFiles and builds the rows from them in the same order, so
 * a tapped position maps straight to a file. Each row shows the file's modification time, with
 * date, time and year, and its size. The companion functions supply the sorted file list and make
 * at most one automatic backup per day.
 */
package com.obdetra.fexlog.ui.numbers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.DatabaseBackup
import com.obdetra.fexlog.databinding.FragmentBackupsBinding
import com.obdetra.fexlog.models.BackupConfigurations
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.ui.adapters.DefaultInfoAdapter
import com.obdetra.fexlog.ui.adapters.DefaultItem
import java.io.File

/**
 * The backups made on this device, newest first; a tap restores one after a confirmation.
 */
class BackupsFragment : FragmentBase(), DefaultInfoAdapter.OnItemClickListener {

    private var _binding: FragmentBackupsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    /**
     * Kept in the same order as the rows; onDefaultInfoClick indexes it by position.
     */
    private lateinit var fBackupFiles: List<File>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBackupsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Read once per view, so a backup made while the screen is open appears only after the
        // view is rebuilt.
        fBackupFiles = getBackupFiles(requireContext())
        val items = fBackupFiles.map { file ->
            DefaultItem(
                DateUtils.formatDateTime(requireContext(), file.lastModified(),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR),
                Formatter.formatShortFileSize(requireContext(), file.length())
            )
        }
        binding.listBackups.adapter = DefaultInfoAdapter(items, this)
        binding.listBackups.layoutManager = LinearLayoutManager(root.context)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.configuration_restoreautobackup))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDefaultInfoClick(position: Int, index: Int) {
        // Only the row position matters; index is not used.
        val backupFile = fBackupFiles[position]
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(R.string.configuration_restorebackuptitle)
        alertDialog.setMessage(R.string.configuration_restorebackupdescription)
        // The restore runs only from the positive button; the negative button just closes the
        // dialog.
        alertDialog.setPositiveButton(R.string.configuration_restorebackupok) { _, _ ->
            DatabaseBackup(requireContext()).restoreBackup(Uri.fromFile(backupFile))
        }
        alertDialog.setNegativeButton(R.string.configuration_restorebackupcancel) { _, _ -> }
        alertDialog.show()
    }

    companion object {

        /**
         * The backup files of DatabaseBackup's folder, newest first.
         */
        fun getBackupFiles(context: Context): List<File> {
            // If the folder does not exist, listFiles returns null, which becomes an empty list.
            val folder = File(context.filesDir, "backups")
            // Sorts by file name in descending order, not by lastModified. Callers treat the first
            // entry as the latest backup.
            return (folder.listFiles() ?: arrayOf()).filter { it.isFile }.sortedByDescending { it.name }
        }

        /**
         * With the automatic backup switched on, makes one backup a day, the first time the app
         * starts that day.
         */
        fun createAutomaticBackup(context: Context) {
            val backupConfigurations = BackupConfigurations(context)
            backupConfigurations.initialize()
            backupConfigurations.readFromDatabase()
            // shouldCreateBackup works on the settings read just above, so initialize and
            // readFromDatabase must come first.
            if (!backupConfigurations.shouldCreateBackup()) return
            val lastBackup = getBackupFiles(context).firstOrNull()
            // Relies on the order from getBackupFiles: only the first file's date is checked, so
            // one backup from today stops a second one.
            if (lastBackup != null && DateUtils.isToday(lastBackup.lastModified())) return
            // createBackupFile provides the target file, and copyDatabaseTo fills it; each step
            // uses its own DatabaseBackup instance.
            val backupFile = DatabaseBackup(context).createBackupFile()
            DatabaseBackup(context).copyDatabaseTo(backupFile)
        }
    }
}
