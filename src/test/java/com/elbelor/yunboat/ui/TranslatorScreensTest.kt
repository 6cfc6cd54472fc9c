/*
 * Robolectric tests of the translator screens, driven through their real views, with results read
 * straight from the adapters' data lists. Shared state shapes each test. The BleManager
 * singleton's mConnected flag is cleared before every test and set only by connectHeadset, which
 * fakes an A2DP connection. An AudioTrack listener counts written bytes as proof that speech was
 * played. holdAndSpeak simulates a recording by writing bytes into the presenter's output file
 * between the long press and the release. Answers come from background requests, so waitFor idles
 * the main looper in a loop with a 15-second deadline.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.MeetingRecordBean
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.presenter.BaseTranslatorPresenter
import com.elbelor.yunboat.speech.onAnotherThread
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.data.AiTtsToken
import com.fx.kv.UserPreferences
import com.fx.model.TranslaBean
import com.fy.business.device.presenter.TranslatorPresenter
import com.fy.business.device.view.TranslatorView
import com.fy.record.BleManager
import com.fy.ui.BasePresenter
import com.fy.ui.widget.LanguageSelectDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy

/** The translator screens (issue 8), through their real views, the backend stand-in and the SelviTia stand-in. */
@RunWith(AppTestRunner::class)
class TranslatorScreensTest {
    /**
     * Read on every access, so it names the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Total bytes written to any AudioTrack during the test; a value above zero means speech audio
     * was played.
     */
    private var spokenBytes = 0
    private val audioListener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> spokenBytes += data.size }

    @Before
    fun setUp() {
        // The headset state is process-wide; each test starts without one.
        BleManager.getInstance().mConnected = false
        // The listener is added before each test and removed after it, so counts from one test do
        // not reach another.
        ShadowAudioTrack.addAudioDataListener(audioListener)
    }

    @After
    fun tearDown() = ShadowAudioTrack.removeAudioDataListener(audioListener)

    /** A connected A2DP headset, as BleManager sees it when the Device tab opens its listener. */
    private fun connectHeadset() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val headset = adapter.getRemoteDevice("00:11:22:AA:BB:CC")
        // The adapter reports A2DP as connected, and the proxy below lists the headset as a
        // connected device.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        // The A2DP proxy lists the headset among its connected devices.
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BluetoothProfile::class.java)) { self, m, args ->
            when (m.name) {
                "getConnectedDevices" -> listOf(headset)
                "equals" -> self === args!![0]
                "hashCode" -> System.identityHashCode(self)
                else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as BluetoothProfile
        // The proxy answers getConnectedDevices with the headset and answers equals and hashCode
        // by identity. Any other boolean method gets false and everything else gets null. It is
        // registered as the adapter's A2DP proxy.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, proxy)
        // The listener is opened only after the fake is in place. The looper is then idled so
        // posted callbacks run before mConnected is checked.
        BleManager.getInstance().openBluetoothListen(app)
        idle()
        assertTrue(BleManager.getInstance().mConnected)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds; background requests answer on it. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls for up to 15 seconds. Each round idles, checks, then sleeps 20 ms so background
        // threads can post their answers.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * setup() runs the activity from create through resume; a null intent lets Robolectric supply
     * a default one.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /**
     * Takes the activity's next started intent, which removes it from the shadow's queue. It
     * checks the target class and starts that screen with the same intent.
     */
    private inline fun <reified A : Activity> startNext(from: Activity): A {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, next.component!!.className)
        return start(next)
    }

    /**
     * Returns the presenter the activity stored under BasePresenter's class name, cast to the
     * caller's type without a check.
     */
    private fun <P : BasePresenter<*>> presenter(activity: FragmentActivity): P {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(activity).get(BasePresenter::class.java.name, BasePresenter::class.java) as P
    }

    /** Holds [button], lets the "microphone" fill the recording with [bytes] bytes, and releases it. */
    private fun holdAndSpeak(button: View, recording: () -> File?, bytes: Int) {
        // The long press must be handled. Idling then lets recording start and create the output
        // file.
        assertTrue(button.performLongClick())
        idle()
        val file = recording()!!
        // Byte i is i mod 251, so 1000 bytes run 0 to 250 three times and then 0 to 246.
        file.writeBytes(ByteArray(bytes) { (it % 251).toByte() })
        // A bare ACTION_UP ends the hold, so the screen stops recording and sends the file.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Casts the adapter to BaseQuickAdapter and returns its backing list, so rows are read without
     * any layout.
     */
    private fun <T> rows(rv: RecyclerView): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (rv.adapter as BaseQuickAdapter<T, *>).data
    }

    private fun clickRow(rv: RecyclerView, position: Int) {
        // A fixed 1080 by 1920 measure and layout creates view holders; without it
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The recording's length in seconds follows the wall clock of the hold, so it is masked as #. */
    private fun anySeconds(s: String) = s.replace(Regex("bytes, \\d+ s"), "bytes, # s")
    private fun str(id: Int) = app.getString(id)

    @Test
    fun oneKey_textTranslatedSpokenCopiedAndLanguagesChanged() {
        connectHeadset()
        val a = start<OneKeyTranslatorActivity>()
        // The defaults are Chinese (Simplified) on the left and English on the right.
        assertEquals("Chinese (Simplified)", text(a, R.id.tvLeftLanguage))
        assertEquals("English", text(a, R.id.tvRightLanguage))
        a.findViewById<EditText>(R.id.etSrc).setText("你好")
        // The counter counts characters against a limit of 2000; the two characters typed give
        // 2/2000.
        assertEquals("2/2000", text(a, R.id.tvFontCounter))
        a.findViewById<View>(R.id.btnTranslate).performClick()
        waitFor("translation") { text(a, R.id.etDest).isNotEmpty() }
        // The server's translation marks its direction: [source→target] followed by the text.
        assertEquals("[zh-CN→en-US] 你好", text(a, R.id.etDest))
        // The final result is spoken (through the speech-service stand-in) with the en key's token.
        waitFor("speech") { spokenBytes > 0 }
        assertTrue(UserPreferences.getAiTokenByLanguage("en").token.isNotEmpty())

        // Copy puts the translation on the clipboard and shows the success toast.
        a.findViewById<View>(R.id.iv_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("[zh-CN→en-US] 你好", clip.getItemAt(0).text.toString())
        assertEquals(str(R.string.text_copy_success), ShadowToast.getTextOfLatestToast())

        // Swapping exchanges the two language labels.
        a.findViewById<View>(R.id.iv_change).performClick()
        assertEquals("English", text(a, R.id.tvLeftLanguage))
        assertEquals("Chinese (Simplified)", text(a, R.id.tvRightLanguage))

        // The language dialog replaces the left language with the picked one.
        a.findViewById<View>(R.id.tvLeftLanguage).performClick()
        idle()
        // After the looper runs, the dialog is found as a fragment under the tag "language".
        val dialog = a.supportFragmentManager.findFragmentByTag("language") as LanguageSelectDialog
        assertEquals(str(R.string.text_common_cancel), dialog.binding.cancelButton.text.toString())
        // The dialog takes its own style: no window background.
        val background = TypedValue()
        dialog.requireDialog().context.theme.resolveAttribute(android.R.attr.windowBackground, background, true)
        assertEquals(android.R.color.transparent, background.resourceId)
        // A choice is set on the dialog directly and then confirmed; ja-JP shows as Japanese on
        // the left.
        dialog.selectedLanguage = dialog.datas.first { it.code == "ja-JP" }
        dialog.binding.confirmButton.performClick()
        idle()
        assertEquals("Japanese", text(a, R.id.tvLeftLanguage))

        // Clearing empties both the source and the translation.
        a.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals("", text(a, R.id.etSrc))
        assertEquals("", text(a, R.id.etDest))
    }

    @Test
    fun oneKey_heldRecordingTranslated() {
        connectHeadset()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = start<OneKeyTranslatorActivity>()
        // The presenter holds the current recording file, which the test writes into in place of
        // the microphone.
        val p = presenter<BaseTranslatorPresenter<*>>(a)
        val record = a.findViewById<View>(R.id.iv_record)
        // The long press starts recording and shows the recording overlay.
        assertTrue(record.performLongClick())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.flRecording).visibility)
        // 3200 bytes go into the file, and the recogniser's answer quotes that size.
        p.outputRecordFile!!.writeBytes(ByteArray(3200))
        // Releasing hides the overlay and sends the file for recognition and translation.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(View.GONE, a.findViewById<View>(R.id.flRecording).visibility)
        waitFor("voice translation") { text(a, R.id.etDest).isNotEmpty() }
        // The stand-in recogniser answers from the uploaded audio, which is then translated.
        assertEquals("voice of 3200 bytes, # s (zh-CN)", anySeconds(text(a, R.id.etSrc)))
        assertEquals("[zh-CN→en-US] voice of 3200 bytes, # s (zh-CN)", anySeconds(text(a, R.id.etDest)))
        // Afterwards the presenter no longer holds a recording file.
        assertNull(p.outputRecordFile)
    }

    @Test
    fun oneKey_refusesEmptyTextMissingHeadsetAndMicrophone() {
        val a = start<OneKeyTranslatorActivity>()
        // Translating with no source text is refused with the empty-source toast.
        a.findViewById<View>(R.id.btnTranslate).performClick()
        assertEquals(str(R.string.text_device_translator_src_empty), ShadowToast.getTextOfLatestToast())

        // Microphone granted, but no headset: nothing is recorded.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = a.findViewById<View>(R.id.iv_record)
        // Without a connected headset the long press only shows a toast: no overlay appears and no
        // recording file is made.
        record.performLongClick()
        assertEquals(str(R.string.text_connect_ble_exception_tips), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.findViewById<View>(R.id.flRecording).visibility)
        assertNull(presenter<BaseTranslatorPresenter<*>>(a).outputRecordFile)

        // Microphone refused in the system's permission request.
        connectHeadset()
        // With a headset the check moves on to the microphone, which is now denied, so a
        // permission request screen is started.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        record.performLongClick()
        val request = start<UtilsTransActivity>(shadowOf(app).nextStartedActivity)
        // Request code 1 with result -1, PERMISSION_DENIED, reports the refusal. The screen then
        // shows the not-permitted toast and no overlay.
        request.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        idle()
        assertEquals(str(R.string.text_recording_permission_not_grant), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.findViewById<View>(R.id.flRecording).visibility)
    }

    @Test
    fun faceToFace_rowsFromBothSpeakers() {
        connectHeadset()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = start<FaceToFaceTranslatorActivity>()
        val p = presenter<BaseTranslatorPresenter<*>>(a)
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The left button records in zh-CN and translates to en-US; the right button goes the
        // other way.
        holdAndSpeak(a.findViewById(R.id.iv_face_left), { p.outputRecordFile }, 1000)
        waitFor("left speaker's row") { rows<TranslatorRecordBean>(rv).size == 1 }
        holdAndSpeak(a.findViewById(R.id.iv_face_right), { p.outputRecordFile }, 2000)
        waitFor("right speaker's row") { rows<TranslatorRecordBean>(rv).size == 2 }
        // Rows appear in speaking order, with the left speaker's first.
        val (left, right) = rows<TranslatorRecordBean>(rv)
        assertEquals("[zh-CN→en-US] voice of 1000 bytes, # s (zh-CN)", anySeconds(left.translator))
        assertEquals("[en-US→zh-CN] voice of 2000 bytes, # s (en-US)", anySeconds(right.translator))
        waitFor("speech") { spokenBytes > 0 }
    }

    @Test
    fun faceToFace_rightSpeakersTranslationSpokenInLeftLanguage() {
        connectHeadset()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The zh token is seeded empty, so a non-empty one later shows that a zh token was fetched
        // for speaking.
        UserPreferences.putAiTokenByLanguage("zh", AiTtsToken("", 0, "zh"))
        val a = start<FaceToFaceTranslatorActivity>()
        val p = presenter<BaseTranslatorPresenter<*>>(a)
        holdAndSpeak(a.findViewById(R.id.iv_face_right), { p.outputRecordFile }, 2000)
        // The en-US→zh-CN result is spoken in Chinese, with the zh key's token.
        waitFor("Chinese speech") { UserPreferences.getAiTokenByLanguage("zh").token.isNotEmpty() }
    }

    @Test
    fun offline_translatedOnDeviceInBothDirections() {
        connectHeadset()
        val a = start<OfflineTranslatorActivity>()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        val input = a.findViewById<EditText>(R.id.et_input)
        input.setText("你好，我要去北京。")
        a.findViewById<View>(R.id.iv_send).performClick()
        // Sending clears the input at once, before the on-device result arrives.
        assertEquals("", input.text.toString())
        waitFor("zh→en row") { rows<TranslatorRecordBean>(rv).size == 1 }
        assertEquals("你好，我要去北京。", rows<TranslatorRecordBean>(rv)[0].source)
        assertEquals("Hello, I want to go to Beijing.", rows<TranslatorRecordBean>(rv)[0].translator)

        // The swap changes the direction to en→zh for the second message.
        a.findViewById<View>(R.id.iv_change).performClick()
        input.setText("Where is the airport?")
        a.findViewById<View>(R.id.iv_send).performClick()
        waitFor("en→zh row") { rows<TranslatorRecordBean>(rv).size == 2 }
        assertEquals("在哪里机场？", rows<TranslatorRecordBean>(rv)[1].translator)
    }

    /** Runs [block] on another thread, as a presenter's worker would, and rethrows what it threw. */
    @Test
    fun faceToFace_repeatedTimestampUpdatesItsOwnRowFromAnotherThread() {
        // The looper is idled so the list is ready before records arrive from other threads.
        val a = start<FaceToFaceTranslatorActivity>()
        idle()
        // Timestamps 1 to 3 make three separate rows.
        onAnotherThread { (1L..3L).forEach { a.setData(TranslatorRecordBean("s$it", "t$it", it)) } }
        // A record with a timestamp already shown replaces that row's text in place instead of
        // adding a fourth row.
        onAnotherThread { a.setData(TranslatorRecordBean("s1", "t1 done", 1L)) }
        assertEquals(listOf("t1 done", "t2", "t3"), rows<TranslatorRecordBean>(a.findViewById(R.id.recyclerView)).map { it.translator })
    }

    @Test
    fun offline_recordFromAnotherThreadIsAdded() {
        val a = start<OfflineTranslatorActivity>()
        idle()
        // A record set from another thread still lands in the list.
        onAnotherThread { a.setData(TranslatorRecordBean("s", "t", 1L)) }
        assertEquals(1, rows<TranslatorRecordBean>(a.findViewById(R.id.recyclerView)).size)
    }

    @Test
    fun records_listAndOneRecordsDetails() {
        val oneKey = start<OneKeyTranslatorActivity>()
        // iv_next opens the record list, which holds 20 records.
        oneKey.findViewById<View>(R.id.iv_next).performClick()
        val list = startNext<TranslatorRecordActivity>(oneKey)
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(20, rv.adapter!!.itemCount)
        val bean = rows<TranslatorRecordBean>(rv)[3]
        // The row's timestamp is set to 86,400,000 ms, one day, before the click. The details
        // screen's time can then be compared with TimeUtils.millis2String.
        bean.timeStamp = 86_400_000L
        clickRow(rv, 3)
        val details = startNext<TranslatorDetailsActivity>(list)
        assertEquals(TimeUtils.millis2String(86_400_000L), text(details, R.id.tv_timestamp))
        // The details show the same bean's source and translation.
        assertEquals(bean.source, text(details, R.id.tv_source))
        assertEquals(bean.translator, text(details, R.id.tv_translator))
        assertEquals(str(R.string.text_device_translator_details), text(details, R.id.tv_title))
    }

    @Test
    fun meeting_startRecordListAndDetails() {
        val meeting = start<MeetingTranslatorActivity>()
        meeting.findViewById<View>(R.id.btn_meeting_start).performClick()
        // The start button's screen is taken off the queue first, so the next startNext sees the
        // record list.
        startNext<MeetingStartActivity>(meeting)
        meeting.findViewById<View>(R.id.iv_next).performClick()
        val list = startNext<MeetingRecordActivity>(meeting)
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(View.GONE, list.findViewById<View>(R.id.view_empty).visibility)
        // With ten records listed, the empty view stays hidden.
        assertEquals(10, rv.adapter!!.itemCount)
        clickRow(rv, 1)
        val details = startNext<MeetingDetailsActivity>(list)
        // The bean at row 1, the row that was clicked, is the one the details must show.
        val bean = rows<MeetingRecordBean>(rv)[1]
        assertEquals(bean.title, text(details, R.id.tv_title))
        assertEquals(bean.person, text(details, R.id.tv_person))
        assertEquals(bean.location, text(details, R.id.tv_location))
        assertEquals(bean.translator, text(details, R.id.tv_translator))
    }

    @Test
    fun chat_textAndVoiceExchange() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The mac extra names the device, and it is passed on to the device-info screen at the
        // end.
        val a = start<TranslatorActivity>(Intent(app, TranslatorActivity::class.java).putExtra("mac", "00:11:22:AA:BB:CC"))
        val p = presenter<TranslatorPresenter>(a)
        val rv = a.findViewById<RecyclerView>(R.id.rvChat)
        assertEquals("English", text(a, R.id.tvLeftLanguage))

        a.findViewById<EditText>(R.id.etText).setText("hello")
        a.findViewById<View>(R.id.btnSend).performClick()
        waitFor("text row") { rows<TranslaBean>(rv).size == 1 }
        // Typed text is translated en→zh and placed on the left, with shorter codes than the voice
        // path's zh-CN and en-US.
        assertEquals("[en→zh] hello", rows<TranslaBean>(rv)[0].destText)
        assertTrue(rows<TranslaBean>(rv)[0].left)

        // The right speaker answers by voice; the reply lands on the right side.
        a.findViewById<View>(R.id.btnLeftSend).performClick()
        // btnLeftSend switches to voice input, which shows the voice panel.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.clVoice).visibility)
        // 1600 bytes from the right speak button come back as a zh-CN recognition translated to
        // en-US.
        holdAndSpeak(a.findViewById(R.id.btnRightSpeak), { p.outputRecordFile }, 1600)
        waitFor("voice row") { rows<TranslaBean>(rv).size == 2 }
        assertEquals("[zh-CN→en-US] voice of 1600 bytes, # s (zh-CN)", anySeconds(rows<TranslaBean>(rv)[1].destText))
        assertFalse(rows<TranslaBean>(rv)[1].left)

        // iv_right opens DeviceInfoActivity with the same mac.
        a.findViewById<View>(R.id.iv_right).performClick()
        val info = shadowOf(a).nextStartedActivity
        assertEquals(DeviceInfoActivity::class.java.name, info.component!!.className)
        assertEquals("00:11:22:AA:BB:CC", info.getStringExtra("mac"))
    }

    @Test
    fun chat_failedTranslationsCloseTheirLoadingDialog() {
        // No languages chosen: the text and the voice translation both fail.
        val p = TranslatorPresenter()
        var shown = 0
        p.attachView(object : TranslatorView {
            override fun showLoadingDialog() { shown++ }
            override fun hideLoadingDialog() { shown-- }
        })
        p.sendContent("hello")
        // A recording file is set first, so stopRecord starts the voice translation.
        p.outputRecordFile = File(app.filesDir, "record.mp3")
        p.stopRecord()
        // The count returns to zero once each failed request has hidden the dialog it showed.
        waitFor("both dialogs closed") { shown == 0 }
    }
}
