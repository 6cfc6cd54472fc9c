/*
 * Keeps the state of a two-sided translation screen in LiveData and turns typed text or recorded
 * audio into entries in a conversation list. startRecord checks the microphone permission, names a
 * file under the app's files directory, starts the recorder and runs a one-second counter.
 * stopRecord stops the recorder and uploads that file, ordering the language pair by the selected
 * side. sendContent translates typed text either online or offline, depending on _isOffline. Both
 * paths show a loading dialog and end in addTranslate, which hides the dialog and appends a
 * timestamped TranslaBean; both language LiveData values must be set first because their codes are
 * read with !!.
 */
package com.fy.business.device.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fx.common.ext.launchSafe
import com.fx.model.LanguageInfo
import com.fx.model.TranslaBean
import com.fx.model.TranslateInputMode
import com.fx.model.TranslateMode
import com.fx.model.TranslateResult
import com.fx.network.RetrofitManager
import com.fx.repository.TranslateRepository
import com.fy.business.device.view.TranslatorView
import com.fy.record.RecordManager
import com.fy.ui.BasePresenter
import com.fy.ui.utils.LogUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.fx.api.TranslateApi

@Deprecated("无用")
class TranslatorPresenter() : BasePresenter<TranslatorView>() {

    //录音器
    val recordManager: RecordManager = RecordManager()

    private var _context: Context? = null

    /**
     * Set by startRecord to the file being written; stopRecord takes it and clears it before
     * uploading.
     */
    var outputRecordFile: File? = null

    /**
     * Only one counter runs at a time, because startRecord cancels the previous job before it
     * assigns a new one.
     */
    private var timerJob: Job? = null


    /**
     * Starts as an empty list, which addTranslate's !! relies on. Each addition copies the list
     * and assigns the copy, so observers receive a new value every time.
     */
    private val _translaBeans: MutableLiveData<List<TranslaBean>> =
        MutableLiveData(mutableListOf())
    val translaBeans: LiveData<List<TranslaBean>> = _translaBeans

    //左边的文字
    private var _leftSpeakText: MutableLiveData<String> = MutableLiveData()
    var leftSpeakText: LiveData<String> = _leftSpeakText


    //右边的文字
    private var _rightSpeakText: MutableLiveData<String> = MutableLiveData()
    var rightSpeakText: LiveData<String> = _rightSpeakText


    //是否左选中
    private var _leftSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as false so that the default argument of addTranslate, which reads this value with
     * !!, does not fail before any side is chosen.
     */
    var leftSelected: LiveData<Boolean> = _leftSelected


    //是否正在录音中
    private val _isRecording = MutableLiveData(false)
    var isRecording: LiveData<Boolean> = _isRecording


    //是否是离线翻译
    internal val _isOffline = MutableLiveData(false)
    /**
     * Read only by sendContent to pick offline or online translation; setOffLine can only switch
     * it on.
     */
    var isOffline: LiveData<Boolean> = _isOffline


    //是否是打开翻译语音
    private val _openSpeak = MutableLiveData(false)
    var openSpeak: LiveData<Boolean> = _openSpeak


    //是否是自由说
    private val _freeSpeak = MutableLiveData(false)
    var freeSpeak: LiveData<Boolean> = _freeSpeak


    //api 接口
    val api: TranslateApi by lazy {
        // 构建并返回api实例
        RetrofitManager.createRetrofit("http://api.fanyi.baidu.com").create(TranslateApi::class.java)
    }

    //左边的语言
    internal val _leftLanguage = MutableLiveData<LanguageInfo>()
    var leftLanguage: LiveData<LanguageInfo> = _leftLanguage


    //右边的语言
    internal val _rightLanguage = MutableLiveData<LanguageInfo>()
    var rightLanguage: LiveData<LanguageInfo> = _rightLanguage


    //输入的汉字
    var _content: String = ""

    //翻译输入模式
    private val _mode: MutableLiveData<TranslateInputMode> = MutableLiveData(TranslateInputMode.text)
    var mode: LiveData<TranslateInputMode> = _mode


    //录音时间
    private val _recordSeconds = MutableLiveData(0);
    /**
     * Reset to 0 by startRecord and raised by one each second by timerJob while recording.
     */
    var recordSeconds: LiveData<Int> = _recordSeconds


    //触控翻译
    private val _translateMode: MutableLiveData<TranslateMode> = MutableLiveData(TranslateMode.touch)
    var translateMode: LiveData<TranslateMode> = _translateMode


    /**
     *
     * 初始化翻译模式
     * @param   mode (TranslateMode)
     *
     */
    fun initTranslateMode(mode: TranslateMode) {
        _translateMode.value = mode
    }

    /**
     *
     * 设置当前翻译为离线模式
     *
     */
    fun setOffLine() {
        _isOffline.value = true
    }

    /**
     *
     * 设置打开翻译声音
     *
     */
    fun setOpenSpeak() {
        _openSpeak.value = true
    }


    /**
     *
     * 设置左边的语言
     * @param   language (LanguageInfo)
     *
     */
    fun setLeftLanguage(language: LanguageInfo) {
        _leftLanguage.value = language
    }

    /**
     *
     * 设置右边的语言
     * @param   language (LanguageInfo)
     *
     */
    fun setRightLanguage(language: LanguageInfo) {
        _rightLanguage.value = language
    }


