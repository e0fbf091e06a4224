/*
 * Lists the projects held in ProjectItems, each row showing its entry count, today's duration and
 * a switch that starts or ends work time through WorkTimeHandler. Swipe deletion removes the
 * project from the database and from the list, and remembers the item and its index. The
 * Snackbar's undo action is routed to the adapter's own onClick, which restores that remembered
 * project. Dragging rows reorders ProjectItems and writes the new order back to the database.
 */
package com.obdetra.fexlog.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.databinding.ItemProjectsBinding
import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectItems
import com.obdetra.fexlog.models.WorkTimeModel
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.TimeFormatter
import com.obdetra.fexlog.tools.WorkTimeHandler
import com.obdetra.fexlog.ui.inappdialogs.InAppDialog

class ProjectsAdapter(var items : ProjectItems,
	private val listener: OnItemClickListener,
	private var fragmentBase: FragmentBase
) : RecyclerView.Adapter<ProjectsAdapter.ViewHolder>(),
	View.OnClickListener,
	SwipeToDeleteAdapter,
	DragAndDropAdapter {

	inner class ViewHolder(val binding: ItemProjectsBinding) :
		RecyclerView.ViewHolder(binding.root), View.OnClickListener {

		override fun onClick(v: View?) {
			if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(adapterPosition)
		}
		
	}

	interface OnItemClickListener {
		fun onItemClick(position: Int)
	}


	/**
	 * Set only by deleteItem and read by the undo onClick. Undo before any deletion throws an
	 * uninitialized-property error. Only the latest deletion is kept.
	 */
	private lateinit var fRecentlyDeletedItem: ProjectItem
	private var fRecentlyDeletedItemPosition: Int = -1

	/**
	 * Bindet die Daten aus einem [ProjectItem] mit der View
	 * @param holder Die View, in der die Daten angezeigt werden soll
	 * @param position Die Position in der Liste der Projekte
	 */

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = items.fProjectItems[position]
		val workTimeCount = SQLHelper(holder.itemView.context).getFilteredWorkTimesCount(item.fID)
		holder.binding.fTextEntries.text = "$workTimeCount " + holder.itemView.context.
			getString(R.string.projects_entries)
		holder.binding.fTextProjectName.text = item.fName
		holder.binding.fTextProjectDetails.text = item.fDetails
		holder.binding.fTextLoginState.text = holder.itemView.context.getString(R.string.projects_state)
		holder.binding.fSwitchLoginState.isChecked = SQLHelper(holder.itemView.context).isWorkTimeInProgress(item.fID)

		// Cleared first because recycled holders keep the previous row's text, which would show a
		// stale duration when the condition below is false.
		holder.binding.fTextCurrentDuration.text = ""
		// Today's stored duration plus the handler's additional duration for this project, for
		// example 100 + 20 gives 120, which is then formatted with units.
		val duration = SQLHelper(holder.itemView.context).getDurationForToday(item.fID) +
			WorkTimeHandler(holder.itemView.context).getAdditionalDuration(item.fID)
		if (SQLHelper(holder.itemView.context).isWorkTimeInProgress(item.fID) || duration != 0) {
			holder.binding.fTextCurrentDuration.text =
				TimeFormatter(holder.itemView.context)
				.getTimerStringWithUnits(duration)
			// Running projects use the tint color. Stopped projects with a nonzero duration take
			// fTextEntries' colors. Stopped projects at zero keep the empty text.
			holder.binding.fTextCurrentDuration.setTextColor(holder.itemView.context.getColor(R.color.tint))
			if (duration != 0 && !SQLHelper(holder.itemView.context).isWorkTimeInProgress(item.fID))
				holder.binding.fTextCurrentDuration.setTextColor(holder.binding
					.fTextEntries.textColors)
		}
		// The click checks the database state, not the switch's isChecked. A false result from
		// start shows the unlimited-entries dialog.
		holder.binding.fSwitchLoginState.setOnClickListener {
			if (SQLHelper(holder.itemView.context).isWorkTimeInProgress(item.fID)) {
				WorkTimeHandler(holder.itemView.context).end(item.fID)
			} else {
				if (!WorkTimeHandler(holder.itemView.context).start(item.fID)) {
					InAppDialog.showUnlimitedEntries(fragmentBase)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemProjectsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		val holder = ViewHolder(binding)
		holder.itemView.setOnClickListener(holder)
		return holder
	}


	override fun getItemCount(): Int = items.count()

	/**
	 * Löscht Projekt an Position und merkt es sich für die
	 * Rückgängig-Funktion
	 * @param position Listenposition des Feldes
	 * @param context Kontext
	 */

	override fun deleteItem(position: Int, context: Context) {
		// The item and its index are stored before removal so that undo can reinsert it at the
		// same place.
		fRecentlyDeletedItem = items.fProjectItems[position]
		fRecentlyDeletedItemPosition = position

		SQLHelper(context).deleteProject(fRecentlyDeletedItem.fID)

		items.fProjectItems.removeAt(position)
		notifyItemRemoved(position)

		// Runs after the database and list changes so the active project is recomputed without the
		// deleted one.
		WorkTimeModel(context).updateActiveProject()
	}


	/**
	 * Zeigt den SnackBar mit der Aktion =Rückgängig= an
	 * @param viewHolder ViewHolder des gelöschten Eintrags
	 */

	override fun showUndo(viewHolder: RecyclerView.ViewHolder) {
		val mySnackbar = Snackbar.make(
			viewHolder.itemView,
			viewHolder.itemView.context.getString(R.string.snackbar_deleteproject),
			Snackbar.LENGTH_LONG
		)
		mySnackbar.setAction(
			viewHolder.itemView.context.getString(R.string.snackbar_undo),
			this
		)
		mySnackbar.show()
	}

	override fun onClick(v: View?) {
		// Undo handler for the Snackbar action; v is force-unwrapped, and this needs deleteItem to
		// have run first.
		SQLHelper(v!!.context).addProject(fRecentlyDeletedItem)

		// The re-added project is taken to be the last entry returned by getProjectItems(). Its ID
		// is then set back to the deleted project's fID.
		val lastItemID = SQLHelper(v.context).getProjectItems().last().fID
		SQLHelper(v.context).updateProjectID(lastItemID, fRecentlyDeletedItem.fID)

		val workTimeModel = WorkTimeModel(v.context)
		workTimeModel.setActiveProject(fRecentlyDeletedItem.fID)

		items.fProjectItems.add(fRecentlyDeletedItemPosition, fRecentlyDeletedItem)
		notifyItemInserted(fRecentlyDeletedItemPosition)
	}

	override fun reorder(source: Int, destination: Int, context: Context) {
		// The list is reordered, re-sorted and saved before notifyItemMoved, so the animation runs
		// against data that already matches the database.
		items.reorder(source, destination)
		items.resort()
		items.updateDatabase(context)
		notifyItemMoved(source, destination)
	}

}
