/*
 * Shows one row per group of work times, summarising the group's from–to span and combined notes,
 * the weekday of its first entry and a total duration. Optionally the row also shows a colour
 * against the project's target hours and a break total. The duration adds the project's additional
 * duration only when the first entry falls on the delegate's current day, which must also be the
 * date the adapter was created. fDuration carries that value from onBindViewHolder into
 * calculateAdditionalDuration. Colouring and breaks appear only when time management is active or
 * purchased and the matching setting is on.
 */
package com.obdetra.fexlog.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemWorktimesBinding
import com.obdetra.fexlog.models.AddonConfigurations
import com.obdetra.fexlog.models.BreakCalculator
import com.obdetra.fexlog.models.WorkTimeItem
import com.obdetra.fexlog.models.WorkTimeItems
import com.obdetra.fexlog.models.WorkTimeModelInterface
import com.obdetra.fexlog.models.WorkTimeSettingsConfigurations
import com.obdetra.fexlog.tools.DurationCalculator
import com.obdetra.fexlog.tools.ResultDayGenerator
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.tools.withoutTime

import java.util.Date

class ResultWorkTimesAdapter(
    var adapterItems: List<WorkTimeItems>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ResultWorkTimesAdapter.ViewHolder>() {

    private var fCurrentDate: Date = Date()
    private var fWorkTimeDelegate: WorkTimeModelInterface? = null
    /**
     * Shared by every bind, and overwritten at the start of each onBindViewHolder before
     * calculateAdditionalDuration reads it.
     */
    private var fDuration: Int = 0

    fun setDelegate(delegate: WorkTimeModelInterface?) {
        this.fWorkTimeDelegate = delegate
    }

    interface OnItemClickListener {
        fun onResultWorkTime(position: Int)
    }

    inner class ViewHolder(val binding: ItemWorktimesBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION)
                listener.onResultWorkTime(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = adapterItems[position]
        holder.binding.fTextTime.text = ResultDayGenerator(holder.itemView.context).generateFromTo(WorkTimeItems(items.fWorkTimeItems))
        // first() throws on an empty group, so every WorkTimeItems passed in needs at least one
        // entry. That entry also supplies the project and start date used below.
        holder.binding.fTextDate.text = ResultDayGenerator(holder.itemView.context).generateWeekday(items.fWorkTimeItems.first())
        holder.binding.DividerFirst.visibility = if(WorkTimeItems(items.fWorkTimeItems).notes.isNotEmpty()) View.VISIBLE else View.GONE

        val item = items.fWorkTimeItems.first()
        fDuration = WorkTimeHandler(holder.itemView.context).getAdditionalDuration(item.fProjectID)
            val context = holder.itemView.context
            var duration = calculateAdditionalDuration(item)
            // For a current-day group with an additional duration of 30 and a calculated 420, the
            // total is 450. An invalid first entry leaves only the additional part, or 0 on other
            // days.
            duration += if (item.isValid()) DurationCalculator(item.fProjectID, context).calculate(items.fWorkTimeItems) else 0
            holder.binding.fTextDuration.text = TimeFormatter(context).getTimerStringWithUnits(duration)

        // Coloring the time if target is reached.
        val showColorfulWorkhours = AddonConfigurations.isTimeManagementActivatedOrPurchased(context) && WorkTimeSettingsConfigurations.showColorfulWorkhours(context)
        // The date's colors first, so a recycled row loses the green or red of its previous item.
        holder.binding.fTextDuration.setTextColor(holder.binding.fTextDate.textColors)
        SQLHelper(context).getProjectItem(item.fProjectID).let {
            if (it.hasWorkdays() && showColorfulWorkhours)
                // For example, a duration of 480 against 480 work hours for that date turns green,
                // and 479 turns red.
                holder.binding.fTextDuration.setTextColor(holder.itemView.context.getColor(getDurationColor(duration, it.getWorkHours(item.fStartDate))))
        }

        // Break
        holder.binding.fTextBreak.text = ""
        val showBreaks = AddonConfigurations.isTimeManagementActivatedOrPurchased(context) && WorkTimeSettingsConfigurations.showBreaks(context)
        // The text was cleared above, so a recycled row shows no old break when breaks are off or
        // the total is 0 or less.
        BreakCalculator(context).calculate(items.fWorkTimeItems).let {
            if (showBreaks && it > 0) holder.binding.fTextBreak.text = TimeFormatter(context).getTimerStringWithUnits(it)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorktimesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener(holder)
        return holder
    }

    override fun getItemCount() = adapterItems.size

    private fun calculateAdditionalDuration(item: WorkTimeItem): Int {
        return if (isCurrentDay(item)) fDuration else 0
    }

    /**
     * A null delegate gives false. Dates are compared without their time, so any two moments on
     * the same day match.
     */
    private fun isCurrentDay(workTimeItem: WorkTimeItem): Boolean {
        return fWorkTimeDelegate?.let {
            it.getCurrentDay().withoutTime() == workTimeItem.fStartDate.withoutTime()
                    && fCurrentDate.withoutTime() == it.getCurrentDay().withoutTime()
        } ?: false
    }

    @ColorRes private fun getDurationColor(duration: Int, maxHours: Int): Int {
        // Reaching the target exactly counts as reached.
        return if (duration >= maxHours)
            android.R.color.holo_green_dark
        else
            android.R.color.holo_red_dark
    }

}
