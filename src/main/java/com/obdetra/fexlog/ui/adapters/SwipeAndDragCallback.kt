package com.obdetra.fexlog.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The touch helper of the swipe and drag lists: a swipe to the left deletes the row and offers
 * undo; when the adapter is also a DragAndDropAdapter, a long press moves the row up or down.
 * Attach it with ItemTouchHelper(SwipeAndDragCallback(adapter, context)).attachToRecyclerView(list).
 */
class SwipeAndDragCallback(private val fAdapter: SwipeToDeleteAdapter, private val fContext: Context) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (fAdapter is DragAndDropAdapter) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT)
    }

    override fun isLongPressDragEnabled(): Boolean = fAdapter is DragAndDropAdapter

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = fAdapter as? DragAndDropAdapter ?: return false
        adapter.reorder(viewHolder.adapterPosition, target.adapterPosition, fContext)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        fAdapter.deleteItem(position, fContext)
        fAdapter.showUndo(viewHolder)
    }

}
