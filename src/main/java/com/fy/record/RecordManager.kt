/*
 * Records microphone audio in two modes. In continuous mode, VoiceRecorder frames are buffered in
 * memory, and voiceDataToMp3File later drains them into an mp3 file under the app's external
 * audio_temp folder. In direct mode, MediaRecorder writes AAC in MPEG-4 to a path the caller
 * gives. Both modes share isRecording, so either start returns false while any recording runs, and
 * they share startTime, from which each stop computes whole seconds. Pair startContinueRecording
 * with stopContinueRecording and startRecording with stopRecording, then read getFormattedTime.
 */
package com.fy.record

import android.media.MediaRecorder

import com.blankj.utilcode.util.LogUtils
import com.fx.data.GlobalDataManagement
import com.fy.record.iflytek.ISpeechRecognizer

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

class RecordManager {

    var voiceRecorder: VoiceRecorder? = null

    /**
     * Nothing here assigns it, so stopContinueRecording only stops it when it has been set.
     */
    private var iSpeechRecognizer: ISpeechRecognizer? = null

    // Its sample rate and frame size are the ones recorded, judged and encoded.
    val vadWebRTCDetector = VadWebRTCDetector()

    private var lastVoiceTime: Long = 0

    private val SILENCE_THRESHOLD = 1000L

    private var isCollecting = false // 正在收集语音

    /**
     * Every continuous-mode frame is appended in arrival order, until voiceDataToMp3File takes and
     * clears them.
     */
    var audioDatas = mutableListOf<ByteArray>()

    /**
     * Replaced on each continuous start and called only after the mp3 is saved.
     */
    var onAudioFileGenerated: ((file: File) -> Unit)? = null

    var onAudioDataCallback: ((size: Int, audio: ByteArray) -> Unit)? = null

    /**
     * Stays 0 until the first start; stopContinueRecording reports 0 seconds in that case.
     */
    private var startTime: Long = 0

    /**
     * Whole seconds, truncated: 61,999 ms gives 61.
     */
    var recorderTime: Int = 0

    /**
     * Non-null only between a successful startRecording and the next stopRecording.
     */
    var recorder: MediaRecorder? = null

    @Volatile
    var isRecording = false

    //连续录音
    var isContinueRecord: Boolean = false

    /**
     * 录音采用自己录音模式
     * return false 开始录音失败，已经在录音了；true 开始录音成功
     */
    fun startContinueRecording(
        coroutineScope: CoroutineScope,
        onAudioFileGenerated: (File) -> Unit
    ): Boolean {
        if (isRecording) {
            LogUtils.w("已经开启录音了")
            return false
        }
        isRecording = true
        this.onAudioFileGenerated = onAudioFileGenerated
        isContinueRecord = true
        startTime = System.currentTimeMillis()
        startContinueRecordingByMySelf(coroutineScope)
        return true
    }

    /**
     * 录音采用科大讯飞的模式
     *
     */
    private fun startContinueRecordingByIflytek() {

    }

    /**
     * 录音采用自己录音模式
     *
     */
    private fun startContinueRecordingByMySelf(coroutineScope: CoroutineScope) {
        // The recorder is built on the first start and then reused.
        if (voiceRecorder == null) {
            voiceRecorder =
                VoiceRecorder(object : VoiceRecorder.AudioCallback {
                    override fun onAudio(size: Int, audio: ByteArray) {
                        // The frame is buffered before the listener sees it.
                        audioDatas.add(audio)

                        onAudioDataCallback?.invoke(size, audio)

                    }

                })
        }

        if (voiceRecorder != null)
            // The sample rate and frame size come from the detector, 8 kHz and 240 by default.
            voiceRecorder?.start(
                vadWebRTCDetector.sampleRate.value,
                vadWebRTCDetector.frameSize.value
            )
    }

    /**
     * Copies the buffer and clears it before encoding, so frames arriving meanwhile go to the next
     * file. If the save fails, nothing is called back and the copied frames are gone.
     */
    suspend fun voiceDataToMp3File() {
        if (audioDatas.isEmpty()) {
            LogUtils.w("no data")
            return
        }
        val dataList = audioDatas.toList()

        audioDatas.clear()
        // Second resolution: two files made in the same second get the same name.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss", Locale.getDefault()
        ).format(
            Date()
        )
        val outputDir =
            File(
                GlobalDataManagement.app.getExternalFilesDir(null),
                "audio_temp"
            )

        if (!outputDir.exists()) outputDir.mkdirs()

        val outputFile =
            File(
                outputDir.absolutePath,
                "AUDIO_${timeStamp}." + "mp3"
            )

        //录完音之后合并音频为mp3格式
        // 合并音频
        if (!Mp3Utils.saveAudioDataToMp3File(
            dataList,
            vadWebRTCDetector.sampleRate.value, vadWebRTCDetector.sampleRate.value, outputFile
        )) return

        //回调
        onAudioFileGenerated?.invoke(outputFile)

    }

    /**
     * Unlike stopRecording, it does not check isRecording first, so a repeated stop measures again
     * from the old startTime.
     */
    fun stopContinueRecording(): Int {
        LogUtils.d("stop ")

        // 统计录音时间
        val endTime: Long = System.currentTimeMillis()
        recorderTime = 0
        if (startTime > 0) {
            // A stop 2,500 ms after the start gives 2.
            recorderTime = ((endTime - startTime) / 1000).toInt()
        }

        LogUtils.d("录音时长: $recorderTime 秒")

        isRecording = false

        voiceRecorder?.stop()

        iSpeechRecognizer?.stopListening()
        return recorderTime
    }

    /**
     * Returns false while either mode is recording; rethrows prepare or start failures.
     */
    fun startRecording(outputFilePath: String): Boolean {
        if (isRecording) {
            return false
        }
        isContinueRecord = false
        LogUtils.d("开始录音")
        isRecording = true
        startTime = System.currentTimeMillis()

        recorder = MediaRecorder()

        // MediaRecorder needs this order: source, then format, then encoder and file, then
        // prepare.
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder!!.setOutputFile(outputFilePath)

        try {
            recorder!!.prepare()
            recorder!!.start()
        } catch (e: Exception) {
            // A recorder that fails to start is released, so a later start can run.
            isRecording = false
            recorder!!.release()
            recorder = null
            throw e
        }
        return true
    }

    fun stopRecording(): Int {
        LogUtils.d("结束录音")

        // 统计录音时间
        val endTime: Long
        // Measured only while recording, so a second stop returns 0.
        if (isRecording) {
            endTime = System.currentTimeMillis()
            recorderTime = ((endTime - startTime) / 1000).toInt()
            LogUtils.d("录音时长: $recorderTime 秒")
        } else {
            recorderTime = 0
        }

        isRecording = false
        // stop throws when nothing was recorded yet: that take is empty, not a crash, and the
        // recorder is released all the same.
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            LogUtils.w("nothing recorded", e)
        } finally {
            recorder?.release()
            recorder = null
        }

        return recorderTime
    }

    fun getFormattedTime(): String {
        val minutes = recorderTime / 60
        val seconds = recorderTime % 60
        // 125 seconds gives "02:05"; the minutes widen past 99.
        return String.format("%02d:%02d", minutes, seconds)
    }
}
