/*
 * Callers set the project ID through _fProjectID; fProjectID exposes the same value read-only.
 */
package com.obdetra.fexlog.ui.projectoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The project that ProjectOverviewFragment shows.
 */
class ProjectOverviewViewModel : ViewModel() {

    val _fProjectID = MutableLiveData<Int>()
    val fProjectID: LiveData<Int> = _fProjectID
}
