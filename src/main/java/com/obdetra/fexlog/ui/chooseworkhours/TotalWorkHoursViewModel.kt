package com.obdetra.fexlog.ui.chooseworkhours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Weekly and monthly total work hours and the default hours of a day off (all minutes), shared
 * between the project screen and AddTotalWorkHoursFragment.
 */
class TotalWorkHoursViewModel : ViewModel() {

    val _fDataChanged = MutableLiveData<Boolean>()

    val _fHoursWeek = MutableLiveData<Int>()
    val fHoursWeek: LiveData<Int> = _fHoursWeek

    val _fHoursMonth = MutableLiveData<Int>()
    val fHoursMonth: LiveData<Int> = _fHoursMonth

    val _fHoursOff = MutableLiveData<Int>()
    val fHoursOff: LiveData<Int> = _fHoursOff

    init {
        reset()
    }

    fun reset() {
        _fDataChanged.value = false
        _fHoursWeek.value = 0
        _fHoursMonth.value = 0
        _fHoursOff.value = 0
    }
}
