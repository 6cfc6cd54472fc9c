package com.fx.model

/**
 * Carries no data; posted by TabHomeActivity when the Bluetooth settings screen returns RESULT_OK.
 */
class BluetoothStateEvent
