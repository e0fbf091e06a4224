package com.obdetra.fexlog.database

import android.content.Context
import android.net.Uri
import com.obdetra.fexlog.models.AddonConfigurations
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Copies the database file out to a backup file and a chosen backup back over it. Backups lie in
 * the app's files folder under "backups" (the folder the FileProvider shares).
 */
class DatabaseBackup(private val fContext: Context) {

    private val databaseName = "FlexTime.sqlite"

    /**
     * An empty file named after the current time, e.g. backups/FlexTime-20240131-174500.sqlite.
     */
    fun createBackupFile(): File {
        val folder = File(fContext.filesDir, "backups")
        folder.mkdirs()
        val time = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val file = File(folder, "FlexTime-$time.sqlite")
        file.createNewFile()
        return file
    }

    /**
     * The database is closed first, so everything written so far is in its file.
     */
    fun copyDatabaseTo(backupFile: File) {
        val handler = DatabaseHandler.getInstance(fContext)
        handler.close()
        handler.copy(fContext.getDatabasePath(databaseName), backupFile)
    }

    /**
     * Replaces the database file by the backup's content; the next query opens the restored data.
     * The add-on flags are kept as they are, so a backup cannot unlock an add-on.
     */
    fun restoreBackup(uri: Uri) {
        val addonConfigurations = AddonConfigurations(fContext).apply { initialize(); readFromDatabase() }
        val handler = DatabaseHandler.getInstance(fContext)
        handler.close()
        val databaseFile = fContext.getDatabasePath(databaseName)
        fContext.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(databaseFile).use { output -> input.copyTo(output) }
        }
        File(databaseFile.path + "-wal").delete()
        File(databaseFile.path + "-shm").delete()
        File(databaseFile.path + "-journal").delete()
        addonConfigurations.updateDatabase()
    }
}
