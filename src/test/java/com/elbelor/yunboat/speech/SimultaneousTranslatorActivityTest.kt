/*
 * Robolectric tests for the simultaneous translation screen. With a headset, microphone permission
 * and fed audio, a tap on iv_record should give one row per spoken segment, with source text and
 * translation, and play speech through AudioTrack. Another test writes rows into setData from
 * other threads. ShadowAudioRecord's source and ShadowAudioTrack's listeners are static, so close
 * resets both after every test.
 */
package com.elbelor.yunboat.speech

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.TranslatorRecordAdapter
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.testing.AppTestRunner
import com.elbelor.yunboat.ui.SimultaneousTranslatorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(AppTestRunner::class)
class SimultaneousTranslatorActivityTest {

    @After
    fun close() {
        ShadowAudioRecord.clearSource()
        ShadowAudioTrack.resetTest()
    }

    @Test
    fun eachSpokenSegmentIsTranslatedIntoItsOwnRow() {
        Headset.connect()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Microphone.feed(1000 to 450, 2400 to 0, 600 to 850)
        val spoken = java.io.ByteArrayOutputStream()
        // The listener runs on whichever thread writes the track, so its writes and the later size
        // check share one lock.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(spoken) { spoken.write(data) } }
        // Built only after the audio is fed and the listener added, so both are in place from the
        // first frame.
        val controller = Robolectric.buildActivity(SimultaneousTranslatorActivity::class.java).setup()
        val activity = controller.get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as TranslatorRecordAdapter
        assertEquals("00:00", activity.findViewById<TextView>(R.id.tv_time).text.toString())

        activity.findViewById<View>(R.id.iv_record).performClick()
        // Recording hides the language bar until it is stopped.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llLanguage).visibility)
        // The 20 s limit covers recognising and translating both segments.
        waitFor(20_000) { rows.data.size == 2 && rows.data[1].source == "ro ro ro." }

        // recognised in the left language (the first of the list), translated into the right one
        assertEquals(listOf("lu lu lu lu lu.", "ro ro ro."), rows.data.map { it.source })
        // Each translation matches its own row's source, not a merged text.
        assertEquals(listOf("[zh-CN→en-US] lu lu lu lu lu.", "[zh-CN→en-US] ro ro ro."), rows.data.map { it.translator })
        // and each final translation spoken
        waitFor { synchronized(spoken) { spoken.size() } > 0 }

        activity.findViewById<View>(R.id.iv_record).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llLanguage).visibility)
        // Stopping before destroy ends recording and playback while the activity is still alive.
        controller.pause().stop().destroy()
    }

    @Test
    fun aShortPauseKeepsTheFirstSentencesRow() {
        Headset.connect()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the second sentence's first partial comes 250 ms after the first one's final result
        Microphone.feed(1000 to 450, 450 to 0, 600 to 850)
        val controller = Robolectric.buildActivity(SimultaneousTranslatorActivity::class.java).setup()
        val rows = controller.get().findViewById<RecyclerView>(R.id.recyclerView).adapter as TranslatorRecordAdapter

        controller.get().findViewById<View>(R.id.iv_record).performClick()
        // This waits only for the second sentence. The assertion then checks that the first
        // sentence kept its row and was not overwritten by the second one's early partial.
        waitFor(20_000) { rows.data.any { it.source == "ro ro ro." } }

        // The stop tap comes before destroy, as in the test above.
        assertEquals(listOf("lu lu lu lu lu.", "ro ro ro."), rows.data.map { it.source })
        controller.get().findViewById<View>(R.id.iv_record).performClick()
        controller.pause().stop().destroy()
    }

    @Test
    fun recordFromAnotherThreadUpdatesItsOwnRow() {
        // Nothing is recorded here; rows come only from setData.
        val activity = Robolectric.buildActivity(SimultaneousTranslatorActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as TranslatorRecordAdapter
        // Runs setup's pending main-thread work, so the adapter is in place before rows arrive.
        shadowOf(Looper.getMainLooper()).idle()
        // The third bean repeats the first one's first and last arguments with new text. It must
        // update row one instead of adding a row, leaving two rows: 1 done, then 2.
        for (bean in listOf(TranslatorRecordBean("a", "1", 1L), TranslatorRecordBean("b", "2", 2L), TranslatorRecordBean("a", "1 done", 1L))) {
            // Each call is made from a thread other than the main one, one after another.
            onAnotherThread { activity.setData(bean) }
        }
        assertEquals(listOf("1 done", "2"), rows.data.map { it.translator })
    }
}
