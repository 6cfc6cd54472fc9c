package com.elbelor.yunboat.ui

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.ChatMessageAdapter
import com.elbelor.yunboat.databinding.ActivityAiChatBinding
import com.elbelor.yunboat.testing.AppTestRunner
import com.fy.record.BleManager
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.time.Duration

/**
 * The AI chat against the backend stand-in, which streams an answer describing the question and
 * "recognises" a recording by its size. A connected headset is presented through Robolectric's
 * Bluetooth shadows (A2DP state and proxy, announced by the system broadcast BleManager hears);
 * the recorder is Robolectric's MediaRecorder shadow, into whose output file the test writes the
 * recorded bytes.
 */
@RunWith(AppTestRunner::class)
class AiChatTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<AiChatActivity>
    private lateinit var activity: AiChatActivity
    private val binding get() = activity.realBinding as ActivityAiChatBinding
    private val chat get() = binding.rvChatList.adapter as ChatMessageAdapter

    @Before
    fun connectHeadsetAndOpenChat() {
        BleManager.getInstance().unregisterReceiver()
        BleManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        BleManager.getInstance().onInit(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.RECORD_AUDIO)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val headset = adapter.getRemoteDevice("00:11:22:33:44:55")
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(a2dp).addDevice(headset, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BleManager.instance.mConnected)

        controller = Robolectric.buildActivity(AiChatActivity::class.java).setup()
        activity = controller.get()
        idleUntil { chat.itemCount == 1 }
        // The guide message opens the chat.
        assertEquals(app.getString(R.string.text_ai_chat_guide), aiText(0).toString())
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /**
     * Runs the main looper (debounced clicks, the 60 ms flow debounce) while the stand-in answers,
     * keeping its clock ahead of the real one as on a device, where the stream (real time) and the
     * main thread's delays and debounce (looper time) run side by side.
     * First [warmUpSteps] steps of 25 ms let debounced clicks pass.
     */
    private fun idleUntil(warmUpSteps: Int = 40, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val realStart = System.currentTimeMillis()
        val virtualStart = SystemClock.uptimeMillis()
        fun step() {
            Thread.sleep(5)
            val behind = (System.currentTimeMillis() - realStart) - (SystemClock.uptimeMillis() - virtualStart)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(25L, behind + 25)))
        }
        repeat(warmUpSteps) { step() }
        while (!done()) {
            check(System.currentTimeMillis() < realStart + timeoutMs) { "timed out: " + dump() }
            step()
        }
    }

    private fun dump() = (0 until chat.itemCount).joinToString(" | ") { i ->
        val h = binding.rvChatList.findViewHolderForAdapterPosition(i) as ChatMessageAdapter.MessageViewHolder?
        "$i:" + (h?.let { if (it.llAiMessage.visibility == View.VISIBLE) "AI[" + it.tvAiMessage.text + "]" else "U[" + it.tvUserMessage.text + "]" } ?: "unbound")
    }

    private fun holder(position: Int) =
        binding.rvChatList.findViewHolderForAdapterPosition(position) as ChatMessageAdapter.MessageViewHolder

    private fun aiText(position: Int) = holder(position).let {
        assertEquals(View.VISIBLE, it.llAiMessage.visibility)
        it.tvAiMessage.text
    }

    private fun userText(position: Int) = holder(position).let {
        assertEquals(View.VISIBLE, it.llUserMessage.visibility)
        it.tvUserMessage.text.toString()
    }

    private fun answered(count: Int) = chat.itemCount == count && binding.etInput.isEnabled &&
            aiText(count - 1).toString().contains("stand-in server has no AI")

    /** Every value the chat's loading flag takes from now on: asking sets it first. */
    private fun loadingStates() = mutableListOf<Boolean>().also { list ->
        activity.mPresenter.showLoading.observeForever { list.add(it) }
    }

    private fun touch(action: Int, rawY: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 100f, rawY, 0)
        binding.stvVoice.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * The recording animation was loaded from its asset by Lottie and has played (Robolectric runs
     * an endless animation twice, at once).
     */
    private fun playing() = binding.lavRecording.composition != null && binding.lavRecording.frame > 0

    /** Switches to voice input and holds the voice button; the recorder's output file gets [bytes]. */
    private fun holdVoiceButton(bytes: Int) {
        binding.ivVoiceInput.performClick()
        idleUntil { binding.llVoiceInput.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.llTextInput.visibility)
        touch(MotionEvent.ACTION_DOWN, 800f)
        assertEquals(View.VISIBLE, binding.flRecording.visibility)
        idleUntil(warmUpSteps = 0) { playing() }
        val recorder = activity.mPresenter.recordManager.recorder!!
        File(shadowOf(recorder).outputPath).writeBytes(ByteArray(bytes) { it.toByte() })
    }

    @Test
    fun textQuestionIsAnsweredByTheStreamAsMarkdown() {
        binding.etInput.setText("What is Markdown?")
        assertTrue(binding.btnSend.isEnabled)
        binding.btnSend.performClick()
        idleUntil { answered(3) }
        assertEquals("What is Markdown?", userText(1))
        assertEquals("", binding.etInput.text.toString())
        val answer = aiText(2)
        assertTrue(answer.toString(), answer.startsWith("You asked: What is Markdown?"))
        assertTrue(answer.toString().contains("characters: 17"))
        // Rendered, not raw: no Markdown marks, a bold span instead.
        assertFalse(answer.contains("**"))
        assertTrue((answer as Spanned).getSpans(0, answer.length, StrongEmphasisSpan::class.java).isNotEmpty())
        // The list followed the answer to its end.
        assertEquals(2, (binding.rvChatList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        // The keyboard's send action asks too.
        binding.etInput.setText("And lists?")
        binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idleUntil { answered(5) }
        assertEquals("And lists?", userText(3))
        assertTrue(aiText(4).startsWith("You asked: And lists?"))
    }

    @Test
    fun answerStreamedWhileTheMainThreadIsBusyGetsItsOwnRow() {
        binding.etInput.setText("What is Markdown?")
        binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The question is shown and asked; the answer's chunks then wait for the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(2000)
        idleUntil(warmUpSteps = 0) { answered(3) }
        assertEquals("What is Markdown?", userText(1))
    }

    @Test
    fun heldVoiceQuestionIsRecognisedAndAnswered() {
        holdVoiceButton(2048)
        val file = File(shadowOf(activity.mPresenter.recordManager.recorder!!).outputPath)
        touch(MotionEvent.ACTION_UP, 800f)
        assertEquals(View.GONE, binding.flRecording.visibility)
        idleUntil { answered(3) }
        // The stand-in recognises a recording by its size and the language it was sent with.
        assertTrue(userText(1), userText(1).startsWith("voice of 2048 bytes"))
        assertTrue(dump(), aiText(2).startsWith("You asked: voice of 2048 bytes"))
        assertFalse("the uploaded recording is deleted", file.exists())
    }

    @Test
    fun recordingSlidUpMoreThan100PxIsCancelled() {
        holdVoiceButton(2048)
        val file = File(shadowOf(activity.mPresenter.recordManager.recorder!!).outputPath)
        val blue = binding.lavRecording.composition
        // 100 px up is not yet a cancel; more is, and turns the animation red.
        touch(MotionEvent.ACTION_MOVE, 700f)
        assertEquals(app.getString(R.string.ai_click_talk_tip), binding.tvVoiceTip.text.toString())
        touch(MotionEvent.ACTION_MOVE, 690f)
        assertEquals(app.getString(R.string.ai_click_talk_cancel_tip), binding.tvVoiceTip.text.toString())
        idleUntil(warmUpSteps = 0) { playing() && binding.lavRecording.composition !== blue }
        val loading = loadingStates()
        touch(MotionEvent.ACTION_UP, 690f)
        idleUntil { true }
        assertEquals(View.GONE, binding.flRecording.visibility)
        assertEquals(listOf(false), loading)
        assertEquals(1, chat.itemCount)
        assertTrue("a cancelled recording is not uploaded", file.exists())
        // Nor by the release of a later press that records nothing, the headset being gone.
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED))
        idleUntil { !BleManager.instance.mConnected }
        touch(MotionEvent.ACTION_DOWN, 800f)
        touch(MotionEvent.ACTION_UP, 800f)
        idleUntil { true }
        assertEquals(listOf(false), loading)
        assertEquals(1, chat.itemCount)
    }

    @Test
    fun emptyQuestionSendsNothing() {
        binding.etInput.setText("   ")
        assertFalse(binding.btnSend.isEnabled)
        val loading = loadingStates()
        binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        binding.btnSend.performClick()
        idleUntil { true }
        assertEquals(listOf(false), loading)
        assertEquals(1, chat.itemCount)
        assertEquals("   ", binding.etInput.text.toString())
    }
}
