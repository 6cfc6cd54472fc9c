/*
 * Robolectric tests of the app's speech paths, each through Android shadows rather than real
 * hardware. Synthesised text is caught as PCM from ShadowAudioTrack, the backend voice as a cached
 * file handed to ShadowMediaPlayer, and system speech through the audio-focus requests
 * ShadowAudioManager records. Recording runs RecordManager over FileWritingMediaRecorder fed by
 * Microphone, and the token test goes through UserPreferences and AliTokenManager. Both audio
 * shadows keep static listeners and sources, so tearDown resets them after every test.
 */
package com.elbelor.yunboat.speech

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.RuntimeEnvironment
import com.elbelor.tts.TtsServiceManager
import com.elbelor.tts.impl.SoftwareTtsService
import com.elbelor.tts.impl.SystemTtsService
import com.elbelor.util.AliTokenManager
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.data.AiTtsToken
import com.fx.kv.UserPreferences
import com.fy.record.RecordManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

@RunWith(AppTestRunner::class)
class SpeechServicesTest {
    /**
     * The test's application; its cache and external-files directories and its system services are
     * the ones the code under test uses.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The data listener added below is static and would otherwise keep collecting in later
        // tests.
        ShadowAudioTrack.resetTest()
        // Drops the source provider that Microphone.feed installed.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun textIsSpokenThroughTheSpeechServiceFirst() {
        val played = ByteArrayOutputStream()
        // Appends every buffer the speech service writes to any AudioTrack.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.write(data) }

        // runBlocking returns only after startTts has finished, so all PCM is written before it is
        // measured.
        runBlocking { TtsServiceManager.startTts("Hi you", Locale.US) }

        // 120 ms of 16 kHz 16-bit PCM per character, the space silent
        val perChar = 1920 * 2
        val pcm = played.toByteArray()
        // Six characters at 3840 bytes each give 23040 bytes.
        assertEquals(6 * perChar, pcm.size)
        // Bytes 0 to 3839 belong to "H" and must hold some non-zero sample.
        assertTrue(pcm.copyOfRange(0, perChar).any { it != 0.toByte() })
        // Index 2 is the space, bytes 7680 to 11519, which must all be zero.
        assertTrue(pcm.copyOfRange(2 * perChar, 3 * perChar).all { it == 0.toByte() })
    }

    @Test
    fun backendTextToVoiceIsPlayedFromADecodedFile() {
        var player: MediaPlayer? = null
        // Keeps the player the service creates so its shadow can be inspected.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        // Gives any data source a 500 ms duration and no preparation delay, so the service's file
        // is accepted.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }

        assertTrue(runBlocking { SoftwareTtsService().startTts("Hi", Locale.US) })
        // Runs the prepare and start callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // single() requires exactly one file named tts_ in the cache directory.
        val file = app.cacheDir.listFiles { f -> f.name.startsWith("tts_") }!!.single()
        // The decoded file must begin with a RIFF header.
        assertArrayEquals("RIFF".toByteArray(), file.readBytes().copyOf(4))
        assertEquals(DataSource.toDataSource(file.absolutePath), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test
    fun systemSpeechGivesTheAudioFocusBackWhenDone() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = SystemTtsService(app, object : SystemTtsService.TtsListener {
            override fun onTtsInitialized() {}
            override fun onTtsSpoken(text: String) {}
            override fun onTtsStopped() {}
            override fun onTtsShutdown() {}
        })
        // Calls onInit with SUCCESS directly, as the engine would once ready.
        tts.onInit(TextToSpeech.SUCCESS)
        tts.speak("Hi", Locale.US)
        shadowOf(Looper.getMainLooper()).idle()

        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        assertEquals("Hi", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        // The request abandoned after speaking must be the same one made before it.
        assertEquals(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
    }

    @Test
    @Config(shadows = [FileWritingMediaRecorder::class])
    fun holdToTalkRecordsIntoItsFile() {
        // Three seconds of a 440 Hz tone, then silence.
        Microphone.feed(3000 to 440)
        val file = File(app.getExternalFilesDir("record"), "record_test.mp3")
        val recordManager = RecordManager()
        // Taken before starting, so it bounds the recording's duration from above.
        val started = System.currentTimeMillis()

        assertTrue(recordManager.startRecording(file.absolutePath))
        // A second start while recording must be refused.
        assertFalse(recordManager.startRecording(file.absolutePath))
        // the recorder measures the wall clock, which a loaded machine may stretch
        Thread.sleep(2100)

        val seconds = recordManager.stopRecording()
        val elapsed = System.currentTimeMillis() - started
        // For example, 2150 ms elapsed allows only 2 seconds.
        assertTrue("$seconds s in $elapsed ms", seconds in 2..(elapsed / 1000).toInt())
        // The recorder writes 16000 samples per second at 2 bytes, 32 bytes per ms, so 2100 ms of
        // sleep gives at least 67200 bytes.
        assertTrue(file.length() in 2100 * 32L..elapsed * 32)
    }

    @Test
    fun speechTokenIsTakenFromCacheUntilItExpires() = runBlocking {
        val now = java.time.Instant.now().epochSecond
        // A token that expires 100 s from now must come from the cache.
        UserPreferences.putAiTokenByLanguage("en", AiTtsToken("cached", now + 100, "en"))
        assertEquals("cached", AliTokenManager.getTokenFromCacheOrServer("en").token)

        // Expired one second ago, it must be fetched again.
        UserPreferences.putAiTokenByLanguage("en", AiTtsToken("cached", now - 1, "en"))
        val renewed = AliTokenManager.getTokenFromCacheOrServer("en")
        assertNotEquals("cached", renewed.token)
        assertTrue(renewed.expireTime > now)
        // The renewed token is also written back to the preferences.
        assertEquals(renewed.token, UserPreferences.getAiTokenByLanguage("en").token)
    }
}
