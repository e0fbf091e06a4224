package com.obdetra.fexlog.ui.chooseproject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by ChooseProjectFragment and the screen that opens it: the chosen project's ID, the
 * caller's slot index, whether "no project" may be chosen, and whether the user chose one.
 */
class ChooseProjectViewModel : ViewModel() {

    val _fDataChanged = MutableLiveData<Boolean>()

    val _fProjectID = MutableLiveData<Int>()

    val _fIndex = MutableLiveData<Int>()

    val _fInitWithNoProject = MutableLiveData<Boolean>()

    /**
     * Values are set here so screens can read them with !! before any choice.
     */
    init {
        reset()
    }

    fun reset() {
        _fDataChanged.value = false
        _fProjectID.value = 0
        _fIndex.value = 0
        _fInitWithNoProject.value = false
    }
}
