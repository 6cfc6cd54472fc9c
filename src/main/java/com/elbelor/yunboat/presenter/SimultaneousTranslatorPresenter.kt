package com.elbelor.yunboat.presenter

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fx.common.ext.launchSafe
import com.fx.common.util.EventBusHelper
import com.fx.model.BluetoothStateChangeEvent
import com.fx.model.TranslaBean
import com.fx.model.TranslateResult
import com.fy.record.BleManager
import com.fy.ui.utils.ToastUtil
import com.elbelor.asr.AsrServiceFactory
import com.elbelor.asr.IAsrCallback
import com.elbelor.asr.IAsrService
import com.elbelor.yunboat.R
import com.elbelor.yunboat.view.SimultaneousTranslatorView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 同声传译: streaming recognition of the left language; every result is sent for translation
 * into the right one, and all results of one spoken segment carry the same timestamp, so the
 * screen updates that segment's row instead of adding one.
 */
class SimultaneousTranslatorPresenter : BaseTranslatorPresenter<SimultaneousTranslatorView>() {

    private var time = 0
    private var isStart = false

    // timestamp of the segment being translated, 0 until its first result
    private var segmentTimeStamp = 0L

    private val iAsrCallback = object : IAsrCallback {
        override fun onTextCallback(text: String, isEnd: Boolean) {
            sendContent(text, isEnd, false)
        }

        override fun onExit(error: String?) {
            LogUtils.w("asr exit: $error")
            viewModelScope.launchSafe {
                stopAsr()
            }
        }
    }

    private val aliAsrService: IAsrService by lazy {
        AsrServiceFactory.createAsrService(true, iAsrCallback)
    }

    init {
        EventBusHelper.register(this)
    }

    // partial results come every 200 ms, so only the last of a burst is translated; the pause
    // that ends a segment lets its final result through
    override fun debounceTimeoutMillis(): Long = 300

    override fun resultToTranslateBean(
        result: TranslateResult,
        left: Boolean,
        isEnd: Boolean
    ): TranslaBean {
        val bean = super.resultToTranslateBean(result, left, isEnd)
        if (segmentTimeStamp == 0L) {
            segmentTimeStamp = bean.timestamp
        }
        bean.timestamp = segmentTimeStamp
        if (isEnd) {
            segmentTimeStamp = 0L
        }
        return bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateChangeEvent(event: BluetoothStateChangeEvent) {
        LogUtils.d(event)
        if (!event.state) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            stopAsr()
        }
    }

    fun init() {
        if (isViewAttached()) {
            view!!.setRecordTime(String.format("%02d:%02d", 0, 0))
        }
    }

    fun changeRecordStatus() {
        if (!isStart) {
            if (BleManager.getInstance().mConnectioned) {
                PermissionUtils.permission("android.permission.RECORD_AUDIO")
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(granted: List<String>) {
                            startAsr()
                        }

                        override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                            ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                            stopAsr()
                        }
                    }).request()
            } else {
                ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
                stopAsr()
            }
        } else {
            stopAsr()
        }
    }

    private fun startAsr() {
        isStart = true
        time = 0
        segmentTimeStamp = 0L
        if (isViewAttached()) {
            view!!.setRecordStatus(isStart)
            view!!.setRecordTime(String.format("%02d:%02d", 0, 0))
        }
        viewModelScope.launchSafe {
            // the recogniser listens in the left language, as translate() reads it
            leftLanguage.value?.let { aliAsrService.init(it.code) }
            aliAsrService.startAsr()
        }
    }

    private fun stopAsr() {
        if (isStart) {
            isStart = false
            if (isViewAttached()) {
                view!!.setRecordStatus(isStart)
            }
            viewModelScope.launchSafe {
                aliAsrService.stopAsr()
            }
        }
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_TIME) {
                if (isStart) {
                    time++
                    if (isViewAttached()) {
                        view!!.setRecordTime(String.format("%02d:%02d", time / 60, time % 60))
                    }
                }
                sendEmptyMessageDelayed(WHAT_TIME, 1000)
            }
        }
    }

    fun setHandler() {
        mHandler.sendEmptyMessage(WHAT_TIME)
    }

    fun removeHandler() {
        mHandler.removeMessages(WHAT_TIME)
    }

    override fun onCleared() {
        super.onCleared()
        stopAsr()
        mHandler.removeCallbacksAndMessages(null)
        aliAsrService.release()
        EventBusHelper.unregister(this)
    }

    companion object {
        private const val WHAT_TIME = 0x0
    }
}
