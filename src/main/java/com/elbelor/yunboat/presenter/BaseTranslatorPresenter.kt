/*
 * Runs a two-language translator view model: it keeps the left and right languages, the selected
 * side, and the recording, offline and loading flags as LiveData, and it collects results into a
 * list. Text from sendContent goes into a shared flow, and a collector started in init (debounced
 * if a subclass asks for it) passes each item to translate. A recording made by startRecord is
 * sent by stopRecord to translateMp3File. Both paths end in addTranslate, which builds a bean,
 * appends it, clears loading and speaks final results. Both languages must be set before any
 * translation, since they are read with !!.
 */
package com.elbelor.yunboat.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.fx.api.ApiError
import com.fx.common.ext.launchSafe
import com.fx.model.LanguageInfo
import com.fx.model.TranslaBean
import com.fx.model.TranslateResult
import com.fx.repository.TranslateRepository
import com.fy.record.BleManager
import com.fy.record.RecordManager
import com.fy.ui.BasePresenter
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.ToastUtil
import com.google.gson.JsonParseException
import com.elbelor.tts.TtsServiceManager
import com.elbelor.yunboat.R
import java.io.File
import java.net.ConnectException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
open class BaseTranslatorPresenter<V> : BasePresenter<V>() {
    /**
     * One queued text; isEnd lets it skip the debounce and decides whether addTranslate speaks the
     * result.
     */
    data class PreTranslate(val text: String, val isEnd: Boolean)

    /**
     * Shared by start and stop; translateMp3File also reads its recorderTime as the clip length.
     */
    protected val recordManager = RecordManager()


    private var _context: Context? = null
    /**
     * Set when a recording starts and cleared once it has been translated or discarded.
     */
    var outputRecordFile: File? = null

    //录音状态
    protected var _isRecording = MutableLiveData(false)
    var isRecording: LiveData<Boolean> = _isRecording;

    //选中的是左边语言还是右边
    internal var _leftSelected = MutableLiveData(true)
    var leftSelected: LiveData<Boolean> = _leftSelected;

    //左边语言
    internal var _leftLanguage = MutableLiveData<LanguageInfo>()
    var leftLanguage: LiveData<LanguageInfo> = _leftLanguage;

    //右边语言
    internal var _rightLanguage = MutableLiveData<LanguageInfo>()
    var rightLanguage: LiveData<LanguageInfo> = _rightLanguage;
    var _content: String = ""

    //是否离线模式
    private var _isOffline = MutableLiveData<Boolean>(false)
    var isOffline: LiveData<Boolean> = _isOffline;

    //是否显示loading
    open var _showLoading = MutableLiveData(false)
    var showLoading: LiveData<Boolean> = _showLoading;
    private val _translaBean = MutableLiveData<TranslaBean>()
    val translaBean: LiveData<TranslaBean> = _translaBean
    open var isEnableTts = true
    /**
     * Checked with isEnd before speaking; unlike isEnableTts it cannot be changed from outside.
     */
    private var isPlayTTs = true



    /**
     * addTranslate replaces this with a new list holding one more bean, so observers always
     * receive a new list instance.
     */
    private val _translaBeans = MutableLiveData<MutableList<TranslaBean>>(mutableListOf())
    val translaBeans: LiveData<MutableList<TranslaBean>> = _translaBeans


