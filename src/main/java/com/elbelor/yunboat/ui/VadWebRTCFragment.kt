/*
 * Runs WebRTC voice detection on live audio. onViewCreated fills the option spinners and keeps the
 * button disabled; PermissionsDispatcher's wrapper then enables it through activateRecordingButton
 * once RECORD_AUDIO is held. Each click flips between startRecording and stopRecording, and
 * isRecording tracks which one ran last. The detector belongs to the RecordManager, so its
 * settings and the per-frame callback both pass through that one object, and screen updates from
 * the callbacks are posted with runOnUiThread.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fy.record.RecordManager
import com.elbelor.yunboat.R
import com.konovalov.vad.webrtc.config.FrameSize
import com.konovalov.vad.webrtc.config.Mode
import com.konovalov.vad.webrtc.config.SampleRate
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Voice activity detection: the record button runs continuous recording, each recorded frame is
 * judged by VadWebRTCDetector (with the chosen sample rate and frame size) and the verdict shown;
 * stopping turns the recording into an MP3 whose name is shown. The button works once
 * RECORD_AUDIO is granted.
 */
@RuntimePermissions
class VadWebRTCFragment : Fragment() {

    /**
     * One manager per fragment; the detector below is the manager's own, so init here configures
     * the same detector the recording feeds.
     */
    private val recordManager = RecordManager()
    private val vadDetector = recordManager.vadWebRTCDetector

    /**
     * The views below are bound in onViewCreated and are used only after that.
     */
    private lateinit var recordingActionButton: Button
    private lateinit var speechTextView: TextView
    private lateinit var sampleRateSpinner: Spinner
    private lateinit var frameSampleRateSpinner: Spinner
    private lateinit var modeSpinner: Spinner

    /**
     * Becomes true only when startContinueRecording reports success, so a failed start leaves the
     * button on Start.
     */
    private var isRecording = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vad_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordingActionButton = view.findViewById<Button>(R.id.recordingActionButton)
        speechTextView = view.findViewById<TextView>(R.id.speechTextView)
        sampleRateSpinner = view.findViewById<Spinner>(R.id.sampleRateSpinner)
        frameSampleRateSpinner = view.findViewById<Spinner>(R.id.frameSampleRateSpinner)
        modeSpinner = view.findViewById<Spinner>(R.id.modeSpinner)

        // Each spinner preselects the detector's current value, found by equals in the enum
        // entries.
        setEntries(sampleRateSpinner, SampleRate.entries, vadDetector.sampleRate)
        setEntries(frameSampleRateSpinner, FrameSize.entries, vadDetector.frameSize)
        // the detector works in its fixed mode
        setEntries(modeSpinner, Mode.entries, Mode.VERY_AGGRESSIVE)
        modeSpinner.isEnabled = false

        recordingActionButton.text = "Start"
        // Stays disabled until permission is granted, so a tap can never start recording without
        // RECORD_AUDIO.
        recordingActionButton.isEnabled = false
        activateRecordingButtonWithPermissionCheck()
    }

    /**
     * setSelection takes the index that indexOf finds, so the spinner opens on the value that
     * matches selected.
     */
    private fun <T> setEntries(spinner: Spinner, entries: List<T>, selected: T) {
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, entries)
        spinner.setSelection(entries.indexOf(selected))
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun activateRecordingButton() {
        recordingActionButton.isEnabled = true
        // A single listener handles both actions; the label set in start and stop matches the next
        // action.
        recordingActionButton.setOnClickListener {
            if (isRecording) stopRecording() else startRecording()
        }
    }

    private fun startRecording() {
        // Reads the spinners on every start, so a changed choice takes effect on the next
        // recording. The casts hold because each adapter was filled with those enum entries.
        vadDetector.init(
            sampleRateSpinner.selectedItem as SampleRate,
            frameSampleRateSpinner.selectedItem as FrameSize
        )
        // Set before recording starts, so the first frame is already judged. Each frame runs
        // isSpeech and the verdict is posted to the UI thread; activity?. drops it once the
        // fragment is detached.
        recordManager.onAudioDataCallback = { _, audio ->
            val speech = vadDetector.isSpeech(audio)
            activity?.runOnUiThread {
                speechTextView.text = if (speech) "Speech" else "Noise"
            }
        }
        // Runs in the view's lifecycle scope, so the recording work ends with the view. The block
        // receives a file whose name replaces the verdict text.
        isRecording = recordManager.startContinueRecording(viewLifecycleOwner.lifecycleScope) { file ->
            activity?.runOnUiThread {
                speechTextView.text = file.name
            }
        }
        if (isRecording) {
            recordingActionButton.text = "Stop"
            // The detector was initialised with these values, so the spinners stay locked until
            // stop. A change made mid-recording would not reach the detector.
            sampleRateSpinner.isEnabled = false
            frameSampleRateSpinner.isEnabled = false
        }
    }

    private fun stopRecording() {
        recordManager.stopContinueRecording()
        isRecording = false
        recordingActionButton.text = "Start"
        sampleRateSpinner.isEnabled = true
        frameSampleRateSpinner.isEnabled = true
        // Runs after the recording has stopped and in the view's scope, so it is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            recordManager.voiceDataToMp3File()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher handler, which calls
        // activateRecordingButton when the permission was granted; without this, granting from the
        // dialog would leave the button disabled.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroyView() {
        // Stops a recording that is still running when the view goes away. No MP3 is made on this
        // path.
        if (isRecording) {
            recordManager.stopContinueRecording()
            isRecording = false
        }
        super.onDestroyView()
    }
}
