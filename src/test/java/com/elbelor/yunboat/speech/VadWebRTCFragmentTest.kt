/*
 * Tests VadWebRTCFragment hosted in a bare FragmentActivity. The first test checks that the record
 * button follows the microphone permission result. The second feeds Microphone a tone, silence and
 * tone, then records once with each sample-rate and frame-size choice. It watches the speech label
 * change and checks that the saved MP3's length, counted frame header by frame header, matches
 * what the microphone delivered.
 */
package com.elbelor.yunboat.speech

import android.Manifest
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.elbelor.yunboat.R
import com.elbelor.yunboat.testing.AppTestRunner
import com.elbelor.yunboat.ui.VadWebRTCFragment
import com.konovalov.vad.webrtc.config.FrameSize.FRAME_SIZE_240
import com.konovalov.vad.webrtc.config.FrameSize.FRAME_SIZE_320
import com.konovalov.vad.webrtc.config.SampleRate.SAMPLE_RATE_16K
import com.konovalov.vad.webrtc.config.SampleRate.SAMPLE_RATE_8K
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(AppTestRunner::class)
class VadWebRTCFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Removes the source provider Microphone.feed installs, which is static.
        ShadowAudioRecord.clearSource()
    }

    private fun host(): VadWebRTCFragment {
        // setup() takes the activity to resumed, so the fragment's view is created as soon as it
        // is added.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VadWebRTCFragment()
        // commitNow adds the fragment synchronously, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun recordButtonWaitsForTheMicrophonePermission() {
        // Starts without the permission, so only the result passed below decides the button.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val fragment = host()
        val button = fragment.requireView().findViewById<Button>(R.id.recordingActionButton)
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

        fragment.onRequestPermissionsResult(0, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(button.isEnabled)

        fragment.onRequestPermissionsResult(0, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(button.isEnabled)
    }

    @Test
    fun recordingOfToneSilenceToneShowsSpeechAndNoiseAndIsSavedAsAnMp3AsLongAsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 1000 ms tone, 600 ms silence and 800 ms tone; the microphone gives silence afterwards.
        Microphone.feed(1000 to 440, 600 to 0, 800 to 440)
        val view = host().requireView()
        val button = view.findViewById<Button>(R.id.recordingActionButton)
        val speech = view.findViewById<TextView>(R.id.speechTextView)
        val shown = mutableListOf<String>()
        speech.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Keeps only changes, so the same label set repeatedly counts once.
                if (shown.lastOrNull() != "$s") shown += "$s"
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // 240 samples at 8 kHz and 320 at 16 kHz are both 30 and 20 ms frames respectively.
        for ((rate, frame) in listOf(SAMPLE_RATE_8K to FRAME_SIZE_240, SAMPLE_RATE_16K to FRAME_SIZE_320)) {
            // Spinner positions are taken to follow the enum's order.
            view.findViewById<Spinner>(R.id.sampleRateSpinner).setSelection(rate.ordinal)
            view.findViewById<Spinner>(R.id.frameSampleRateSpinner).setSelection(frame.ordinal)
            // Clears the first round's labels before the second.
            shown.clear()
            button.performClick()
            // waitFor moves the main looper with the wall clock, which the recorder thread runs
            // on.
            waitFor { shown.takeLast(3) == listOf("Speech", "Noise", "Speech") }
            // The second click stops recording; the label then shows the saved file's name.
            button.performClick()
            waitFor { speech.text.endsWith(".mp3") }
            // a tone's first frames are not yet speech (50 ms), and 300 ms of silence end it
            assertEquals(listOf("Noise", "Speech", "Noise", "Speech"), shown.dropLast(1))

            // The MP3 lies under the external files directory in audio_temp, named as the label
            // shows.
            val mp3 = File(File(app.getExternalFilesDir(null), "audio_temp"), speech.text.toString()).readBytes()
            // LAME adds its delay of 1105 samples and fills up the last frame
            val frameMs = 576_000.0 / rate.value
            // frameMs is 72 ms at 8 kHz and 36 ms at 16 kHz, so the tolerance is three frames, 216
            // or 108 ms.
            assertEquals(Microphone.heardMs.toDouble(), frames(mp3, rate.value) * frameMs, 3 * frameMs)
        }
    }

    /** The frames of an MPEG-2/2.5 layer III stream at the given rate (576 samples each), header by header. */
    private fun frames(mp3: ByteArray, rate: Int): Int {
        var pos = 0
        var frames = 0
        while (pos < mp3.size) {
            // Each frame must start with the sync bits and the layer III bits; anything else fails
            // the test.
            assertTrue(mp3[pos] == 0xFF.toByte() && mp3[pos + 1].toInt() and 0xE6 == 0xE2)
            // The bitrate index is the high nibble of the third header byte, looked up in the
            // MPEG-2/2.5 layer III table.
            val kbps = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)[mp3[pos + 2].toInt() shr 4 and 15]
            // Frame length is 72000 × kbps / rate bytes plus the padding bit; for example, 32 kbps
            // at 16000 Hz gives 144 bytes.
            pos += 72_000 * kbps / rate + (mp3[pos + 2].toInt() shr 1 and 1)
            frames++
        }
        return frames
    }
}
