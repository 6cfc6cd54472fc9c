package com.fx.model

/**
 * Pairs a device mac string with a boolean state flag.
 */
data class BluetoothStateChangeEvent(var mac: String, var state: Boolean)
