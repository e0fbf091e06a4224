package com.obdetra.fexlog.ui.addworktime

import com.obdetra.fexlog.models.WorkTimeItem

/**
 * Told about a work time that the add-work-time screen saved.
 */
interface WorkTimeCallback {
    fun update(workTimeItem: WorkTimeItem)
}
