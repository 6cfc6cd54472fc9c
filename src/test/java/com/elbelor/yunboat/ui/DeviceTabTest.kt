package com.elbelor.yunboat.ui

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.kv.UserPreferences
import com.fy.record.BleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The Device tab with a paired headset as Robolectric's Bluetooth shadows present it: BleManager
 * reads the bonded devices, the A2DP connection state and the A2DP proxy, and hears connection
 * changes as A2DP broadcasts. The licence stand-in knows no device.
 */
@RunWith(AppTestRunner::class)
class DeviceTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    private lateinit var headset: BluetoothDevice
    private lateinit var a2dp: BluetoothA2dp
    private var controller: ActivityController<TabHomeActivity>? = null

    @Before
    fun pairHeadset() {
        freshBleManager()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        headset = adapter.getRemoteDevice(MAC)
        shadowOf(headset).setName("YunBoat Buds")
        shadowOf(adapter).setBondedDevices(setOf(headset))
        a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        setConnected(false)
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        assertFalse("nothing may grant the licence", UserPreferences.mockAuthorized)
    }

    /**
     * BleManager is a process-wide singleton that keeps its adapter; the tests share one JVM, so
     * each starts with a fresh one, registered on this test's application as FacadeInit does.
     */
    private fun freshBleManager() {
        BleManager.getInstance().unregisterReceiver()
        BleManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        BleManager.getInstance().onInit(app)
    }

    private fun setConnected(connected: Boolean) {
        val state = if (connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, state)
        if (connected) shadowOf(a2dp).addDevice(headset, state) else shadowOf(a2dp).removeDevice(headset)
    }

    /** The headset connects or drops, and the system says so. */
    private fun broadcastConnection(connected: Boolean) {
        setConnected(connected)
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(
            BluetoothProfile.EXTRA_STATE,
            if (connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED))
        idle()
    }

    /** Lets the expiry-date requests to the stand-in answer and the debounced clicks pass. */
    private fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(5)
        }
    }

    private fun startTab(): TabHomeActivity {
        controller = Robolectric.buildActivity(TabHomeActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    private fun TabHomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun TabHomeActivity.clickTile(position: Int) {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun clickDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun showsHeadsetStateMacAndDate() {
        // Paired but not connected: the paired headset's MAC, no date, not connected.
        val activity = startTab()
        assertEquals("MAC: $MAC", activity.text(R.id.tv_mac))
        assertEquals("Valid until: ", activity.text(R.id.tv_date))
        assertEquals("Not connected", activity.text(R.id.tv_connect_state))
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        broadcastConnection(true)
        assertEquals("Connected", activity.text(R.id.tv_connect_state))
        assertEquals("MAC: $MAC", activity.text(R.id.tv_mac))
        // The licence stand-in has no date for the headset.
        assertEquals("Valid until: ", activity.text(R.id.tv_date))

        broadcastConnection(false)
        assertEquals("Not connected", activity.text(R.id.tv_connect_state))

        activity.findViewById<View>(R.id.ivGuide).performClick()
        assertEquals(GuideDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.iv_device_add).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.intent.action)
        assertEquals(1, settings.requestCode)
    }

    @Test
    fun tilesAreGuardedByConnectionThenLicence() {
        val activity = startTab()
        activity.clickTile(0)
        assertEquals(app.getString(R.string.text_dialog_to_not_connect),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.fy.ui.R.id.tv_message).text.toString())
        clickDialogButton(com.fy.ui.R.id.view_confirm)
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // Connected, but the licence stand-in gives no expiry date: unauthorised, on to activation.
        broadcastConnection(true)
        activity.clickTile(0)
        assertEquals(app.getString(R.string.text_dialog_to_unauthorized),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.fy.ui.R.id.tv_message).text.toString())
        clickDialogButton(com.fy.ui.R.id.view_confirm)
        val activation = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceActivationActivity::class.java.name, activation.component!!.className)
        assertEquals(MAC, activation.getStringExtra("mac"))
        assertEquals("YunBoat Buds", activation.getStringExtra("deviceName"))
    }

    @Test
    fun theA2dpProxyIsTakenWhateverTheStateAndClosedOnListeningAgain() {
        // With the headset off, the tab listens twice: the proxy taken first is closed (Robolectric
        // then drops it, so none stays active).
        val ble = BleManager.getInstance()
        ble.openBluetoothListen(app)
        ble.openBluetoothListen(app)
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.A2DP))
        // A drop heard by the receiver takes a fresh proxy, which listening again closes as well.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp::class.java))
        broadcastConnection(false)
        ble.openBluetoothListen(app)
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.A2DP))
    }

    companion object {
        const val MAC = "00:11:22:AA:BB:CC"
    }
}
