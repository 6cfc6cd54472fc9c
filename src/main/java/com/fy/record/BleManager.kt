/*
 * Keeps one shared record of whether a Bluetooth audio device is connected, and routes call audio
 * to it. onInit must run first: it stores the context that the proxy listener reads and registers
 * a receiver for adapter on/off and connection-change broadcasts. Both that receiver and
 * openBluetoothListen ask for an A2DP profile proxy. They share mBluetoothProxyListener, which
 * stores the proxy, sets mConnected and passes the connected devices to onDeviceConnectedcallback.
 * On Android 12 and later, missing connect permission stops these updates before they change any
 * state.
 */
package com.fy.record

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.LogUtils

/**
 * One instance is meant to be shared through getInstance or instance, so every caller sees the
 * same flags and callbacks.
 */
class BleManager {
    lateinit var context: Context
    /**
     * Receives the proxy's connectedDevices list, and only when that list has at least one entry.
     */
    var onDeviceConnectedcallback: ((MutableList<BluetoothDevice>) -> Unit)? = null
    /**
     * Fired on an A2DP disconnect broadcast, on adapter power-off and when the proxy service
     * disconnects.
     */
    var onDeviceDisConnectCallback: (() -> Unit)? = null
    /**
     * Set true by an A2DP connected broadcast or by a proxy with devices; set false by disconnect,
     * power-off or the service dropping.
     */
    var mConnected: Boolean = false
    private var mBluetoothProxy: BluetoothProfile? = null
    /**
     * -1 until read, after that the adapter's A2DP profile connection state as returned by
     * getProfileConnectionState.
     */
    private var mBluetoothFlag = -1
    /**
     * enableBluetoothAudio returns early while this is false, so it has to be true before that
     * call can change any routing.
     */
    var bluetoothAudioEnabled = false


    /**
     * Must be called before openBluetoothListen, because the proxy listener reads this.context
     * rather than the context passed there.
     */
    fun onInit(context: Context) {
        this.context = context
        registerReceiver()
    }

