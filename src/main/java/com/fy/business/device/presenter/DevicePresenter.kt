/*
 * Drives the device management screen by tracking the selected Bluetooth device, its MAC and the
 * authorization expiry date, and pushing them to the view. After attachView, initData must be
 * called: it clears the view, installs the BLE connect and disconnect callbacks, and then, once
 * BLUETOOTH_CONNECT is available, loads authorization and starts listening. Loading authorization
 * picks the current device, falling back to the paired device, publishes its MAC globally and asks
 * the server for its expiry date, which is kept in mExpiryDate. checkTransResult gates actions on
 * login, connection and a non-expired date. onUserVisible reloads authorization when the date is
 * missing or past.
 */
package com.fy.business.device.presenter

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fx.common.ext.post
import com.fx.data.GlobalDataManagement
import com.fx.impl.OpenModelImpl
import com.fx.kv.UserPreferences
import com.fx.model.BluetoothStateChangeEvent
import com.fx.model.OpenModel
import com.fx.network.observer.ResponseListener
import com.fy.business.bean.DeviceActivationSuccessEvent
import com.fy.business.device.view.DeviceView
import com.fy.record.BleManager
import com.fy.ui.BasePresenter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 设备管理页面
 *
 * */
class DevicePresenter : BasePresenter<DeviceView>() {

    /**
     * Selected device. It stays null until the paired-device lookup or a connect callback picks
     * one, and expiry replies for any other MAC are ignored.
     */
    var currentDevice: BluetoothDevice? = null
    private var isConn = false
    /**
     * Gates onUserVisible and is set only at the end of initData.
     */
    private var isInitData = false
    private val bleManager by lazy { BleManager.getInstance() }
    /**
     * Starts as false, so the !! read in checkTransResult always finds a value.
     */
    private val _isConnected = MutableLiveData(false)
    var isConnected: LiveData<Boolean> = _isConnected
    private val connectionDevices = mutableListOf<BluetoothDevice?>()
    private val openModel: OpenModel = OpenModelImpl()
    var mac = ""
    /**
     * A "yyyy-MM-dd" string from the server or the mock branch; null or empty is treated as
     * unauthorized by checkTransResult and onUserVisible.
     */
    var mExpiryDate: String? = ""
    var deviceName = ""

    override fun attachView(view: DeviceView?) {
        super.attachView(view)
        // Registered here and unregistered in detachView, so activation events are handled only
        // while a view is attached.
        EventBus.getDefault().register(this)
    }

