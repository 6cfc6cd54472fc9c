/*
 * Two paths lead to a result. In the camera path, initViews finds the BarcodeView and scan line,
 * and initDatas registers a one-shot decode callback and asks for CAMERA if it is missing. The
 * camera runs only between onResume and onPause while the permission is held, and a grant in
 * onRequestPermissionsResult starts it at once. In the image path, the image button opens a
 * content picker, and onActivityResult hands the returned Uri to decodeImage, which reads a Bitmap
 * and decodes it with ZXing's QRCodeReader. Both paths end in finishWithResult.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.fy.ui.BaseActivity
import com.fy.ui.onDebouncedClick
import com.fy.ui.utils.ToastUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeView
import com.elbelor.yunboat.R

/**
 * Scans a QR code with the camera, or decodes one from a picked image, and returns its text as the
 * String extra [SCAN_RESULT] with RESULT_OK. Started by DeviceActivationActivity for a result.
 */
class QrScannerActivity : BaseActivity() {

    companion object {
        /**
         * Key the caller reads the scanned text from.
         */
        const val SCAN_RESULT = "SCAN_RESULT"
        /**
         * Request codes for the camera permission and the image pick; each is matched in its own
         * callback.
         */
        private const val REQUEST_CODE_CAMERA = 1
        private const val REQUEST_CODE_IMAGE = 2
    }

    private lateinit var barcodeView: BarcodeView
    private lateinit var scanLine: View
    /**
     * Torch state as set from here, starting off; it is not read back from the camera.
     */
    private var isTorchOn = false

    override fun getLayoutResID(): Int = R.layout.activity_qr_scanner

    override fun initViews() {
        super.initViews()
        barcodeView = findViewById(R.id.barcode_scanner)
        scanLine = findViewById(R.id.scan_line)
    }

    override fun initDatas() {
        super.initDatas()
        // The first decoded code ends the scan.
        barcodeView.decodeSingle { result -> finishWithResult(result.text) }
        // Asked once here; the camera starts in onResume or when the permission is granted.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        findViewById<View>(R.id.flashlight_button).onDebouncedClick {
            // Flipped first, so setTorch receives the new state.
            isTorchOn = !isTorchOn
            barcodeView.setTorch(isTorchOn)
        }
        findViewById<View>(R.id.image_button).onDebouncedClick {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_IMAGE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            barcodeView.resume()
        }
        // Moves the line down from 0 to 0.95 of the parent height over 2000 ms, restarting from
        // the top each time. In a 1000 px parent it travels 0 to 950 px every 2 s until onPause
        // clears it.
        scanLine.startAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f
        ).apply {
            duration = 2000
            repeatCount = Animation.INFINITE
        })
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
        scanLine.clearAnimation()
    }

    /**
     * Checked on each call rather than cached, since the grant can change while the screen is in
     * the background.
     */
    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CAMERA) {
            // An empty result means the request was interrupted, and it is handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume()
            } else {
                // The picked-image path still works without the camera.
                ToastUtil.showShort(R.string.text_qr_scanner_exception_tips)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            // A cancelled pick, or a result without a Uri, leaves the scanner open.
            data?.data?.let { decodeImage(it) }
        }
    }

    /**
     * A readable image without a QR code shows the empty tip; an unreadable one the exception tip.
     * Either way the scanner stays open.
     */
    private fun decodeImage(uri: Uri) {
        try {
            // use closes the stream after decoding, including when decoding throws.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            // decodeStream returns null when the data is not an image it can read.
            if (bitmap == null) {
                ToastUtil.showShort(R.string.text_qr_scanner_exception_tips)
                return
            }
            finishWithResult(decodeQrCode(bitmap))
        } catch (e: NotFoundException) {
            ToastUtil.showShort(R.string.text_qr_scanner_empty_tips)
        } catch (e: Exception) {
            LogUtils.e("decode image failed: ${e.message}")
            ToastUtil.showShort(R.string.text_qr_scanner_exception_tips)
        }
    }

    private fun decodeQrCode(bitmap: Bitmap): String {
        // One ARGB int per pixel: a 1080 by 1920 image needs 2,073,600 ints, about 8 MB.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // RGBLuminanceSource turns the pixels into brightness values, and HybridBinarizer
        // thresholds them by local region, which copes with uneven light in photos.
        val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // TRY_HARDER trades speed for a more thorough search. No code gives NotFoundException,
        // while a damaged one throws other ZXing exceptions that the general catch in decodeImage
        // turns into the exception tip.
        return QRCodeReader().decode(binaryBitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    private fun finishWithResult(text: String) {
        setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, text))
        finish()
    }
}
