/*
 * Drives face-to-face translation for two speakers: each side starts recording through the base
 * presenter with its own flag, and the presenter listens on the event bus for Bluetooth changes
 * while it is alive.
 */
package com.elbelor.yunboat.presenter

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.fx.common.util.EventBusHelper
import com.fx.model.BluetoothStateChangeEvent
import com.fy.ui.utils.ToastUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.view.FaceToFaceTranslatorView
import org.greenrobot.eventbus.Subscribe

class FaceToFaceTranslatorPresenter : BaseTranslatorPresenter<FaceToFaceTranslatorView>() {
    /**
     * Registering in init is paired with unregistering in onCleared, so events stop once the
     * presenter is cleared.
     */
    init {
        EventBusHelper.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusHelper.unregister(this)
    }

    fun speechRecognizeLeft(context: Context) {
        startRecord(context, true)
    }

    fun speechRecognizeRight(context: Context) {
        startRecord(context, false)
    }

    @Subscribe
    fun onBluetoothStateChangeEvent(event: BluetoothStateChangeEvent) {
        LogUtils.d(event)
        // A lost connection warns and stops recording even if nothing is recording.
        if (!event.state) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            stopRecord(false)
        }
    }
}