    companion object {
        private var mInstance: BleManager? = null


        /**
         * 获取单例
         */
        @JvmStatic
        fun getInstance(): BleManager {
            // The instance is created on the first call, and later calls return it.
            if (mInstance == null) {
                mInstance = BleManager()
            }
            return mInstance!!
        }

        /** The same instance as getInstance(), in the property form the Kotlin callers use. */
        val instance: BleManager
            @JvmName("instance") get() = getInstance()

        /**
         * 判断是否有蓝牙权限，蓝牙改变状态回调前判断，无权限不能回调
         */
        @JvmStatic
        fun hasBleToothConnectPermission(context: Context): Boolean {
            // 判断是否有蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Below API 31 there is no runtime connect permission to check, so the method
                // falls through and returns true.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    LogUtils.d("没有蓝牙权限..")
                    return false
                }
            }
            return true
        }

        @RequiresApi(Build.VERSION_CODES.S)
        private fun findBluetoothScoDevice(audioManager: AudioManager): AudioDeviceInfo? {
            // Returns the first available communication device of SCO type, or null if the system
            // lists none.
            return audioManager.availableCommunicationDevices.find { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        }

        private fun isBluetoothHeadsetConnected(): Boolean {
            // Checks the headset profile rather than A2DP; enableBluetoothAudio uses this as one
            // of its gates.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // 确保获取的连接状态是针对设备类型（即耳机等音频设备）的
            return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        }
    }

    /**
     * Created on first use and shared by the receiver and the paired-device methods.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            LogUtils.d("action:${action}")


            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == action) {     // 连接状态改变的广播
                // Defaults to -1 when the extra is missing, and -1 matches neither branch below.
                val connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                if (!hasBleToothConnectPermission(context)) {
                    LogUtils.d("没有蓝牙权限")
                    return
                }
                // Every A2DP change re-reads the profile state and asks for a fresh proxy, so the
                // listener can report the current device list.
                mBluetoothFlag = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                LogUtils.d("蓝牙状态：$mBluetoothFlag ,设置回调")
                bluetoothAdapter.getProfileProxy(context, mBluetoothProxyListener, BluetoothProfile.A2DP)
                // Intermediate states such as connecting or disconnecting leave mConnected
                // unchanged.
                when (connectionState) {
                    BluetoothA2dp.STATE_CONNECTED -> {
                        mConnected = true
                        LogUtils.d("BluetoothA2dp CONNECTED")
                    }

                    BluetoothA2dp.STATE_DISCONNECTED -> {
                        mConnected = false
                        LogUtils.d("BluetoothA2dp DISCONNECTED")
                        // The flag is cleared first, so listeners already see mConnected as
                        // false.
                        onDeviceDisConnectCallback?.invoke()
                    }
                }
            } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // 蓝牙适配器开关状态
                val state: Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                // Only STATE_ON and STATE_OFF are handled; transitional states such as turning on
                // or off are ignored.
                when (state) {
                    BluetoothAdapter.STATE_ON -> {   //完全开启状态，可搜索，可连接
                        LogUtils.d("蓝牙已开启")
                    }
                    BluetoothAdapter.STATE_OFF -> {   //蓝牙完全关闭
                        LogUtils.d("蓝牙已关闭")
                        // Switching the adapter off counts as a disconnect for listeners, even
                        // without a separate A2DP broadcast.
                        mConnected = false
                        onDeviceDisConnectCallback?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 开启蓝牙音频通道
     */
    fun enableBluetoothAudio(context: Context) {
        if (!hasBleToothConnectPermission(context)) {
            LogUtils.d("没有蓝牙权限")
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Audio routing changes only when permission is granted, a headset-profile device is
        // connected and bluetoothAudioEnabled is already true.
        if (!isBluetoothHeadsetConnected()) {
            return
        }
        if (!bluetoothAudioEnabled) {
            return
        }
        // 设置音频管理器为通信模式
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // API 33 and above routes through setCommunicationDevice; older versions use the SCO start
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val scoDevice = findBluetoothScoDevice(audioManager)
            // Set true even when no SCO device is found and nothing is routed.
            bluetoothAudioEnabled = true
            if (scoDevice != null) {
                // 直接使用 setCommunicationDevice
                val success = audioManager.setCommunicationDevice(scoDevice)
                if (!success) {
                    // 某些情况下 setCommunicationDevice 可能失败
                    LogUtils.d("TTS", "Failed to set communication device")
                }
            }
        } else {
            LogUtils.d("startBluetoothSco")
            // This path does not check whether SCO actually started; it sets the flag right away.
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
            bluetoothAudioEnabled = true
        }
    }

    /**
     * Any previous proxy is closed before the A2DP proxy is requested again.
     */
    fun openBluetoothListen(context: Context) {
        // 关闭蓝牙监听
        closeBluetoothListen()
        // 重置状态为-1，表示未初始化
        mBluetoothFlag = -1
        // 获取默认的蓝牙适配器实例
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // 如果设备不支持蓝牙，则直接返回
        if (mBluetoothAdapter == null) return
        if (!hasBleToothConnectPermission(context)) {
            LogUtils.d("没有蓝牙权限")
            return
        }
        // Runs before the flag is read; it applies its own permission, headset and
        // bluetoothAudioEnabled checks.
        enableBluetoothAudio(context)
        // 获取当前 A2DP 设备的连接状态
        mBluetoothFlag = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
        LogUtils.d("蓝牙状态：$mBluetoothFlag ,设置回调")
        // 设置蓝牙设备代理的回调
        mBluetoothAdapter.getProfileProxy(context,  // 上下文环境
            mBluetoothProxyListener,  // 代理服务监听器
            BluetoothProfile.A2DP // A2DP 代理
        )

    }

    /**
     * Headset connection broadcasts are also received, but onReceive has no branch for them, so
     * they are only logged.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        context?.registerReceiver(bluetoothStateReceiver, intentFilter)
    }

    fun unregisterReceiver() {
        // Android throws IllegalArgumentException if the receiver is not registered, for example
        // when onInit was never called.
        context?.unregisterReceiver(bluetoothStateReceiver)
    }

    private fun isBluetoothSupported(): Boolean {
        return if (bluetoothAdapter == null) {
            LogUtils.e("Device does not support Bluetooth")
            false
        } else {
            true
        }
    }


    /**
     * 获取已配对设备列表
     */
    fun getPairedDevices(): Set<BluetoothDevice> {
        // Returns an empty set when the adapter is switched off instead of reading bonded devices.
        return if (isBluetoothSupported() && bluetoothAdapter.isEnabled) {
            bluetoothAdapter.bondedDevices
        } else {
            hashSetOf()
        }
    }


    /**
     * 获取耳机数据
     */
    fun getPairedDevicesInfo(): BluetoothDevice? {
        // 获取所有已配对的设备
        val pairedDevices = getPairedDevices()
        // 获取第一个已配对设备
        val firstPairedDevice = pairedDevices.firstOrNull()
        // Returns null when nothing is paired or Bluetooth is off; otherwise returns whichever
        // device the set yields first.
        return firstPairedDevice
    }

    /**
     * 关闭蓝牙监听
     */
    private fun closeBluetoothListen() {
        // 获取默认的蓝牙适配器实例
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // 如果设备不支持蓝牙或没有代理连接，则直接返回
        if (mBluetoothAdapter == null || mBluetoothProxy == null) return
        // 关闭之前设置的代理连接
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothProxy)
    }


    /**
     * The same listener serves openBluetoothListen and every A2DP broadcast, so each proxy
     * delivered replaces mBluetoothProxy.
     */
    private val mBluetoothProxyListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceDisconnected(profile: Int) {
            LogUtils.d("onServiceDisconnected..........")
            // Unlike the receiver, this callback runs before mConnected is cleared, so listeners
            // still read true at that moment.
            onDeviceDisConnectCallback?.invoke()
            mConnected = false
        }

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            LogUtils.d("onServiceConnected..........")
            // The proxy is stored before the permission check, so closeBluetoothListen can still
            // close it when permission is missing.
            mBluetoothProxy = proxy
            if (!hasBleToothConnectPermission(context)) {
                LogUtils.d("没有蓝牙权限")
                return
            }
            // Callbacks fire only when at least one device is connected. An empty or null list
            // leaves mConnected unchanged.
            if (!proxy?.connectedDevices.isNullOrEmpty()) {
                mConnected = true
                proxy?.connectedDevices?.forEach {
                    LogUtils.i("name=${it.name},address=${it.address}")
                }
                // The list passed on is read again from the proxy; it is not the one checked
                // above.
                proxy?.connectedDevices?.let {
                    onDeviceConnectedcallback?.invoke(it)
                }
            }

        }
    }
}
