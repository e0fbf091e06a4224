package com.obdetra.fexlog.ui.chooseworkhours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Daily work hours (minutes) from Monday to Friday, shared between the project screen and
 * AddWorkHoursFragment. _fDataChanged tells the project screen to take the values over.
 */
class DailyWorkHoursViewModel : ViewModel() {

    val _fDataChanged = MutableLiveData<Boolean>()

    val _fHoursMonday = MutableLiveData<Int>()
    val fHoursMonday: LiveData<Int> = _fHoursMonday

    val _fHoursTuesday = MutableLiveData<Int>()
    val fHoursTuesday: LiveData<Int> = _fHoursTuesday

    val _fHoursWednesday = MutableLiveData<Int>()
    val fHoursWednesday: LiveData<Int> = _fHoursWednesday

    val _fHoursThursday = MutableLiveData<Int>()
    val fHoursThursday: LiveData<Int> = _fHoursThursday

    val _fHoursFriday = MutableLiveData<Int>()
    val fHoursFriday: LiveData<Int> = _fHoursFriday

    init {
        reset()
    }

    fun reset() {
        _fDataChanged.value = false
        _fHoursMonday.value = 0
        _fHoursTuesday.value = 0
        _fHoursWednesday.value = 0
        _fHoursThursday.value = 0
        _fHoursFriday.value = 0
    }
}
