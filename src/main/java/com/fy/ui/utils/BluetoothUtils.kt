package com.fy.ui.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object BluetoothUtils {
    /**
     * Request code of the settings screen; the hosting activity (TabHomeActivity) reads its result.
     */
    const val REQUEST_BLUETOOTH_SETTINGS = 1

    /**
     * Opens the system Bluetooth settings for a result. Does nothing without an activity.
     */
    @JvmStatic
    fun openBluetoothSettings(activity: Activity?) {
        activity?.startActivityForResult(Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_BLUETOOTH_SETTINGS)
    }
}
