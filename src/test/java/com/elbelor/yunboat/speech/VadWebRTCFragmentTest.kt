package com.elbelor.yunboat.speech

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.elbelor.yunboat.R
import com.elbelor.yunboat.testing.AppTestRunner
import com.elbelor.yunboat.ui.VadWebRTCFragment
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
        ShadowAudioRecord.clearSource()
    }

    private fun host(): VadWebRTCFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VadWebRTCFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun recordButtonWaitsForTheMicrophonePermission() {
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
    fun continuousRecordingIsJudgedFrameByFrameAndSavedAsMp3() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Microphone.feed(1000 to 440)
        val fragment = host()
        val view = fragment.requireView()
        val button = view.findViewById<Button>(R.id.recordingActionButton)
        val speech = view.findViewById<TextView>(R.id.speechTextView)

        button.performClick()
        waitFor { speech.text.isNotEmpty() }
        // the detector judges every frame as noise, as VadWebRTCDetector.isSpeech does
        assertEquals("Noise", speech.text.toString())

        button.performClick()
        waitFor { speech.text.endsWith(".mp3") }
        val mp3 = File(File(app.getExternalFilesDir(null), "audio_temp"), speech.text.toString())
        val bytes = mp3.readBytes()
        // an MPEG audio frame header (or an ID3 tag) opens the file
        assertTrue(bytes.size > 100)
        assertTrue(String(bytes, 0, 3) == "ID3" || (bytes[0] == 0xFF.toByte() && bytes[1].toInt() and 0xE0 == 0xE0))
    }
}
