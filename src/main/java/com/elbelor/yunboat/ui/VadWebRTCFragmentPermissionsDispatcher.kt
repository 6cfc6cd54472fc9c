/*
 * Gates the recording button behind the microphone permission: the check either activates the
 * button at once or asks the system, and the result handler activates it only when this request's
 * code comes back with its permissions granted.
 */
@file:JvmName("VadWebRTCFragmentPermissionsDispatcher")

package com.elbelor.yunboat.ui

import permissions.dispatcher.PermissionUtils

/**
 * The result handler matches replies against this code, so other requests' results are ignored.
 */
private const val REQUEST_ACTIVATERECORDINGBUTTON = 0

private val PERMISSION_ACTIVATERECORDINGBUTTON = arrayOf("android.permission.RECORD_AUDIO")

fun VadWebRTCFragment.activateRecordingButtonWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ACTIVATERECORDINGBUTTON)) {
        activateRecordingButton()
    } else {
        requestPermissions(PERMISSION_ACTIVATERECORDINGBUTTON,
            REQUEST_ACTIVATERECORDINGBUTTON)
    }
}

fun VadWebRTCFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ACTIVATERECORDINGBUTTON -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activateRecordingButton()
            }
        }
    }
}
