/*
 * Turns a project's work time items into a CSV file and hands it to another app through a send
 * intent. CSVWorkTimeExporter gets the items and an explicit date range and writes the file. share
 * then wraps that file in a FileProvider content URI and starts the send activity.
 */
package com.obdetra.fexlog.export

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.obdetra.fexlog.models.WorkTimeItem
import java.io.File
import java.util.Date

class DataExporter {
    lateinit var context: Context
    lateinit var workTimeItems: List<WorkTimeItem>
    var projectID = 0

    constructor(context: Context, projectID: Int, workTimeItems: List<WorkTimeItem>) {
        this.context = context
        this.projectID = projectID
        this.workTimeItems = workTimeItems
    }

    /**
     * The range runs from the first item's start to the last item's end, so the list is expected
     * in chronological order. An empty list makes first() throw NoSuchElementException.
     */
    fun export() {
        val start = workTimeItems.first().fStartDate
        val end = workTimeItems.last().fEndDate
        export(start, end)
    }

    fun export(start: Date, end: Date) {
        val exporter = CSVWorkTimeExporter(context, projectID, workTimeItems)
        exporter.fStartDate = start
        exporter.fEndDate = end
        share(exporter.exportWorkTime())
    }

    private fun share(exportFile: File) {
        // Nothing is shared when the exporter left no file on disk.
        if (exportFile.exists()) {
            val exportFileUri = FileProvider.getUriForFile(
                context, "com.example.flexlog.fileprovider", exportFile
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setType("text/csv")
            shareIntent.putExtra(Intent.EXTRA_STREAM, exportFileUri)
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(shareIntent)
        }
    }
}
