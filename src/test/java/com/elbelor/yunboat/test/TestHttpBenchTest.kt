/*
 * Opens TestHttpActivity and taps its rows one by one. After each tap it waits for the log line
 * that starts with that row's name. The first rows run a code-register-login flow in order, since
 * each relies on the previous one. The later checks cover the activation refusal, feedback and
 * voice translation. Every remaining row only has to log an answer.
 */
package com.elbelor.yunboat.test

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.model.TestHttpEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The HTTP test bench: each row calls its API on the stand-in and logs the answer. */
@RunWith(AppTestRunner::class)
class TestHttpBenchTest {

    /**
     * Messages logged under the app's log tag, oldest first.
     */
    private fun logs() = ShadowLog.getLogsForTag("LogUtil--->>>").map { it.msg }

    @Test
    fun everyRowReachesTheStandInAndLogsItsAnswer() {
        val controller = Robolectric.buildActivity(TestHttpActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // One row per TestHttpEnum value.
        assertEquals(TestHttpEnum.values().size, list.adapter!!.itemCount)

        // Counts lines logged before the tap, so only answers to this tap are matched.
        fun tap(row: TestHttpEnum): String {
            val before = logs().size
            list.scrollToPosition(row.position)
            // Lets the list lay out the scrolled row, so its view holder exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.findViewHolderForAdapterPosition(row.position)!!.itemView.performClick()
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s of wall-clock time, moving the main looper so replies posted
            // there are handled.
            while (System.currentTimeMillis() < deadline) {
                // Returns the whole first new line that starts with the row's name.
                logs().drop(before).firstOrNull { it.startsWith(row.getName()) }?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(5)
            }
            throw AssertionError("no answer logged for ${row.getName()}")
        }

        // The mailed code, typed in, registers the bench's fixed account, which can then log in.
        assertEquals("开放接口-获取验证码成功", tap(TestHttpEnum.sendMailCode))
        // The code the server last mailed to the bench's fixed address, typed in before
        // registering.
        activity.findViewById<EditText>(R.id.et_code).setText(AppTestRunner.server().lastCodeFor("test.user@mail.example"))
        assertEquals("用户端-注册成功", tap(TestHttpEnum.register))
        assertTrue(tap(TestHttpEnum.login).startsWith("用户端-登录成功"))
        // The licence server refuses.
        assertTrue(tap(TestHttpEnum.activeDevice).contains("errCode = 451"))

        // The feedback and voice rows send their fixed samples, which the stand-in takes.
        assertEquals("开放接口-反馈成功", tap(TestHttpEnum.feedback))
        assertTrue(tap(TestHttpEnum.translateVoice).startsWith("开放接口-翻译-语音成功"))
        // Rows not checked above only have to log something.
        val rest = TestHttpEnum.values().filter {
            it != TestHttpEnum.sendMailCode && it != TestHttpEnum.register && it != TestHttpEnum.login &&
                it != TestHttpEnum.activeDevice && it != TestHttpEnum.feedback && it != TestHttpEnum.translateVoice
        }
        rest.forEach { tap(it) }
        // Takes the activity through its remaining lifecycle.
        controller.pause().stop().destroy()
    }
}
