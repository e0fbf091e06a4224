package com.obdetra.fexlog.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows can be swiped away: the item is deleted first, then the undo snackbar is
 * shown for the swiped row.
 */
interface SwipeToDeleteAdapter {
    fun deleteItem(position: Int, context: Context)
    fun showUndo(viewHolder: RecyclerView.ViewHolder)
}
