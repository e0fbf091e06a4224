/*
 * Keeps the chosen week-start index, which starts at 1, and a changed flag as LiveData, shared at
 * activity scope between the chooser and its caller.
 */
package com.obdetra.fexlog.ui.chooseweekstart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChooseWeekStartViewModel : ViewModel() {

    val _fDataChanged = MutableLiveData<Boolean>()
    val fDataChanged: LiveData<Boolean> = _fDataChanged

    val _fDayIndex = MutableLiveData<Int>()
    val fDayIndex: LiveData<Int> = _fDayIndex

    init {
        _fDataChanged.value = false
        _fDayIndex.value = 1
    }

    fun reset() {
        _fDayIndex.value = 0
        _fDataChanged.value = false
    }
}
