/*
 * Shows one card per project with its entry count, worked duration, leave days and overtime, and
 * lets the user swipe a project away and undo that. Each bind reads the project's work times from
 * the start of the year to today and derives an overtime start date from them. It then passes that
 * date and a summed duration to the circle handlers and the overtime calculator. Deletion removes
 * the project from the database and the list at once. The adapter keeps the last deleted item and
 * its position so the Snackbar action, which is the adapter itself, can put it back.
 */
package com.obdetra.fexlog.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemNumbersBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.OvertimeDates
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.tools.DurationCircleHandler
import com.obdetra.fexlog.tools.LeaveDaysCircleHandler
import com.obdetra.fexlog.tools.OvertimeCalculator
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.startOfYear
import com.obdetra.fexlog.tools.toLocalString

import java.util.Date

/**
 * Acts as both the list adapter and the click listener for the undo action; taps on a row go
 * instead to that row's ViewHolder, which forwards the position to listener.
 */
class NumbersAdapter(var items: MutableList<ProjectItem>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<NumbersAdapter.ViewHolder>(), View.OnClickListener, SwipeToDeleteAdapter {

    /**
     * Only the latest deletion is remembered: a second delete overwrites both fields, so undo
     * restores just that one. Because the item is lateinit, deleteItem must have set it before
     * onClick reads it.
     */
    private lateinit var fRecentlyDeletedItem: ProjectItem
    private var fRecentlyDeletedItemPosition: Int = -1
    /**
     * Opens a fresh SQLHelper for each query and recomputes every figure from the database, so a
     * row shows the stored data as of its last bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = items[position]
        val entriesCount = SQLHelper(holder.itemView.context).getFilteredWorkTimesCount(currentItem.fID)

        val currentDate = Date()
        val startDate = currentDate.startOfYear()
        val startDateString = startDate.toLocalString()
        val endDateString = currentDate.toLocalString()

        val projectID = items[position].fID

        // Project properties as of today; their fOvertime is added to the total duration below.
        val addon = SQLHelper(holder.itemView.context).getProjectProperty(projectID, currentDate)

        val entries = SQLHelper(holder.itemView.context).getFilteredWorkTimes(startDateString, endDateString, projectID)
        val workTimes = WorkTimeItems(entries)
        // Overtime is counted from a date derived from this year's entries rather than from the
        // year start itself, and both the summed duration and the duration ring use that date.
        val overtimeStartDate = OvertimeDates.getStartDate(currentDate, workTimes)
        val overtimeStartDateString = overtimeStartDate.toLocalString()
        // Total = stored duration from the overtime start date to today + extra duration from
        // WorkTimeHandler + the property's fOvertime; for example 100 + 20 + (-10) gives 110, in
        // whatever unit these calls share.
        val totalDuration = SQLHelper(holder.itemView.context).getDuration(overtimeStartDateString, endDateString, projectID)
                .plus(WorkTimeHandler(holder.itemView.context).getAdditionalDuration(projectID)).plus(addon.fOvertime)
        // Overtime is computed from this same total, so the overtime text and the duration ring
        // agree.
        val overtime = getOvertime(workTimes, currentDate, position, totalDuration, holder.itemView)
        val overalOvertime = getOverallOvertime(holder.itemView, overtime)

        holder.binding.fTextEntries.text =
            "$entriesCount ${holder.itemView.context.getString(R.string.projects_entries)}"
        holder.binding.fTextProjectName.text = currentItem.fName
        holder.binding.fTextProjectDetails.text = currentItem.fDetails

        holder.binding.fTextDurationLabel.text = holder.itemView.context.getString(R.string.numbers_duration)
        holder.binding.fTextDuration.text = DurationCircleHandler(items[position], holder.itemView.context).getDurationString(totalDuration, overtimeStartDate)

        holder.binding.fTextOffDaysLabel.text = holder.itemView.context.getString(R.string.numbers_holidays)
        holder.binding.fTextOffDays.text = LeaveDaysCircleHandler(items[position], holder.itemView.context).getLeaveDaysString(workTimes, currentDate)

        holder.binding.fTextOvertime.text = overalOvertime
        // The color is set before the gate below, so it follows the sign of overtime even when the
        // not-activated message is shown instead.
        setOverTimeTextColor(overtime, holder.binding)
        // Without the time-management add-on activated or purchased, the overtime value is
        // replaced by a not-activated message.
        if (AddonConfigurations.isTimeManagementActivatedOrPurchased(holder.itemView.context)){
            holder.binding.fTextOvertime.text = overalOvertime
        } else {
            holder.binding.fTextOvertime.text = holder.itemView.context.getString(R.string.resultworktimes_notactivated)
        }

        // Tinted ring on a 0 to 100 scale, starting at 240 degrees like its grey track so both
        // arcs begin at the same point.
        holder.binding.progressDuration.progress = DurationCircleHandler(items[position], holder.itemView.context).getDurationValue(totalDuration, overtimeStartDate).toFloat()
        holder.binding.progressDuration.progressMax = 100F
        holder.binding.progressDuration.progressBarWidth = 6f
        holder.binding.progressDuration.roundBorder = true
        holder.binding.progressDuration.startAngle = 240f
        holder.binding.progressDuration.progressBarColor = holder.binding.progressDuration.resources.getColor(R.color.tint)
        holder.binding.progressDuration.backgroundProgressBarColor = Color.TRANSPARENT
        holder.binding.progressDuration.backgroundProgressBarWidth = 8f
        // Grey track drawn to a fixed value behind the tinted ring; it does not depend on the
        // data.
        holder.binding.progressDurationBackground.progress = 66.5F
        holder.binding.progressDurationBackground.progressMax = 100F
        holder.binding.progressDurationBackground.progressBarWidth = 8f
        holder.binding.progressDurationBackground.roundBorder = true
        holder.binding.progressDurationBackground.startAngle = 240f
        holder.binding.progressDurationBackground.progressBarColor = Color.LTGRAY
        holder.binding.progressDurationBackground.backgroundProgressBarColor = Color.TRANSPARENT
        holder.binding.progressDurationBackground.backgroundProgressBarWidth = 8f

        holder.binding.progressOffDays.progress = LeaveDaysCircleHandler(items[position], holder.itemView.context).getLeaveDaysProgressValue(workTimes, currentDate).toFloat()
        holder.binding.progressOffDays.progressMax = 100F
        holder.binding.progressOffDays.progressBarWidth = 6f
        holder.binding.progressOffDays.roundBorder = true
        holder.binding.progressOffDays.startAngle = 240f
        holder.binding.progressOffDays.progressBarColor = holder.binding.progressOffDays.resources.getColor(R.color.tint)
        holder.binding.progressOffDays.backgroundProgressBarColor = Color.TRANSPARENT
        holder.binding.progressOffDays.backgroundProgressBarWidth = 8f
        holder.binding.progressOffDaysBackground.progress = 66.5F
        holder.binding.progressOffDaysBackground.progressMax = 100F
        holder.binding.progressOffDaysBackground.progressBarWidth = 8f
        holder.binding.progressOffDaysBackground.roundBorder = true
        holder.binding.progressOffDaysBackground.startAngle = 240f
        holder.binding.progressOffDaysBackground.progressBarColor = Color.LTGRAY
        holder.binding.progressOffDaysBackground.backgroundProgressBarColor = Color.TRANSPARENT
        holder.binding.progressOffDaysBackground.backgroundProgressBarWidth = 8f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNumbersBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        val viewHolder = ViewHolder(binding)
        viewHolder.itemView.setOnClickListener(viewHolder)
        return viewHolder

    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: ItemNumbersBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out,
            // so such taps are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(adapterPosition)
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Computes the same three-part total duration as onBindViewHolder for the project at position,
     * without touching any row views.
     */
    fun getDuration(position: Int, itemView: View) : Int {
        val projectID = items[position].fID
        val currentDate = Date()
        val startDate = currentDate.startOfYear()
        val startDateString = startDate.toLocalString()
        val endDateString = currentDate.toLocalString()

        val addon = SQLHelper(itemView.context).getProjectProperty(projectID, currentDate)

        val entries = SQLHelper(itemView.context).getFilteredWorkTimes(startDateString, endDateString, projectID)
        val workTimes = WorkTimeItems(entries)
        val overtimeStartDate = OvertimeDates.getStartDate(currentDate, workTimes)
        val overtimeStartDateString = overtimeStartDate.toLocalString()
        return (SQLHelper(itemView.context).getDuration(overtimeStartDateString, endDateString, projectID)
            .plus(WorkTimeHandler(itemView.context).getAdditionalDuration(projectID)).plus(addon.fOvertime))
    }

    private fun getOverallOvertime(itemView: View, overtime: Int): String {
        var overalOvertime: String = itemView.context.resources.getString(R.string.resultworktimes_notactivated)
        AddonConfigurations.isTimeManagementActivatedOrPurchased(itemView.context)
        overalOvertime = TimeFormatter(itemView.context).getOvertimeStringWithUnits(overtime)
        return overalOvertime
    }

    /**
     * The default color is copied from fTextEntries first, so a recycled row that was green or red
     * returns to normal when overtime is exactly zero; positive values turn green and negative
     * values red.
     */
    private fun setOverTimeTextColor(overtime: Int, binding: ItemNumbersBinding){
        binding.fTextOvertime.setTextColor(binding.fTextEntries.textColors)
        if (overtime > 0) {
            binding.fTextOvertime.setTextColor(binding.bottomView.context.getColor(android.R.color.holo_green_dark))
        } else if (overtime < 0) {
            binding.fTextOvertime.setTextColor(binding.bottomView.context.getColor(android.R.color.holo_red_dark))
        }
    }

    /**
     * Returns 0 when there are no entries this year. Otherwise it asks the calculator for
     * overtime, and if that result is 0 it uses whatever calculateTargetTimeFor returns for the
     * same range and duration.
     */
    private fun getOvertime(workTimes: WorkTimeItems, currentDate: Date, position: Int, duration : Int, itemView: View) : Int{
        val overtimeStartDate = OvertimeDates.getStartDate(currentDate, workTimes)
        val overtimeCalculator = OvertimeCalculator(items[position])
        var overtime = 0

        if (!workTimes.isEmpty()){
            overtime = overtimeCalculator.calculateOvertimeFor(overtimeStartDate, currentDate, duration, itemView.context)
            if (overtime == 0){
                overtime = overtimeCalculator.calculateTargetTimeFor(overtimeStartDate, currentDate, duration, itemView.context)
            }
        }

        return overtime
    }

    /**
     * Deletes from the database before removing the item from the list, then has WorkTimeModel
     * update the active project so that choice is re-evaluated after the removal.
     */
    override fun deleteItem(position: Int, context: Context) {
        fRecentlyDeletedItem = items[position]
        fRecentlyDeletedItemPosition = position
        val db = SQLHelper(context)
        db.deleteProject(fRecentlyDeletedItem.fID)

        items.removeAt(position)
        notifyItemRemoved(position)
        WorkTimeModel(context).updateActiveProject()
    }

    /**
     * The undo action's listener is the adapter itself, so pressing it runs onClick below with the
     * item saved by deleteItem.
     */
    override fun showUndo(viewHolder: RecyclerView.ViewHolder) {
        val snackbar = Snackbar.make(
            viewHolder.itemView, viewHolder.itemView.context.getString(R.string.snackbar_deleteproject),
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(viewHolder.itemView.context.getString(R.string.snackbar_undo), this)
        snackbar.show()
    }

    // Undo action: re-adds the recently deleted project and restores its ID
    override fun onClick(v: View?) {
        val db = SQLHelper(v!!.context)
        db.addProject(fRecentlyDeletedItem)
        // Relies on the newly added project being last in getProjectItems, because its fresh ID is
        // read from there and then changed back to the deleted item's ID.
        val newProjectID = SQLHelper(v.context).getProjectItems().last().fID
        SQLHelper(v.context).updateProjectID(newProjectID, fRecentlyDeletedItem.fID)
        // The restored project becomes the active one, whether or not it was active before
        // deletion.
        WorkTimeModel(v.context).setActiveProject(fRecentlyDeletedItem.fID)
        items.add(fRecentlyDeletedItemPosition, fRecentlyDeletedItem)
        // Reinserts at the remembered position so the row reappears where it was swiped away.
        notifyItemInserted(fRecentlyDeletedItemPosition)
    }

}
