package com.elbelor.yunboat.speech

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.fy.record.BleManager
import java.io.File
import java.time.Duration
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowBluetoothA2dp
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowMediaRecorder

/**
 * The test's microphone: Robolectric's AudioRecord reads the given parts (milliseconds, tone in
 * Hz, 0 for silence) and silence after them, paced at real time so the app sees it as it would
 * from a speaker.
 */
object Microphone {
    private var fed: Array<out Pair<Int, Int>> = emptyArray()

    /** Milliseconds of sound the latest recorder has read. */
    @Volatile
    var heardMs = 0L

    fun feed(vararg parts: Pair<Int, Int>) {
        fed = parts
        // asked on every read: one source per recorder keeps its position
        val sources = WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>()
        ShadowAudioRecord.setSourceProvider { record ->
            synchronized(sources) { sources.getOrPut(record) { source(record.sampleRate, parts) } }
        }
    }

    /** What the microphone gives in its first ms milliseconds. */
    fun record(sampleRate: Int, ms: Int): ByteArray =
        pcm(sampleRate, *fed, ms to 0).copyOf(sampleRate * ms / 1000 * 2)

    /** 16-bit mono PCM of the parts. */
    fun pcm(sampleRate: Int, vararg parts: Pair<Int, Int>): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for ((ms, hz) in parts) {
            for (i in 0 until sampleRate * ms / 1000) {
                val s = if (hz == 0) 0 else (10000 * Math.sin(2 * Math.PI * hz * i / sampleRate)).toInt()
                out.write(s and 0xff)
                out.write(s shr 8 and 0xff)
            }
        }
        return out.toByteArray()
    }

    private fun source(sampleRate: Int, parts: Array<out Pair<Int, Int>>) = object : ShadowAudioRecord.AudioRecordSource {
        val audio = pcm(sampleRate, *parts)
        var pos = 0

        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
            for (i in 0 until size) {
                data[offset + i] = if (pos < audio.size) audio[pos] else 0
                pos++
            }
            heardMs = pos * 500L / sampleRate
            Thread.sleep(size * 500L / sampleRate)
            return size
        }
    }
}

/** A Bluetooth headset the app finds connected, the way BleManager looks for one. */
object Headset {
    /**
     * BleManager is a process-wide singleton that outlives a test: each test starts with a fresh
     * one, registered on this test's application as FacadeInit does.
     */
    fun none() {
        BleManager.getInstance().unregisterReceiver()
        BleManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        BleManager.getInstance().onInit(RuntimeEnvironment.getApplication())
    }

    fun connect() {
        none()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        (Shadow.extract(a2dp) as ShadowBluetoothA2dp)
            .addDevice(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), BluetoothProfile.STATE_CONNECTED)
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        adapter.setProfileProxy(BluetoothProfile.A2DP, a2dp)
        BleManager.getInstance().openBluetoothListen(app)
        idle()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs [block] on a thread of its own, rethrows what it threw, then lets the main thread run. */
fun onAnotherThread(block: () -> Unit) {
    var thrown: Throwable? = null
    Thread { try { block() } catch (e: Throwable) { thrown = e } }.apply { start(); join() }
    thrown?.let { throw it }
    idle()
}

/**
 * Lets the main thread run, its clock following the wall clock (which the recorder threads and the
 * stand-ins live on), until the condition holds.
 */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val start = System.nanoTime()
    var advanced = 0L
    while (!condition()) {
        check(advanced < timeoutMs) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
        val now = (System.nanoTime() - start) / 1_000_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - advanced))
        advanced = now
    }
}

/**
 * Robolectric's MediaRecorder writes nothing; this one writes, on stop, what the microphone gave
 * meanwhile (16 kHz PCM, wall-clock time as RecordManager measures it) into the output file, as
 * the device's recorder would write its file.
 */
@Implements(MediaRecorder::class)
class FileWritingMediaRecorder : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = System.currentTimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val ms = (System.currentTimeMillis() - startedAt).toInt()
        File(outputPath).writeBytes(Microphone.record(16000, ms))
    }
}
