package com.obdetra.fexlog.ui.resultworktimes

import androidx.lifecycle.ViewModel
import com.obdetra.fexlog.models.WorkTimeModelInterface

/**
 * The result screen's view model; the shown period lives in its WorkTimeModelInterface.
 */
class ResultWorktimesViewModel : ViewModel() {
    var fWorkTimeDelegate: WorkTimeModelInterface? = null
}
