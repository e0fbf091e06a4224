package com.obdetra.fexlog.ui.bottomsheetexport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date

class BottomSheetExportViewModel : ViewModel() {

    val _fStartDate = MutableLiveData<Date>()
    val fStartDate: LiveData<Date> = _fStartDate

    val _fEndDate = MutableLiveData<Date>()
    val fEndDate: LiveData<Date> = _fEndDate

    val _fProjectID = MutableLiveData<Int>()
    val fProjectID: LiveData<Int> = _fProjectID
}
