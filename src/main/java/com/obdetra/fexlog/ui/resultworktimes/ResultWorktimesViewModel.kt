package com.obdetra.fexlog.ui.resultworktimes

import androidx.lifecycle.ViewModel

/**
 * The result screen's view model; the shown period lives in its WorkTimeModelInterface.
 */
class ResultWorktimesViewModel : ViewModel()
