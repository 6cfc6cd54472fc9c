/*
 * Runs an AI chat screen. A voice clip is recorded through a connected BLE device into an mp3,
 * transcribed by TranslateRepository, and sent to the AI endpoint like typed text, and the reply
 * is read back as a stream. Every message reaches the UI through the chatMessage shared flow.
 * Streamed reply chunks build up in the StringBuffer of lastAiRespChatMessage and are re-emitted
 * as the growing text, with a time of -1 meaning no reply is in progress. Voice flows through
 * startRecord, stopRecord, translateMp3File, sendMessage, handleResponse and handleAiChatResp, and
 * the inherited _showLoading is cleared on the final chunk, on failure, or on an empty transcript.
 */
package com.elbelor.yunboat.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.fx.api.AiApi
import com.fx.api.ApiError
import com.fx.common.ext.launchSafe
import com.fx.common.util.EventBusHelper
import com.fx.common.util.TimeTracker
import com.fx.model.BluetoothStateChangeEvent
import com.fx.repository.ApiClient
import com.fx.repository.TranslateRepository
import com.fx.request.AiAskReq
import com.fy.record.BleManager
import com.fy.record.RecordManager
import com.fy.ui.BaseVm
import com.fy.ui.utils.LocaleHelper
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.ToastUtil
import com.google.gson.JsonParseException
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.AiChatResp
import com.elbelor.yunboat.model.ChatMessage
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ConnectException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class AiChatVm : BaseVm() {

    companion object {
        /**
         * Delay in milliseconds after the user's message is emitted and after the first chunk of a
         * reply.
         */
        val debounceTimeoutMillis: Long = 60
    }

    /**
     * Replay of 1 hands a late collector the latest message, and the extra buffer of 128 lets emit
     * go on without suspending until that many items wait on a slow collector.
     */
    private val _chatMessage = MutableSharedFlow<ChatMessage>(1, extraBufferCapacity = 128)
    val chatMessage: Flow<ChatMessage> = _chatMessage.asSharedFlow()

    /**
     * Time -1 means no reply is being built. handleAiChatResp and clearLastAiChatMessage cast
     * content to StringBuffer, so this object must keep a StringBuffer, which they append to and
     * empty in place.
     */
    private var lastAiRespChatMessage = ChatMessage(StringBuffer(), false, -1)

    init {
        // Reads the guide string from the top activity, so one must exist when the view model is
        // built.
        val content = ActivityUtils.getTopActivity().getString(R.string.text_ai_chat_guide)
        addMessage(ChatMessage(content, false, TimeUtils.getNowMills()))
        EventBusHelper.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onBluetoothStateChangeEvent(event: BluetoothStateChangeEvent){
        LogUtils.d(event)
        // Only voice mode reacts to a lost connection. The !! relies on _textMode starting as
        // true.
        if(!event.state && !_textMode.value!!){
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            stopRecord(true)
        }
    }

    private val _textMode = MutableLiveData(true)
    var textMode: LiveData<Boolean> = _textMode

    fun toggleTextOrVoiceMode() {
        _textMode.value = !_textMode.value!!
    }

    internal val recordManager = RecordManager()

    internal var outputRecordFile: File? = null

    private val _isRecording = MutableLiveData(false)
    var isRecording: LiveData<Boolean> = _isRecording

    /**
     * Pass true to drop the recording. Pass false to hand the file, if any, to translateMp3File.
     */
    fun stopRecord(isReadyToCancel: Boolean) {
        try {
            _isRecording.value = false
            recordManager.stopRecording()
            LogUtils.d("是否取消了：$isReadyToCancel")
            // A cancelled recording is never uploaded, nor by a later release.
            if (!isReadyToCancel) {
                outputRecordFile?.also {
                    translateMp3File(it)
                }
            } else outputRecordFile = null
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * One handler for launchSafe and for the catch in translateMp3File. It clears loading, then
     * picks a toast by exception type and prints the stack only for unmatched types.
     */
    internal var scopeErrorHandler: (Throwable) -> Unit = { exception ->
        _showLoading.value = false
        when (exception) {
            is ApiError -> ToastUtil.showShort(exception.message ?: "")
            is JsonParseException -> ToastUtil.showShort("数据解析异常")
            is CertificateException, is SSLHandshakeException -> ToastUtil.showShort("证书异常")
            is ConnectException -> ToastUtil.showShort(R.string.text_connect_exception_tips)
            else -> {
                ToastUtil.showShort("其他异常")
                exception.printStackTrace()
            }
        }
    }


    /**
     * Loading is shown by default. On success it stays on through sendMessage, so the AI reply
     * clears it.
     */
    private fun translateMp3File(mp3File: File, isShowDialog: Boolean = true) {
        if (isShowDialog) {
            _showLoading.value = true
        }
        viewModelScope.launchSafe(Dispatchers.Main, errorHandler = scopeErrorHandler) {
            try {
                val response = withContext(Dispatchers.IO) {
                    val context = Utils.getApp()
                    val locale = LocaleHelper.getSavedLocale(context)
                    // 调用翻译接口并等待结果
                    TranslateRepository.voiceToText(
                        mp3File, locale.language, recordManager.recorderTime
                    )
                }

                // Deleted once transcription returns, and on an exception below.
                mp3File.delete()
                outputRecordFile = null

                // An empty transcript clears loading here, since no request follows to clear it
                // later.
                if (response.text.isNotEmpty()) {
                    sendMessage(response.text)
                } else {
                    _showLoading.value = false
                    LogUtil.w("text is null")
                }
            } catch (e: Exception) {
                mp3File.delete()
                outputRecordFile = null
                scopeErrorHandler(e)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun startRecord(context: Context): Boolean {
        // Checks run in order: BLE link, record permission (fails silently), then network. Each
        // failure returns false before any recording state changes.
        if (!BleManager.instance.mConnected) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            return false
        }
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.d("no audio")
            return false
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showShort(R.string.text_connect_exception_tips)
            return false
        }
        // The name is record_ plus the local time to the second plus .mp3, so two starts within
        // one second share a file name.
        val fileName = "record_" + SimpleDateFormat("yyyyMMddHHmmss").format(
            Calendar.getInstance().time
        ) + ".mp3"
        outputRecordFile = File(context.getExternalFilesDir("record"), fileName)
        LogUtil.d("fileName:${outputRecordFile!!.absolutePath}")
        _isRecording.value = true
        recordManager.startRecording(outputRecordFile!!.absolutePath)
        return true
    }


    /**
     * Built once per view model and shared by every sendMessage call.
     */
    internal val apiService: AiApi = ApiClient.getNewClient(false).create(AiApi::class.java)

    /**
     * Example with chunks "Hel" then "lo" with end set: "Hel" finds time -1, is emitted as a new
     * message with a false fourth argument and is stored with its time. "lo" is appended, and
     * "Hello" is emitted under the same time with true. end then resets the buffer and posts
     * loading off, since this runs on IO.
     */
    internal suspend fun handleAiChatResp(aiChatResp: AiChatResp) {
        var chatText: ChatMessage
        if (lastAiRespChatMessage.time != -1L) {
            (lastAiRespChatMessage.content as StringBuffer).append(aiChatResp.content)
            chatText = ChatMessage(
                lastAiRespChatMessage.content.toString(), false, lastAiRespChatMessage.time, true
            )
            _chatMessage.emit(chatText)
        } else {
            chatText = ChatMessage(aiChatResp.content, false, TimeUtils.getNowMills(), false)
            clearLastAiChatMessage()
            // The first chunk starts the buffer too, or the later appends would drop it.
            (lastAiRespChatMessage.content as StringBuffer).append(aiChatResp.content)
            lastAiRespChatMessage.time = chatText.time
            _chatMessage.emit(chatText)
            // Waits only after the first chunk of a reply. Later chunks go out with no delay.
            delay(debounceTimeoutMillis)
        }
        if (aiChatResp.end) {
            clearLastAiChatMessage()
            _showLoading.postValue(false)
        }
    }

    /**
     * Empties the same buffer instead of replacing it, so the StringBuffer cast elsewhere keeps
     * holding.
     */
    private fun clearLastAiChatMessage() {
        lastAiRespChatMessage.time = -1L
        val buffer = lastAiRespChatMessage.content as StringBuffer
        buffer.delete(0, buffer.length)
    }

    internal fun serverFail() {
        // viewModelScope runs on the main dispatcher, so callers on IO threads can use this and
        // setting .value stays legal.
        viewModelScope.launch {
            val chatText = ChatMessage(
                ActivityUtils.getTopActivity().getString(R.string.text_ai_chat_fail),
                false,
                TimeUtils.getNowMills()
            )
            addMessage(chatText)
            clearLastAiChatMessage()
            _showLoading.value = false
        }
    }

    /**
     * A failed HTTP status reports failure. A null body ends here with nothing emitted.
     */
    internal fun handleResponse(response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            serverFail()
            return
        }

        val responseBody = response.body()
        if (responseBody != null) {
            // Reads in a new coroutine, so handleResponse returns at once and the caller's
            // withContext finishes before the stream ends.
            viewModelScope.launch(Dispatchers.IO) {
                val inputStream = responseBody.byteStream()
                val reader = BufferedReader(InputStreamReader(inputStream))
                try {
                    var line: String? = reader.readLine()
                    while (line != null) {
                        // Reads server-sent-event lines: substring(5) drops "data:", and lines
                        // that are blank or have other prefixes are skipped.
                        if (line.startsWith("data:")) {

                            val jsonStr = line.substring(5).trim()
                            if (jsonStr.isNotEmpty()) {
                                val aiChatResp = GsonUtils.fromJson(
                                    jsonStr, AiChatResp::class.java
                                )
                                handleAiChatResp(aiChatResp)
                            }
                        }
                        line = reader.readLine()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A read or parse error partway through adds the failure message after any
                    // chunks already shown and resets the buffer.
                    serverFail()
                } finally {
                    // use {} closes the reader and with it the body stream, on success or on
                    // error.
                    reader.use {}
                }
            }
        }
    }


    fun sendMessage(message: String) {
        _showLoading.value = true
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            serverFail()
        }) {
            try {
                val chatText = ChatMessage(message, true, TimeUtils.getNowMills())
                addMessage(chatText)
                // The pause after showing the user's message comes before the buffer reset, so the
                // reply always starts as a new message.
                delay(debounceTimeoutMillis)
                clearLastAiChatMessage()
                TimeTracker.start("ai")

                // 在 IO 线程中执行网络请求
                withContext(Dispatchers.IO) {
                    // execute() blocks, which is why this runs inside withContext on IO.
                    val response = apiService.aiAsk(AiAskReq(message)).execute()
                    TimeTracker.end("ai")
                    handleResponse(response)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                serverFail()
            }
        }
    }

    /**
     * emit suspends, so it is launched to let plain callers such as init add messages.
     */
    private fun addMessage(message: ChatMessage) {
        viewModelScope.launch {
            _chatMessage.emit(message)
        }
    }
}
