/*
 * Singleton states of a device activation attempt: Init, Activating, then success or failure.
 */
package com.elbelor.yunboat.presenter

sealed class DeviceActivationUiState {
    object Init : DeviceActivationUiState()
    object Activating : DeviceActivationUiState()
    object ActivationSuccess : DeviceActivationUiState()
    object ActivationFail  : DeviceActivationUiState()
}
