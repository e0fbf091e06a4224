package com.obdetra.fexlog.ui.addworktime

import android.content.Context
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.purchase.kProjectsProductID
import com.obdetra.fexlog.tools.endOfMonth
import com.obdetra.fexlog.tools.getDateAsStringLocal
import com.obdetra.fexlog.tools.startOfMonth

/**
 * Stores what the add-work-time screen edits: a work time without an ID is added, one with an ID
 * is updated. Without the unlimited entries add-on a new entry is refused once the free entries
 * of its month are used up, as a login is (WorkTimeHandler.start).
 */
class AddWorkTimeDelegate {

    fun isNew(workTimeItem: WorkTimeItem): Boolean = workTimeItem.fID == 0

    fun hasLimitReached(workTimeItem: WorkTimeItem, context: Context): Boolean {
        if (!isNew(workTimeItem) || AddonConfigurations.isActivatedOrPurchased(context, kProjectsProductID)) return false
        val startDay = workTimeItem.fStartDate.startOfMonth().getDateAsStringLocal()
        val endDay = workTimeItem.fStartDate.endOfMonth().getDateAsStringLocal()
        return SQLHelper(context).hasWorkTimeLimitReached(startDay, endDay)
    }

    fun save(workTimeItem: WorkTimeItem, context: Context) {
        if (isNew(workTimeItem))
            SQLHelper(context).addWorkTime(workTimeItem)
        else
            SQLHelper(context).updateWorkTime(workTimeItem)
    }

    fun delete(workTimeItem: WorkTimeItem, context: Context) {
        SQLHelper(context).deleteWorkTime(workTimeItem.fID)
    }
}
