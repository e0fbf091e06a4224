/*
 * Pairs a key with a project name; both fields can change.
 */
package com.obdetra.fexlog.ui.adapters

data class ProjectItemInfo(
    var fKey: String,
    var fProjectName: String
)
