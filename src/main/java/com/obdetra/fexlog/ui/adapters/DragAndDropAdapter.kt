package com.obdetra.fexlog.ui.adapters

import android.content.Context

/**
 * An adapter whose rows can be moved by a long press and drag.
 */
interface DragAndDropAdapter {
    fun reorder(source: Int, destination: Int, context: Context)
}
