/*
 * Screen that activates a device from a serial number the user types or scans as a QR code. The
 * MAC address and device name come from the launching intent; the name is shown through an
 * observed LiveData. A text watcher colours the activate button by whether the serial field is
 * empty. A click, or a successful scan, passes the MAC and serial to the view model's
 * onDeviceActiveClick. A collector on the view model's UI state flow then shows a loading dialog,
 * shows a failure toast, or on success posts an EventBus event and closes the screen.
 */
package com.elbelor.yunboat.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.coorchice.library.SuperTextView
import com.fx.common.ext.launchSafe
import com.fy.business.bean.DeviceActivationSuccessEvent
import com.fy.ui.BaseVMActivity
import com.fy.ui.onDebouncedClick
import com.fy.ui.utils.ToastUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.databinding.ActivityDeviceActivationBinding
import com.elbelor.yunboat.presenter.DeviceActivationUiState
import com.elbelor.yunboat.presenter.DeviceActivationVm
import org.greenrobot.eventbus.EventBus

class DeviceActivationActivity : BaseVMActivity<DeviceActivationVm>() {

    companion object {
        const val REQUEST_CODE_ACTIVATION = 100
        /**
         * onActivityResult matches this code to tell results from QrScannerActivity apart from
         * others.
         */
        const val REQUEST_CODE_SCAN = 301
        /**
         * Intent extra keys read once in initDatas.
         */
        const val KEY_MAC = "mac"
        const val KEY_DEVICE_NAME = "deviceName"
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_device_activation
    }

    override fun getTitleText(): Int {
        return R.string.text_device_activate
    }

    private lateinit var etSerialNumber: EditText
    private lateinit var btnActivate: SuperTextView

    /**
     * Starts as an empty string and is replaced by the intent value; the observer in initDatas
     * copies every change into tvDeviceName.
     */
    private val deviceName = MutableLiveData<String?>("")

    /**
     * Sent unchanged with every activation request, whether it comes from the button or from a
     * scan.
     */
    private var deviceMac: String = ""

    override fun initViews() {
        super.initViews()
        etSerialNumber = findViewById(R.id.etSerialNumber)
        btnActivate = findViewById(R.id.btnActivate)
        // Runs after the two lateinit views are bound, because the click handlers read them.
        setupListeners()
    }


    override fun initDatas() {
        super.initDatas()

        // A missing extra becomes an empty string rather than null.
        deviceMac = intent.getStringExtra(KEY_MAC) ?: ""
        // This can set null, and the observer then writes null into the text view.
        deviceName.value = intent?.getStringExtra(KEY_DEVICE_NAME)

        deviceName.observe(this) {
            (realBinding as ActivityDeviceActivationBinding).tvDeviceName.text = it
        }

        etSerialNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the colours change: null or empty text gives grey, and anything else, even
                // spaces, gives blue. The click handler stays active either way.
                if (s.isNullOrEmpty()) {
                    (realBinding as ActivityDeviceActivationBinding).btnActivate.setTextColor(Color.parseColor("#6B7280"))
                    (realBinding as ActivityDeviceActivationBinding).btnActivate.setSolid(Color.parseColor("#E5E7EB"))
                } else {
                    (realBinding as ActivityDeviceActivationBinding).btnActivate.setTextColor(Color.parseColor("#F4F7FE"))
                    (realBinding as ActivityDeviceActivationBinding).btnActivate.setSolid(Color.parseColor("#007AFF"))
                }
            }
        })

        // The collector lives in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launchSafe {
            mPresenter.deviceActivationUiState.collect { uiState ->
                when (uiState) {
                    is DeviceActivationUiState.Activating -> {
                        showLoadingDialog()
                    }

                    is DeviceActivationUiState.ActivationFail -> {
                        hideLoadingDialog()
                        ToastUtil.show(R.string.text_device_activate_fail_tip)
                    }

                    is DeviceActivationUiState.ActivationSuccess -> {
                        // The event is posted before finish(), so other subscribers hear of the
                        // activation even though this screen closes.
                        EventBus.getDefault().post(DeviceActivationSuccessEvent())
                        hideLoadingDialog()
                        ToastUtil.show(R.string.text_device_activate_success_tip)
                        finish()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun setupListeners() {
        (realBinding as ActivityDeviceActivationBinding).ivScan.onDebouncedClick {
            // 启动QRScan组件中的二维码扫描界面
            ActivityUtils.startActivityForResult(this, QrScannerActivity::class.java, REQUEST_CODE_SCAN)
        }

        btnActivate.onDebouncedClick {
            // Trimming turns a serial of only spaces into an empty string, and that string is
            // still sent.
            val serialNumber = etSerialNumber.text.toString().trim()
            mPresenter.onDeviceActiveClick(deviceMac, serialNumber)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtils.d("onActivityResult - requestCode:$requestCode, resultCode:$resultCode")
        LogUtils.d("onActivityResult - data:$data")
        LogUtils.d("onActivityResult - extras:${data?.extras}")

        // A cancelled scan or a result with a different request code does nothing and shows no
        // toast.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            data?.getStringExtra("SCAN_RESULT")?.let { scanResult ->
                LogUtils.d("onActivityResult - scanResult:$scanResult")
                // A non-empty scan fills the field, which recolours the button through the
                // watcher. It then activates at once with the untrimmed text.
                if (scanResult.isNotEmpty()) {
                    // 将扫描结果设置到输入框中
                    etSerialNumber.setText(scanResult)
                    // 调用激活逻辑
                    mPresenter.onDeviceActiveClick(deviceMac, scanResult)
                } else {
                    ToastUtil.showGravity(Gravity.TOP, R.string.text_device_activate_fail_tip)
                }
            } ?: run {
                // A missing SCAN_RESULT extra gives the same top toast as an empty scan.
                LogUtils.d("onActivityResult - No scan result found in intent")
                ToastUtil.showGravity(Gravity.TOP, R.string.text_device_activate_fail_tip)
            }
        }
    }
}