    /**
     * Replay 1 plus 2 extra slots with DROP_OLDEST means emit never suspends; if translation falls
     * behind, only the newest three texts are kept.
     */
    internal var flowPreTranslate = MutableSharedFlow<PreTranslate>(1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Always hides loading first; an ApiError shows its own message (or empty text if null), known
     * types show a fixed text, and only unmatched types print a stack trace.
     */
    internal var scopeErrorHandler: (Throwable) -> Unit = { exception: Throwable ->
        _showLoading.value = false
         when (exception) {
            is ApiError -> {
                ToastUtil.showShort(exception.message ?:"")
            }
            is JsonParseException -> {
                ToastUtil.showShort("数据解析异常")
            }

            is CertificateException,is SSLHandshakeException  -> {
                ToastUtil.showShort("证书异常")
            }
            is ConnectException -> {
                ToastUtil.showShort(R.string.text_connect_exception_tips)
            }
            else -> {
                ToastUtil.showShort("其他异常")
                exception.printStackTrace()
            }
        }
    }

    /**
     * Zero or less means no debounce. An override should return a constant, because it is read
     * once when the collector starts and again for every partial text.
     */
    public open fun debounceTimeoutMillis(): Long {
        return -1;
    }

    init {

        // The collector lives as long as viewModelScope; the catch below only sees upstream
        // errors, so each translate is wrapped in its own try.
        viewModelScope.launchSafe(errorHandler = scopeErrorHandler) {

            if (isEnableTts) {
                TtsServiceManager.init(Utils.getApp())
            }

            if(debounceTimeoutMillis() >0)
            {
                // Of partial texts, only the last emitted within the window is translated: with
                // 500 ms, partial texts arriving 200 ms apart cause one translate, 500 ms after the
                // last of them. A final text (isEnd) is translated at once, so none is replaced.
                flowPreTranslate.debounce { if (it.isEnd) 0L else debounceTimeoutMillis() }
                    .catch {
                        scopeErrorHandler(it)
                    }
                    .collect { (text, isEnd) ->
                        LogUtil.d("Taking from queue - text: $text, isEnd: $isEnd")

                        // Without this, one failing translate would end the collect and stop all
                        // later texts from being translated.
                        try {
                            translate(PreTranslate(text, isEnd))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            scopeErrorHandler(e)
                        }

                    }

            }
            else{
                // Without debounce every emitted text is translated, one after another, since
                // collect handles one item at a time.
                flowPreTranslate
                    .catch {
                        scopeErrorHandler(it)
                    }
                    .collect { (text, isEnd) ->
                        LogUtil.d("Taking from queue - text: $text, isEnd: $isEnd")

                        try {
                            translate(PreTranslate(text, isEnd))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            scopeErrorHandler(e)
                        }

                    }
            }

        }
    }


    /**
     * The default locale is evaluated at call time, so omitting it before the right language is
     * set throws.
     */
    fun playTTsText(str: String, locale: Locale = Locale.forLanguageTag(rightLanguage.value!!.code)) {
        viewModelScope.launch {
            // Without a locale, speech uses the right-hand language code.
            if (isEnableTts) {
                TtsServiceManager.startTts(str, locale)
            }
        }

    }

    /**
     * translate reads this flag for each item, so the change applies from the next queued text.
     */
    public fun setOffLineMode() {
        _isOffline.value = true
        viewModelScope.launchSafe(errorHandler = scopeErrorHandler) {

        }
    }

    //设置左边或右边被选中
    fun setLeftSelected(left: Boolean) {
        _leftSelected.value = left
    }

    //切换左右语言
    open fun changeLanguage() {
        val tempLanguage = _leftLanguage.value
        _leftLanguage.value = rightLanguage.value
        _rightLanguage.value = tempLanguage!!
    }


    /**
     * Compares codes only, so a language with the same code but other differing fields is not
     * stored.
     */
    open fun setLeftLanguage(language: LanguageInfo) {
        if (language.code == _leftLanguage.value?.code) {
            return
        }
        _leftLanguage.value = language

    }

    open fun setRightLanguage(language: LanguageInfo) {
        if (language.code == _rightLanguage.value?.code) {
            return
        }
        _rightLanguage.value = language

    }

    /**
     * Checks run in order (BLE connection, record permission, network); the first failure shows a
     * toast and returns false, and recording starts only if all pass.
     */
    open fun startRecord(context: Context,left:Boolean): Boolean {
        this._context = context


        if (!BleManager.getInstance().mConnected) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            return false
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ToastUtil.make().setGravity(Gravity.CENTER,0,0)
            ToastUtil.show(R.string.text_recording_permission_not_grant)
            LogUtil.d("no audio")
            return  false
        } else {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showShort(R.string.text_connect_exception_tips)
                return false
            }
            startRecordUnCheck(context, left)
            return true

        }

    }

    /**
     * The side is stored before recording so translateMp3File later picks the direction that
     * matches this recording.
     */
    private fun startRecordUnCheck(context: Context, left: Boolean) {
        _leftSelected.value = left
        _isRecording.value = true

        // The name has second resolution, so two recordings started within the same second get the
        // same file name.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val timestamp = dateFormat.format(Calendar.getInstance().time)
        val fileName = "record_$timestamp.mp3"
        this.outputRecordFile = File(context.getExternalFilesDir("record"), fileName)

        LogUtil.d("fileName:${this.outputRecordFile!!.absolutePath}")

        recordManager.startRecording(outputRecordFile!!.absolutePath)
    }


    /**
     * Always starts on the left side.
     */
    fun startOrStopRecord(context: Context) {
        if (_isRecording.value == true) {
            stopRecord()
        } else {
            startRecord(context, true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtils.d("onCleared")

        // viewModelScope is already cancelled here, so a recording is discarded, not translated.
        stopRecord(false)

        if (isEnableTts) {
            TtsServiceManager.cancelTts()
            TtsServiceManager.release()
        }


    }

    /**
     * Stops the recorder even if no recording was flagged; with isTranslate false or no file, any
     * file is deleted instead of uploaded.
     */
    fun stopRecord(isTranslate: Boolean = true) {
        if (_isRecording.value == true) {
            _isRecording.value = false
        }
        recordManager.stopRecording()
        if (isTranslate && outputRecordFile != null) {
            translateMp3File(outputRecordFile!!)
        } else {
            outputRecordFile?.delete()
            outputRecordFile = null
        }
    }


    /**
     * Called only from the flow collector, one item at a time.
     */
    internal suspend fun translate(
        preTranslate: PreTranslate
    ) {

        // The default direction is right to left, and a left selection flips it. The selection is
        // kept from here for the result.
        var sourceLanguage = _rightLanguage.value!!.code
        var targetLanguage = _leftLanguage.value!!.code
        val left = leftSelected.value == true
        if (left) {
            sourceLanguage = _leftLanguage.value!!.code
            targetLanguage = _rightLanguage.value!!.code
        }

        // Offline translation gets only the part of each code before its first hyphen.
        val translateResult = if (_isOffline.value != true) {
            LogUtil.d("在线模式翻译")
            TranslateRepository.translateText(
                text = preTranslate.text,
                from = sourceLanguage,
                to = targetLanguage,
            )
        } else {
            LogUtil.d("离线模式翻译")
            TranslateRepository.translateByOffline(
                text = preTranslate.text,
                from = parseCode(sourceLanguage),
                to = parseCode(targetLanguage),
            )
        }
        // The side is passed on so the result is shown, and spoken, for the side that was active
        // when translation began.
        addTranslate(translateResult, left, preTranslate.isEnd)


    }

    /**
     * split always returns at least one part, so "zh-CN" yields "zh" and "en" stays "en".
     */
    private fun parseCode(originalString: String): String {
        val parts = originalString.split("-")
        return if (parts.isNotEmpty()) {
            parts[0]
        } else {
            originalString
        }
    }

    /**
     * The network call runs on IO while LiveData updates stay on Main; the loading flag set here
     * is cleared by addTranslate, the empty-text branch or scopeErrorHandler.
     */
    private fun translateMp3File(
        file: File,
        isShowDialog: Boolean = true
    ) {
        if (isShowDialog) {
            _showLoading.value = true
        }

        viewModelScope.launchSafe(
            context = Dispatchers.Main,
            errorHandler = scopeErrorHandler
        ) {

            try {
                // Read on Main before switching threads, so the direction matches the side
                // recorded in startRecordUnCheck.
                val left = _leftSelected.value!!
                val result = withContext(Dispatchers.IO) {
                    var sourceLanguage = _leftLanguage.value!!.code
                    var targetLanguage = _rightLanguage.value!!.code
                    if (left == false) {
                        sourceLanguage = _rightLanguage.value!!.code
                        targetLanguage = _leftLanguage.value!!.code
                    }
                    TranslateRepository.translateVoice(
                        file,
                        from = sourceLanguage,
                        to = targetLanguage,
                        seconds = recordManager.recorderTime
                    )

                }

                // The file is deleted once translateVoice returns, and on an exception below.
                file.delete()
                outputRecordFile = null

                // An empty recognition adds no bean and plays no speech; only loading is cleared.
                if (result.text.isNotEmpty()) {

                    addTranslate(result, left, true)
                } else {
                    _showLoading.value = false
                    LogUtil.w("text is null")
                }
            } catch (e: Exception) {
                file.delete()
                outputRecordFile = null
                scopeErrorHandler(e)
            }

        }
    }

    /**
     * Text is dropped silently if empty, and with a toast if BLE is not connected; no network
     * check is made here, unlike startRecord.
     */
    fun sendContent(text: String, isEnd: Boolean = true, isShowDialog: Boolean = true) {

        if (!BleManager.getInstance().mConnected) {
            ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            return
        }

        if (text.isEmpty()) {
            LogUtil.w("text is $text")
            return
        }

        if (isShowDialog) {
            // postValue lets this be called off the main thread; the flag shows some time after
            // the call returns.
            _showLoading.postValue(true)
        }

        // On the main thread, so texts are queued in the order they were sent.
        viewModelScope.launch {
            LogUtils.d("send from queue - text: $text, isEnd: $isEnd")
            flowPreTranslate.emit(PreTranslate(text, isEnd))
        }


    }

    /**
     * A null source becomes an empty string; the result text fills two fields, and the time is
     * stored both formatted and in epoch milliseconds.
     */
    open fun resultToTranslateBean(
        result: TranslateResult,
        left: Boolean = _leftSelected.value!!,
        isEnd: Boolean
    ): TranslaBean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timestamp = dateFormat.format(Calendar.getInstance().time)

        val bean = TranslaBean(
            left,
            result.src ?: "", srcText = result.src ?: "", result.text, result.text, date = timestamp,
            timestamp =  System.currentTimeMillis(), isEnd
        )
        return bean
    }

    /**
     * Uses setValue, so it must run on the main thread, as the flow collector and translateMp3File
     * do.
     */
    open fun addTranslate(
        result: TranslateResult,
        left: Boolean = _leftSelected.value!!,
        isEnd: Boolean
    ) {

        val bean = resultToTranslateBean(result, left, isEnd)
        LogUtil.d(bean)

        // The single bean is published before the list, so observers of translaBean see each
        // result even when the list changes at the same moment.
        _translaBean.value = bean;
        val oldList = _translaBeans.value!!.toMutableList()
        oldList.add(bean)
        _translaBeans.value = oldList


        _showLoading.value = false

        if (isEnd && isPlayTTs == true) {

            // Speech uses the opposite side's language: a left-side result is spoken in the right
            // language, and a right-side one in the left.
            playTTsText(bean.destText, Locale.forLanguageTag((if (left) _rightLanguage else _leftLanguage).value!!.code))
        }


    }


}
