package com.fy.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel base of the BaseVMActivity screens: a loading flag the screen can follow.
 */
open class BaseVm : ViewModel() {
    protected val _showLoading = MutableLiveData(false)
    val showLoading: LiveData<Boolean> = _showLoading
}
