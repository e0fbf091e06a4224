package com.obdetra.fexlog.ui.chooseworkhours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date

/**
 * Shared by ChooseWorkHoursFragment and the screen that opens it: the date and time to edit, which
 * pickers to show, the caller's row index, and whether the user confirmed a change.
 */
class WorkHoursViewModel : ViewModel() {

    val _fDataChanged = MutableLiveData<Boolean>()

    val _fDate = MutableLiveData<Date>()

    val _fIndex = MutableLiveData<Int>()

    val _fIs24Hours = MutableLiveData<Boolean>()

    val _fShowDatePicker = MutableLiveData<Boolean>()

    val _fShowTimePicker = MutableLiveData<Boolean>()

    /**
     * Values are set here so screens can read them with !! before any choice.
     */
    init {
        reset()
    }

    fun reset() {
        _fDataChanged.value = false
        _fDate.value = Date()
        _fIndex.value = 0
        _fIs24Hours.value = true
        _fShowDatePicker.value = true
        _fShowTimePicker.value = true
    }
}
