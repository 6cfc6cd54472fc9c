/*
 * Robolectric tests for the speech recognition screen, driven through its record button. Headset
 * and Microphone set the scene before a tap, and waitFor polls until results appear. start builds
 * the activity before each test and close tears it down and clears the fed audio.
 * refuseRequestedPermission, shared within the package, plays the user's refusal in the permission
 * screen.
 */
package com.elbelor.yunboat.speech

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.AsrAdapter
import com.elbelor.yunboat.testing.AppTestRunner
import com.elbelor.yunboat.ui.AsrActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class AsrActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<AsrActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        // The headset state is reset before setup, so a test that never connects starts without
        // one. The activity is created before any test grants permission or feeds audio.
        Headset.none()
        controller = Robolectric.buildActivity(AsrActivity::class.java).setup()
    }

    @After
    fun close() {
        // Takes the activity all the way to destroy, so whatever a test started is torn down along
        // the platform's normal path.
        controller.pause().stop().destroy()
        // ShadowAudioRecord's source is static, so fed audio would otherwise leak into the next
        // test.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun speechBecomesARowPerSegmentWhileTheTimerRuns() {
        Headset.connect()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Three parts are fed in order, and the assertions below expect two recognised rows from
        // them.
        Microphone.feed(2000 to 450, 600 to 0, 600 to 850)
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsrAdapter
        val time = activity.findViewById<TextView>(R.id.tv_time)
        assertEquals("00:00", time.text.toString())

        activity.findViewById<View>(R.id.ivStartRecord).performClick()
        assertEquals(View.VISIBLE, time.visibility)
        // Polls instead of idling once, because results arrive from other threads.
        waitFor { rows.data.isNotEmpty() }
        // a partial result opens the segment's row, later ones rewrite it
        assertFalse(rows.data[0].isEnd)
        // A closed second row means both segments are final, and the first row's text has been
        // rewritten to its final form by then.
        waitFor { rows.data.size == 2 && rows.data[1].isEnd }
        assertEquals(listOf("lu lu lu lu lu lu lu lu lu lu.", "ro ro ro."), rows.data.map { it.asrText })

        // Advancing the main looper's clock by 61 s runs the timer's posted ticks, so the display
        // passes one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(time.text.startsWith("01:"))

        // The second tap stops recording: the timer hides and the language choice shows again.
        activity.findViewById<View>(R.id.ivStartRecord).performClick()
        assertEquals(View.GONE, time.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLeftLanguage).visibility)
    }

    @Test
    fun stoppingBeforeTheTokenComesStopsTheMicrophone() {
        Headset.connect()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Microphone.feed(2000 to 450)
        // The counter is zeroed so the assertion covers only audio read during the two taps and
        // the wait.
        Microphone.heardMs = 0
        val record = activity.findViewById<View>(R.id.ivStartRecord)

        // the token's fetch cannot return to the main thread between the two taps
        record.performClick()
        record.performClick()
        // A one-second wall-clock wait, polled the same way, gives a recording left running time
        // to read audio.
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_time).visibility)
        assertTrue("heard ${Microphone.heardMs} ms", Microphone.heardMs < 200)
    }

    @Test
    fun recordingNeedsTheHeadsetAndTheMicrophone() {
        val record = activity.findViewById<View>(R.id.ivStartRecord)
        val time = activity.findViewById<TextView>(R.id.tv_time)

        // There is no headset yet, so the tap is refused with a toast and the timer stays hidden.
        record.performClick()
        assertEquals(activity.getString(R.string.text_connect_ble_exception_tips), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, time.visibility)

        Headset.connect()
        // Now the headset is present but the permission is denied, so the tap asks for it through
        // a separate screen.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        record.performClick()
        refuseRequestedPermission()
        assertEquals(activity.getString(R.string.text_recording_permission_not_grant), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, time.visibility)
    }
}

/** The user refuses in the permission screen that utilcode's PermissionUtils opened. */
@Suppress("UNCHECKED_CAST")
fun refuseRequestedPermission() {
    // Takes the last activity start recorded on the application. It must be the permission screen,
    // or the build and the request below fail.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get()
    // Answers every permission in the request that screen made with DENIED, which replays a
    // refusal to its callback.
    val request = shadowOf(screen).lastRequestedPermission
    screen.onRequestPermissionsResult(
        request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
    )
    // Lets the refusal's callbacks reach the main thread before the caller checks the toast.
    idle()
}
