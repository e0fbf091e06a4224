/*
 * Holds a start date, an end date and a project ID as live data, with no values set initially.
 */
package com.obdetra.fexlog.ui.bottomsheetexport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date

class BottomSheetExportViewModel : ViewModel() {

    val _fStartDate = MutableLiveData<Date>()

    val _fEndDate = MutableLiveData<Date>()

    val _fProjectID = MutableLiveData<Int>()
}
