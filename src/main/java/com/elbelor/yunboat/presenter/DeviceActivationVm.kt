/*
 * Runs device activation for the screen: a click with a MAC and serial number starts a network
 * request, and progress is published as a read-only StateFlow that starts at Init, moves to
 * Activating, then ends in success or failure.
 */
package com.elbelor.yunboat.presenter

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.fx.network.constant.HttpConstant
import com.fx.repository.ApiClient
import com.fy.ui.BaseVm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.fx.api.TranslateApi

class DeviceActivationVm: BaseVm() {
    private val api by lazy {
        ApiClient.getClient().create(
            TranslateApi::class.java
        )
    }

    private var _deviceActivationUiState =
        MutableStateFlow<DeviceActivationUiState>(DeviceActivationUiState.Init)
    var deviceActivationUiState: StateFlow<DeviceActivationUiState> = _deviceActivationUiState.asStateFlow()

    /**
     * An empty serial number only logs and returns, so no request is made and the state stays as
     * it was.
     */
    fun onDeviceActiveClick(mac: String, serialNumber: String) {
        if (serialNumber.isEmpty()) {
            LogUtils.d("序列号未空")
            return
        }
        activateDevice(mac, serialNumber)
    }

    private fun activateDevice(mac: String, serialNumber: String) {
        // Any failure during activation is reported as ActivationFail
        val handler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                _deviceActivationUiState.emit(DeviceActivationUiState.ActivationFail)
            }
        }
        viewModelScope.launch(handler) {
            // Activating is set first on every attempt, so a retry after ActivationFail still
            // gives collectors a state change.
            _deviceActivationUiState.emit(DeviceActivationUiState.Activating)
            val result = api.activeDevice(mac, serialNumber)
            if (result.code == HttpConstant.CODE_SUCCESS) _deviceActivationUiState.emit(DeviceActivationUiState.ActivationSuccess)
            else _deviceActivationUiState.emit(DeviceActivationUiState.ActivationFail)
        }
    }
}
