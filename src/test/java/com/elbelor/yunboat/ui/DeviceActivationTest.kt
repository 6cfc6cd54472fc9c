/*
 * Drives DeviceActivationActivity and its QR scanner under Robolectric. Every test starts the
 * activation screen with a mac and device name, then either clicks activate or runs the scan flow
 * by hand, building each started activity from its recorded intent and passing results back. Every
 * controller goes into `started` and is torn down after the test. Refusal toasts arrive from a
 * request answered off the main thread, so the wait polls the looper in real time. The image
 * helpers draw PNGs with AWT and ImageIO into the cache directory and return file URIs, one
 * holding a ZXing QR code and one plain white.
 */
package com.elbelor.yunboat.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.databinding.ActivityDeviceActivationBinding
import com.elbelor.yunboat.testing.AppTestRunner
import com.fy.ui.utils.ToastUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Activation against the licence stand-in, which refuses every serial number, and the QR scanner. */
@RunWith(AppTestRunner::class)
class DeviceActivationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers in the order they were built. destroy() unwinds them in reverse, so the scanner
     * goes before the activation screen that launched it.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun destroy() = started.reversed().forEach { it.pause().stop().destroy() }

    private fun startActivation(): DeviceActivationActivity {
        val intent = Intent(app, DeviceActivationActivity::class.java)
            .putExtra("mac", DeviceTabTest.MAC).putExtra("deviceName", "YunBoat Buds")
        // setup() takes the activity through create, start and resume. The controller is recorded
        // before the activity is returned.
        val activity = Robolectric.buildActivity(DeviceActivationActivity::class.java, intent).setup().also { started += it }.get()
        // Past the debounce interval of the screen's buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * realBinding is exposed untyped, so it is cast to this screen's generated binding.
     */
    private val DeviceActivationActivity.binding get() = realBinding as ActivityDeviceActivationBinding

    /** Waits (bounded) for the refusal toast, idling the main looper the answer comes back on. */
    private fun awaitToast(text: String) {
        // The deadline is in wall-clock time, because the toast depends on a reply from another
        // thread, not on looper time alone.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < deadline) {
            // Each pass advances the looper 20 ms and sleeps 5 ms of real time, so the background
            // reply can arrive and its posted callback can run. If no toast matches within 10 s,
            // the assertion below fails and shows the last toast text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun activationIsRefused() {
        val activity = startActivation()
        assertEquals("YunBoat Buds", activity.binding.tvDeviceName.text.toString())
        activity.binding.etSerialNumber.setText("SN-2024-0001")
        activity.binding.btnActivate.performClick()
        awaitToast(activity.getString(R.string.text_device_activate_fail_tip))
        // A refusal leaves the activation screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun qrCodeFromImageFillsSerialNumber() {
        val activity = startActivation()
        activity.binding.ivScan.performClick()
        // The shadow records the launch without starting anything. The scanner must therefore be
        // built from this intent, and its request code must match the constant the screen checks.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrScannerActivity::class.java.name, scan.intent.component!!.className)
        assertEquals(DeviceActivationActivity.REQUEST_CODE_SCAN, scan.requestCode)

        val scanner = Robolectric.buildActivity(QrScannerActivity::class.java, scan.intent).setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An image without a code leaves the scanner open.
        scanner.findViewById<android.view.View>(R.id.image_button).performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The result goes to the scanner's onActivityResult as a gallery pick of the blank image.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(blank()))
        assertEquals(scanner.getString(R.string.text_qr_scanner_empty_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        // A second pick, this time with a decodable code, makes the scanner set RESULT_OK and
        // finish.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(qrCode("SN-QR-7781")))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)

        // The scanner's code and data are passed back to the activation screen under the original
        // scan intent, which is the delivery the system would make.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("SN-QR-7781", activity.findViewById<EditText>(R.id.etSerialNumber).text.toString())
        // A scan activates at once, and the stand-in refuses it too.
        awaitToast(activity.getString(R.string.text_device_activate_fail_tip))
    }

    @Test
    fun centredToastWithoutActivity() {
        // Clearing the cached toast keeps a toast left by an earlier test from affecting this one.
        ToastUtil.mToast = null
        ToastUtil.showCenter(null, "centred")
        assertEquals("centred", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imageToastHoldsItsTextAndOneImage() {
        val activity = startActivation()
        // Calling twice checks that the latest toast's view still holds exactly one text and one
        // image.
        repeat(2) { ToastUtil.showImg(activity, "done", R.mipmap.ic_checked) }
        val view = ShadowToast.getLatestToast().view as ViewGroup
        assertEquals(2, view.childCount)
        assertEquals("done", (view.getChildAt(0) as TextView).text.toString())
        assertTrue(view.getChildAt(1) is ImageView)
    }

    /** The picked image, written as a PNG file the way a gallery would hold it. */
    private fun png(name: String, width: Int, black: (Int, Int) -> Boolean): Uri {
        // Square, width by width pixels. Pixels where black() is true get RGB 0 and all others
        // white 0xFFFFFF.
        val image = BufferedImage(width, width, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until width) image.setRGB(x, y, if (black(x, y)) 0 else 0xFFFFFF)
        // The file name comes from name, so a later call with the same name overwrites the earlier
        // image.
        val file = File(app.cacheDir, "$name.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    private fun qrCode(text: String): Uri {
        // The BitMatrix is 240 by 240 and includes the quiet zone. get(x, y) is true for dark
        // cells, so each cell becomes one pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        return png("qr", matrix.width) { x, y -> matrix.get(x, y) }
    }

    /**
     * A 120-pixel white square with no code in it.
     */
    private fun blank() = png("blank", 120) { _, _ -> false }
}