    override fun detachView() {
        super.detachView()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe
    public fun onDeviceActivationSuccessEvent(event: DeviceActivationSuccessEvent?) {
        getAuthorizationInformation()
    }


    /**
     * Runs without a permission check, so callers handle BLUETOOTH_CONNECT first; when no device
     * can be found, both view fields are cleared.
     */
    private fun getAuthorizationInformationUnCheck() {
        if (currentDevice == null) {
            currentDevice = bleManager.getPairedDevicesInfo()
            LogUtils.d("use paired device :${currentDevice?.name} ${currentDevice?.address}")
        }
        currentDevice?.run {
            mac = address
            GlobalDataManagement.setMac(mac)
            deviceName = name ?: ""
            getView().setMac(address)
            // Asynchronous; the date reaches the view through the listener in getExpiryDate.
            getExpiryDate(address)
        } ?: apply {
            getView().setMac("")
            getView().setDate("")
        }
    }


    /**
     * On Android 12 (S) and later without BLUETOOTH_CONNECT, it requests the permission and
     * continues only if granted, so a denial leaves the view unchanged; earlier versions continue
     * directly.
     */
    private fun getAuthorizationInformation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            LogUtils.d("")
            PermissionUtils.permission(Manifest.permission.BLUETOOTH_CONNECT).callback { allGranted, granted, deniedForever, denied ->
                if (allGranted) {
                    getAuthorizationInformationUnCheck()
                }
            }.request()
        } else {
            getAuthorizationInformationUnCheck()
        }


    }

    /**
     * 监听蓝牙连接状态并获取授权信息
     **/
    fun initData(activity: Activity) {


        // Both getView()!! calls require attachView to have run first.
        getView()!!.setMac("")
        getView()!!.setDate("")
        // Replaces the tracked list with the reported devices, keeps the current device if its
        // address is still present and otherwise switches to the first one, then publishes the
        // MAC, reloads authorization and marks the connection live.
        bleManager.onDeviceConnectedcallback = {
            this.connectionDevices.clear()
            this.connectionDevices.addAll(it)
            currentDevice?.run {
                var inList = this@DevicePresenter.connectionDevices.any { device -> device?.address == currentDevice?.address }
                if (!inList) {
                    currentDevice = this@DevicePresenter.connectionDevices.first()
                }
            } ?: apply {
                currentDevice = this@DevicePresenter.connectionDevices.first()
            }
            GlobalDataManagement.setMac(currentDevice!!.address)
            getView()?.setMac(currentDevice!!.address)
            mac = currentDevice!!.address
            getAuthorizationInformation()
            _isConnected.value = true
            isConn = true
            BluetoothStateChangeEvent(currentDevice?.address ?: "", true).post()
        }

        // Clears only the connection flags, so currentDevice and mExpiryDate keep their last
        // values.
        bleManager.onDeviceDisConnectCallback = {
            isConn = false
            _isConnected.value = false
            BluetoothStateChangeEvent(currentDevice?.address ?: "", false).post()
        }
        _isConnected.value = false

        if (BleManager.hasBleToothConnectPermission(activity)) {
            getAuthorizationInformation()
            bleManager.openBluetoothListen(activity)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.permission(Manifest.permission.BLUETOOTH_CONNECT).callback { allGranted, granted, deniedForever, denied ->
                    if (allGranted) {
                        getAuthorizationInformation()
                        bleManager.openBluetoothListen(activity)
                    } else {
                        // 请求蓝牙权限失败
                        LogUtils.d("没有蓝牙权限")
                    }
                }.request()
            } else {
                getAuthorizationInformation()
                bleManager.openBluetoothListen(activity)
            }

        }
        // Set even while a permission request is still pending.
        isInitData = true
    }


    /**
     * 获取到期时间
     **/
    private fun getExpiryDate(mac: String) {
        // onFail is empty, so a failed request leaves the previous mExpiryDate and view date in
        // place.
        openModel.expiryDate(mac, object : ResponseListener<String>() {
            override fun onSuccess(data: String?) {
                // Drops a reply that arrives after the selection has moved to another device, so
                // an old response cannot overwrite the new device's date.
                if (currentDevice?.address == mac) {//判断mac 是否对应当前设备
                    if (data != null) {
                        getView().setDate(data)
                        mExpiryDate = data
                    } else if (UserPreferences.mockAuthorized) {
                        // With mock authorization and no server date, year Y gives "Y-12-31",
                        // which stays valid until the year ends.
                        getView().setDate(Calendar.getInstance().get(Calendar.YEAR).toString() + "-12-31") //模拟授权成功
                        mExpiryDate = Calendar.getInstance().get(Calendar.YEAR).toString() + "-12-31"
                    } else {
                        getView().setDate("")
                        mExpiryDate = ""
                    }
                } else {
                    LogUtils.e("mac $mac not ${currentDevice?.address}")
                }

            }

            override fun onFail(errCode: Int, errMsg: String) {

            }
        })
    }


    /**
     * 检查打开蓝牙
     * check transResult 控制下发。
     *
     *@param isCheckLogin  true 需要检查登录
     **/
    fun checkTransResult(isCheckLogin: Boolean): Boolean {

        // Checks run in order: login (only when requested), then connection, then authorization;
        // each failure shows its own dialog and returns false.
        if (isCheckLogin && !GlobalDataManagement.isLogin()) {
            getView().showLoginDialog()
            return false
        }
        val value = _isConnected.value!!
        if (!value) {
            getView().showDisconnectDialog()
            return false
        }

        // A stored date decides the result, with the expired dialog shown when it is past; an
        // empty date always returns false after the unauthorized dialog.
        if (!mExpiryDate.isNullOrEmpty()) {
            var isNOExpired = checkServerDate(mExpiryDate)
            if (!isNOExpired) {
                getView().showExpiredDialog()
            }
            return isNOExpired
        } else {
            getView().showUnauthorizedDialog()
        }

        return false
    }


    /**
     * Compares the parsed date, which falls at midnight, with today's midnight; a string that
     * fails to parse gives false.
     */
    private fun checkServerDate(serverDateString: String?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val serverDate = sdf.parse(serverDateString)
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val currentDate = calendar.time

            // Uses >=, so the expiry day itself still counts as valid.
            return serverDate.time >= currentDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }


    fun onUserVisible(visibleToUser: Boolean) {
        LogUtils.d("isVisibleToUser:$visibleToUser,$isInitData")
        if (!isInitData) {
            return
        }
        if (!visibleToUser) {
            return
        }
        // Reloads whenever the stored date is missing or already past, for example after the
        // device is activated elsewhere.
        if (mExpiryDate.isNullOrEmpty() || !checkServerDate(mExpiryDate)) {
            getAuthorizationInformation()
        }

    }
}
