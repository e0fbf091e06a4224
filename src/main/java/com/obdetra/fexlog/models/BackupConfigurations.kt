/*
 * Holds the automatic-backup setting, which stays false until readFromDatabase finds the stored
 * key set.
 */
package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

class BackupConfigurations(context: Context) : KeyValueConfigurations(context) {
    private var fCreateBackup = false

    override fun initialize() {
        fCreateBackup = false
    }

    override fun readFromDatabase() {
        readKeyValues()
        fCreateBackup = readBool(R.string.configuration_automaticbackup, fCreateBackup)
    }

    fun shouldCreateBackup(): Boolean = fCreateBackup
}
