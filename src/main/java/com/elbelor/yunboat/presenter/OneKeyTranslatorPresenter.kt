/*
 * Handles one-key translation and watches Bluetooth state over the event bus, registered from
 * creation until onCleared.
 */
package com.elbelor.yunboat.presenter

import com.blankj.utilcode.util.LogUtils
import com.fx.common.util.EventBusHelper
import com.fx.model.BluetoothStateChangeEvent
import com.fy.ui.utils.ToastUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.view.OneKeyTranslatorView
import org.greenrobot.eventbus.Subscribe

class OneKeyTranslatorPresenter : BaseTranslatorPresenter<OneKeyTranslatorView>() {

    init {
        EventBusHelper.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onBluetoothStateChangeEvent(event: BluetoothStateChangeEvent) {
        LogUtils.d(event)
        if (!event.state) {
            // The warning and stop happen only while a recording is in progress; otherwise a
            // disconnect is just logged.
            if (this._isRecording.value == true) {
                ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
                stopRecord(false)
            }
        }
    }
}