    /**
     *
     * 停止录音
     *
     */
    fun stopRecord() {
        // Clearing the flag also ends the timer loop in startRecord at its next check.
        if (_isRecording.value == true) {
            _isRecording.value = false
        }

        recordManager.stopRecording()
        // Sends nothing if no recording file was created since the last send.
        outputRecordFile?.let { file ->
            outputRecordFile = null
            // The side is kept from here for the result, as it was when the request was made.
            val left = leftSelected.value == true
            view.showLoadingDialog()
            // On failure the handler only hides the dialog, so no entry is added for this
            // recording.
            viewModelScope.launchSafe(errorHandler = { view.hideLoadingDialog() }) {
                //发送文件
                val result = withContext(Dispatchers.IO) {
                    // Example: with the left side selected, left zh and right en, the audio is
                    // sent from zh to en; with the right side selected it is sent from en to zh.
                    // The codes are passed as stored, without parseCode.
                    var fromCode = _rightLanguage.value!!.code
                    var toCode = _leftLanguage.value!!.code
                    if (left) {
                        fromCode = _leftLanguage.value!!.code
                        toCode = _rightLanguage.value!!.code
                    }
                    TranslateRepository.translateVoice(
                        file,
                        fromCode,
                        toCode,
                        recordManager.recorderTime
                    )
                }
                // Runs after withContext returns, back in viewModelScope's context, where
                // addTranslate sets LiveData values directly.
                addTranslate(result, left)
            }
        }
    }

    /**
     *
     * 修改左边还是右边说话
     * @param   left (Boolean)
     *
     */
    fun changeSelected(left: Boolean) {
        _leftSelected.value = left
    }

    /**
     *
     * 修改翻译输入模式
     * @param   m (TranslateInputMode)
     *
     */
    fun changeMode(m: TranslateInputMode) {
        _mode.value = m
    }

    /**
     *
     * 设置文字
     * @param   c(String)
     *
     */
    fun setContent(c: String) {
        _content = c;
    }

    /**
     *
     * 转换代码
     * @param   originalString(String)
     * @return  String
     *
     */
    fun parseCode(originalString: String): String {
        // 使用split函数按照"-"分割字符串
        val list = originalString.split("-")

        // 检查列表是否为空并返回第一个元素
        return if (list.isNotEmpty()) {
            // Example: "zh-CN" gives "zh", and "en" has no dash, so it stays "en".
            list[0]
        } else {
            originalString // 如果列表为空，则返回原始字符串
        }
    }


    /**
     *
     * 发送翻译信息
     * @param   text(String)
     *
     */
    fun sendContent(text: String) {
        // Empty text is logged and dropped before the loading dialog is shown, so there is no
        // dialog left to hide.
        if (text.length == 0) {
            LogUtil.w("text is $text")
            return
        }
        view.showLoadingDialog()
        viewModelScope.launchSafe(errorHandler = { view.hideLoadingDialog() }) {

            var txtFromCode = _leftLanguage.value!!.code
            var txtToCode = _rightLanguage.value!!.code
            // Only the part before the first dash is sent, for both online and offline
            // translation.
            txtFromCode = parseCode(txtFromCode)
            txtToCode = parseCode(txtToCode)
            if (_isOffline.value != true) {
                LogUtil.d("在线模式翻译")
                val result =
                    TranslateRepository.translateText(text, txtFromCode, txtToCode)
                // Typed text is always recorded as the left side, whichever side is selected.
                addTranslate(result, true)
            } else {
                LogUtil.d("离线模式翻译")
                val result =
                    TranslateRepository.translateByOffline(text, txtFromCode, txtToCode)
                addTranslate(result, true)
            }
        }
    }

    /**
     * The default reads the selected side at call time. stopRecord passes the side it captured
     * before its request, so a change made during the upload does not move the entry.
     */
    internal fun addTranslate(result: TranslateResult, left: Boolean = _leftSelected.value!!) {
        view.hideLoadingDialog()
        val list = _translaBeans.value!!.toMutableList()
        // The timestamp has second precision and uses the device's default time zone and locale.
        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time)
        list.add(
            TranslaBean(
                left,
                result.src ?: "",
                result.src ?: "",
                result.text,
                result.text,
                currentTime
            )
        )
        _translaBeans.value = list

    }

    /**
     *
     * 开始录音
     *
     */
    fun startRecord(context: Context, left: Boolean) {
        _context = context;
        // Without microphone permission this returns silently, with no change to the flag, the
        // file or the timer; asking for the permission is left to the caller.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        _isRecording.value = true
        //开始计时
        _recordSeconds.value = 0

        //生成文件
        val currentTime = SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().time)
        // The name has second precision, so two recordings started in the same second get the same
        // path.
        val fileName = "record_${currentTime}.mp3"
        outputRecordFile = File(context.filesDir, fileName)

        outputRecordFile?.let { file ->
            LogUtil.d("fileName:" + file.absolutePath);
            recordManager.startRecording(file.absolutePath)
        }

        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Guard in case recording has already been stopped before the coroutine first runs.
            if (_isRecording.value != true) {
                return@launch
            }
            // The first tick comes after one full second. Each pass adds a second while recording
            // and then waits again, and the loop exits at the first check after stopRecord clears
            // the flag.
            delay(1000L)
            while (true) {
                //录着呢，就加一秒
                if (_isRecording.value == true) {
                    _recordSeconds.value = _recordSeconds.value!! + 1
                }
                //录着呢，就继续
                if (_isRecording.value == true) {
                    delay(1000L)
                } else {
                    break
                }
            }
        }
    }


    /**
     *
     * 切换左右语言
     *
     */
    fun toggleTranslate() {
        val tmp = _leftLanguage.value
        _leftLanguage.value = _rightLanguage.value
        // The two values are swapped. tmp!! throws if the left language was never set, and an
        // unset right language leaves the left one null.
        _rightLanguage.value = tmp!!
    }
}
