/*
 * Runs speech recognition for a simultaneous-translator view and tracks two timers while it runs.
 * Recognizer results arrive through iAsrCallback, pass through flowRecognizeInfo to a collector
 * started in init, and then reach the view as asrBean LiveData. changeRecordStatus starts or stops
 * a session. Starting needs a Bluetooth connection and the record-audio permission, and a
 * Bluetooth drop stops the session. mHandler on the main looper runs both the per-segment counter
 * and the record clock, and isStart gates the callback, the clock and stopAsr.
 */
package com.elbelor.yunboat.presenter

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fx.common.ext.launchSafe
import com.fx.common.util.EventBusHelper
import com.fx.model.BluetoothStateChangeEvent
import com.fx.model.LanguageInfo
import com.fy.record.BleManager
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.ToastUtil
import com.elbelor.asr.AsrServiceFactory
import com.elbelor.asr.IAsrCallback
import com.elbelor.asr.IAsrService
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.AsrBean
import com.elbelor.yunboat.view.SimultaneousTranslatorView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AsrPresenter : BaseTranslatorPresenter<SimultaneousTranslatorView>() {

    /**
     * Whole seconds of recording, counted by mHandler's WHAT_TIME ticks only while isStart is
     * true.
     */
    protected var time = 0
    /**
     * Set before the recognizer starts and cleared before it stops, so the callback, the clock
     * tick and stopAsr all see the change at once.
     */
    private var isStart = false

    protected open val iAsrCallback: IAsrCallback = object : IAsrCallback {
        override fun onTextCallback(text: String, isEnd: Boolean) {
            if (isStart) {
                viewModelScope.launchSafe {
                    flowRecognizeInfo.emit(
                        AsrBean(
                            text,
                            segmentTime,
                            System.currentTimeMillis(),
                            isEnd
                        )
                    )
                }
            } else {
                // After stopping, late results still reach the view, reusing the time of the last
                // shown result because stopAsr has already reset segmentTime to zero.
                LogUtils.w("has end")
                asrBean.value?.let {
                    viewModelScope.launchSafe {
                        flowRecognizeInfo.emit(
                            AsrBean(
                                text,
                                it.time,
                                System.currentTimeMillis(),
                                isEnd
                            )
                        )
                    }
                }
            }
        }

        // The recognizer ending on its own goes through the same teardown as a user stop, so
        // isStart, the view and the segment counter stay in step.
        override fun onExit(error: String?) {
            stopAsr()
        }

    }

    /**
     * Created on first use, which may be startAsr, setLeftLanguage, stopAsr or the release call in
     * onCleared.
     */
    protected val aliAsrService: IAsrService by lazy {
        AsrServiceFactory.createAsrService(true, iAsrCallback)
    }


    private val _asrBean = MutableLiveData<AsrBean>()
    val asrBean: LiveData<AsrBean> = _asrBean

    /**
     * The previous result the collector handled, used to tell whether the next one continues an
     * unfinished segment.
     */
    private var lastAsrBean: AsrBean? = null

    /**
     * With two extra slots, an emit beyond what the collector has taken waits for it, so a slow
     * collector skips no result.
     */
    private val flowRecognizeInfo = MutableSharedFlow<AsrBean>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Seconds since the session started or since the last final result; each live result carries
     * it as its time.
     */
    private var segmentTime = 0

    private fun reStartComputeTime() {
        segmentTime = 0
        // Removing any pending tick first keeps a single tick chain; otherwise segmentTime would rise
        // more than once per second.
        mHandler.removeCallbacks(segmentTimeTask)
        mHandler.postDelayed(segmentTimeTask, 1000)
    }

    /**
     * Runs on mHandler, so the count advances on the main thread once a second until stopAsr or
     * onCleared removes it.
     */
    private val segmentTimeTask = object : Runnable {
        override fun run() {
            segmentTime++
            mHandler.postDelayed(this, 1000)
        }
    }

    init {
        viewModelScope.launchSafe {
            flowRecognizeInfo.collect {
                // A still-running result keeps the timestamp of the segment it continues
                val last = lastAsrBean
                // E.g. a partial result stamped 100 followed by a final one stamped 250: the final
                // one is rewritten to 100. The next partial keeps its own stamp because the last
                // result had ended.
                if (last != null && !last.isEnd) {
                    LogUtil.d("notify")
                    it.timeStamp = last.timeStamp
                }
                // A final result opens a new segment, so the next result's time counts from zero
                // again.
                if (it.isEnd) {
                    reStartComputeTime()
                }
                lastAsrBean = it
                _asrBean.value = it
            }
        }
        // Paired with the unregister in onCleared; the presenter receives Bluetooth events until
        // it is cleared.
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateChangeEvent(event: BluetoothStateChangeEvent) {
        LogUtils.d(event)
        // A false state means the link was lost, and recording stops because audio comes over
        // Bluetooth.
        if (!event.state) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            stopAsr()
        }
    }

    /**
     * Only the shown text is set to 00:00; the time counter keeps its value.
     */
    fun resetRecordTime() {
        if (isViewAttached()) {
            view!!.setRecordTime(String.format("%02d:%02d", 0, 0))
        }
    }

    /**
     * Toggles the session: a stop needs no checks, while a start needs a Bluetooth connection and
     * a granted record permission.
     */
    fun changeRecordStatus() {
        if (!isStart) {
            if (BleManager.getInstance().mConnected) {
                PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(granted: List<String>) {
                            startAsr()
                        }

                        override fun onDenied(
                            deniedForever: List<String>,
                            denied: List<String>
                        ) {
                            ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                            // No session has started yet, so this only leaves isStart false.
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

    /**
     * Does its work only while a session runs; when stopped, the only effect is that isStart stays
     * false.
     */
    protected fun stopAsr() {
        if (isStart) {
            isStart = false
            if (isViewAttached()) {
                view!!.setRecordStatus(isStart)
            }
            viewModelScope.launchSafe {
                aliAsrService.stopAsr()
            }
            segmentTime = 0
            mHandler.removeCallbacks(segmentTimeTask)
        }
        isStart = false
    }

    open fun startAsr() {
        // Setting the flag first lets results that come in while the service starts take the live
        // branch of the callback.
        isStart = true
        reStartComputeTime()
        if (isViewAttached()) {
            view!!.setRecordStatus(isStart)
        }
        viewModelScope.launchSafe {
            aliAsrService.startAsr()
            // a stop while the session was still starting found nothing to stop
            if (!isStart) aliAsrService.stopAsr()
        }
    }

    override fun setLeftLanguage(language: LanguageInfo) {
        super.setLeftLanguage(language)
        viewModelScope.launchSafe {
            // The recognizer is set up again for the new language code.
            aliAsrService.reInit(language.code)
        }
    }

    /**
     * Text-to-speech is always reported as off here, and values written to it are discarded.
     */
    override var isEnableTts: Boolean
        get() = false
        set(value) {

        }
    /**
     * The time advances only while recording; the view shows minutes and seconds, e.g. time 125
     * gives "02:05", and hours from the first hour on, e.g. time 3725 gives "01:02:05".
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_TIME) {
                if (isStart) {
                    //计时
                    time++
                    val hour: Int = (time / 3600)
                    val minute: Int = ((time % 3600) / 60)
                    var second: Int = (time % 60)
                    if (isViewAttached()) {
                        view!!.setRecordTime(if (hour > 0) String.format("%02d:%02d:%02d", hour, minute, second)
                            else String.format("%02d:%02d", minute, second))
                    }
                }
                // Reschedules even when not recording, so the tick keeps running until
                // stopRecordTimer clears it.
                sendEmptyMessageDelayed(WHAT_TIME, 1000)
            }
        }
    }

    fun startRecordTimer() {
        // The first tick runs at once, so while recording the clock moves from 00:00 to 00:01
        // immediately and then once per second.
        mHandler.sendEmptyMessage(WHAT_TIME)
    }

    fun stopRecordTimer() {
        // Stops the clock chain; time keeps its value for the next start.
        mHandler.removeMessages(WHAT_TIME)
    }

    override fun onCleared() {
        super.onCleared()
        stopAsr()
        // Null clears both the WHAT_TIME clock messages and the segmentTimeTask runnable.
        mHandler.removeCallbacksAndMessages(null)
        aliAsrService.release()
        EventBusHelper.unregister(this)
    }

    companion object {
        private const val WHAT_TIME = 0x0
    }

}
