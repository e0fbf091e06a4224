/*
 * Displays one row per individual work time with its from–to time, weekday, notes and a duration,
 * and lets a swipe delete the row with a snackbar undo. deleteItem removes the entry from the
 * database and from the list, remembering the entry and its index. showUndo offers the snackbar
 * with the adapter itself as the action listener, and onClick then writes the entry back and
 * reinserts it at the remembered index. Taps on a row go to OnItemClickListener with the row's
 * current position.
 */
package com.obdetra.fexlog.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemWorktimesDetailsBinding
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.tools.DurationCalculator
import com.obdetra.fexlog.tools.ResultDayGenerator
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.withoutTime

import java.util.Date

class ResultDetailsWorkTimesAdapter(
    var adapterItems: MutableList<WorkTimeItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ResultDetailsWorkTimesAdapter.ViewHolder>(), View.OnClickListener,
    SwipeToDeleteAdapter {

    /**
     * Holds only the latest deleted entry, so a second delete before undo replaces it and undo
     * restores just that one.
     */
    private lateinit var fRecentlyDeletedItem: WorkTimeItem
    private var fCurrentDate: Date = Date()
    private var fWorkTimeDelegate: WorkTimeModelInterface? = null
    /**
     * Stays -1 until the first deletion; undo reinserts the entry at this index.
     */
    private var fRecentlyDeletedItemPosition: Int = -1

    fun setDelegate(delegate: WorkTimeModelInterface?) {
        this.fWorkTimeDelegate = delegate
    }

    interface OnItemClickListener {
        fun onResultDetailsWorkTime(position: Int)
    }

    inner class ViewHolder(val binding: ItemWorktimesDetailsBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // A row that is being removed or rebound can report NO_POSITION, which is not a valid
            // index into adapterItems.
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onResultDetailsWorkTime(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = adapterItems[position]
        holder.binding.fTextTime.text = ResultDayGenerator(holder.itemView.context).generateFromTo(item)
        holder.binding.fTextDate.text = ResultDayGenerator(holder.itemView.context).generateWeekday(item)
        holder.binding.fTextNotes.text = holder.itemView.context.getString(R.string.resultworktimes_notes)
        // The break field stays hidden in this per-entry list.
        holder.binding.fTextBreak.visibility = View.GONE
        // The divider is shown only when the entry has notes, so empty notes leave no separator.
        holder.binding.DividerFirst.visibility = if(item.fNotes.isNotEmpty()) View.VISIBLE else View.GONE
        holder.binding.fTextNotesValue.text = item.fNotes
        val context = holder.itemView.context
        var duration = WorkTimeHandler(context).getAdditionalDuration(item.fProjectID)
        // a valid item shows its own calculated duration instead of the additional one
        if (item.isValid()) duration = DurationCalculator(item.fProjectID, context).calculate(mutableListOf(item))
        holder.binding.fTextDuration.text = TimeFormatter(context).getTimerStringWithUnits(duration)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorktimesDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // The holder is the click listener of its own root view, so its onClick reads the position
        // at click time rather than at bind time.
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = adapterItems.size

    /**
     * True only when a delegate is set and its current day equals both the entry's start day and
     * the date captured when the adapter was created, all compared without time. A null delegate
     * gives false.
     */
    fun isCurrentDay(workTime: WorkTimeItem): Boolean {
        return fWorkTimeDelegate?.let {
            it.getCurrentDay().withoutTime() == workTime.fStartDate.withoutTime()
                    && fCurrentDate.withoutTime() == it.getCurrentDay().withoutTime()
        } ?: false
    }

    override fun deleteItem(position: Int, context: Context) {
        // save the item for potential UNDO
        // save the index also for UNDO functionality
        // delete the item from database
        fRecentlyDeletedItem = adapterItems[position]
        fRecentlyDeletedItemPosition = position
        SQLHelper(context).deleteWorkTime(fRecentlyDeletedItem.fID)

        // delete the item from the recyclerview
        adapterItems.removeAt(position)
        // Called after removeAt so the RecyclerView animates the removal against the already
        // shortened list.
        notifyItemRemoved(position)

    }

    override fun showUndo(viewHolder: RecyclerView.ViewHolder) {
        // show the snackbar to undo the delete action and handle click Action
        val snackbar =  Snackbar.make(
            viewHolder.itemView,
            viewHolder.itemView.context.getString(R.string.snackbar_deleteworktime),
            Snackbar.LENGTH_LONG
        )
        // Passing this makes the adapter's own onClick run the undo when the action is tapped.
        snackbar.setAction(viewHolder.itemView.context.getString(R.string.snackbar_undo),this)
        snackbar.show()
    }

    /**
     * Needs a prior deleteItem: fRecentlyDeletedItem is lateinit and throws if it was never
     * assigned. The v!! also throws if the view is null.
     */
    override fun onClick(v: View?) {
        // handle undo - push back the saved item to database
        SQLHelper(v!!.context).addWorkTime(fRecentlyDeletedItem)
        // refresh the id
        fRecentlyDeletedItem.fID = SQLHelper(v.context).getWorkTimes().maxOfOrNull { it.fID } ?: fRecentlyDeletedItem.fID

        // The stored index is reused as it is, so the entry returns to the slot it was swiped
        // from.
        adapterItems.add(fRecentlyDeletedItemPosition, fRecentlyDeletedItem)
        notifyItemInserted(fRecentlyDeletedItemPosition)
    }
}
