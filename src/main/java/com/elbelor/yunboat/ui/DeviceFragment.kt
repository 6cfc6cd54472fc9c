/*
 * Shows the paired device's MAC, date and connection state above a two-column grid of translator
 * features, and opens the matching screen when a tile is tapped. The DevicePresenter updates the
 * view through the DeviceView methods and the isConnected observer, and its checkTransResult
 * decides whether a tile click does anything. initViews binds the nullable view fields, initDatas
 * builds the grid adapter and starts the presenter, and initEvents attaches the listeners. Because
 * those fields and the adapter are read with !!, the three steps must run in that order. The
 * dialog buttons lead to the login, Bluetooth settings, device activation or contact screens.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fx.model.DeviceFunction
import com.fx.model.FunctionType
import com.fy.business.device.presenter.DevicePresenter
import com.fy.business.device.view.DeviceView
import com.fy.ui.BasePaddingBottomFragment
import com.fy.ui.dialog.DialogUtil
import com.fy.ui.onDebouncedClick
import com.fy.ui.utils.ActivityUtil
import com.fy.ui.utils.BluetoothUtils
import com.fy.ui.utils.ToastUtil
import com.fy.ui.utils.UiUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.DeviceAdapter
import com.elbelor.yunboat.adapter.MyDividerItemDecoration

/**
 * Serves as both the fragment and the DeviceView that its own presenter calls back into.
 */
class DeviceFragment : BasePaddingBottomFragment<DeviceView, DevicePresenter>(), DeviceView {
    var tv_mac: TextView? = null
    var tv_date: TextView? = null
    var tv_connect_state : TextView? = null
    var recyclerView: RecyclerView? = null
    var iv_device_add : View? = null
    var iv_copy : View? = null
    /**
     * Set in initDatas and read with !! in initEvents, so initEvents must run after initDatas.
     */
    private var adapter: DeviceAdapter? = null

    override fun getLayoutResID(): Int {
        return R.layout.fragment_device
    }

    override fun createPresenter(): DevicePresenter {
        return DevicePresenter()
    }

    override fun initViews() {
        super.initViews()
        tv_mac = findViewById(R.id.tv_mac)
        tv_date = findViewById(R.id.tv_date)
        tv_connect_state = findViewById(R.id.tv_connect_state)
        recyclerView = findViewById(R.id.recyclerView)
        iv_device_add = findViewById(R.id.iv_device_add)
        iv_copy = findViewById(R.id.iv_copy)
    }

    /**
     * Walks FunctionType.values() and keeps six types. Each kept type's position in the enum is
     * used as its id and picks its label from arr_function and its icon from arr_res. The enum
     * order, the arr_device_function resource with the ASR label appended, and arr_res must
     * therefore stay aligned. For example, the type at position 2 gets arr_function[2] and
     * arr_res[2], which is ic_device_face.
     */
    private fun buildFunData(): List<DeviceFunction> {
        val arr_function = resources.getStringArray(R.array.arr_device_function).toMutableList()
        arr_function.add(getString(R.string.text_device_asr))
        val arr_res = arrayOf(R.mipmap.ic_device_one_key,
                R.mipmap.ic_device_simultaneous,
                R.mipmap.ic_device_face,
                R.mipmap.ic_device_meeting,
                R.mipmap.ic_device_photo,
                R.mipmap.ic_device_video,
                R.mipmap.ic_device_document,
                R.mipmap.ic_device_offline,
                R.mipmap.ai,
                R.mipmap.ic_device_asr)
        //只显示一部分功能
        val arr = mutableListOf<DeviceFunction>()
        FunctionType.values().forEachIndexed { index, functionType ->
            if (functionType == FunctionType.OneKeyTranslator || functionType == FunctionType.SimultaneousTranslator ||
                    functionType == FunctionType.FaceToFaceTranslator || functionType == FunctionType.AI ||
                    functionType == FunctionType.OfflineTranslator || functionType == FunctionType.ASR){
                // If the string array has no entry at this position, the label is blank instead of
                // throwing.
                val text = arr_function.getOrNull(index)?:""
                arr.add(DeviceFunction(index, text, arr_res[index], functionType))
            }
        }
        return arr
    }

    override fun initDatas() {
        super.initDatas()
        // Lays out two tiles per row.
        recyclerView!!.layoutManager = GridLayoutManager(context,2)
        val itemDecoration = MyDividerItemDecoration(
            context,
            R.drawable.divider_item_6dp,
            MyDividerItemDecoration.DividerType.VER
        )
        recyclerView!!.addItemDecoration(itemDecoration)
        adapter = DeviceAdapter(R.layout.list_item_tab_device, buildFunData())
        recyclerView!!.adapter = adapter

        //监听连接状态
        mPresenter!!.isConnected.observe(this){
            if(!it){
                LogUtils.d("未连接")
                UiUtil.setCompoundDrawables(tv_connect_state, resources.getDrawable(R.mipmap.ic_device_unconnect), null, null, null)
                tv_connect_state!!.setText(R.string.text_device_unconnect)
            }
            else{
                LogUtils.d("已连接")
                UiUtil.setCompoundDrawables(tv_connect_state, resources.getDrawable(R.mipmap.ic_device_connected), null, null, null)
                tv_connect_state!!.setText(R.string.text_device_connected)
            }
        }

        // Starts the presenter with the host activity only after the grid and the connection
        // observer are in place.
        mPresenter!!.initData(requireActivity())
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.ivGuide).onDebouncedClick{
            ActivityUtil.startActivity(requireActivity(), GuideDetailsActivity::class.java)
        }
        // Copies the TextView's whole text. setMac fills it from the text_device_mac template, so
        // the copied text is that formatted string, not the bare address.
        iv_copy!!.setOnClickListener {
            val mac = tv_mac!!.text.toString()
            ClipboardUtils.copyText(mac)
            ToastUtil.showShort(R.string.text_copy_success)
        }
        // Tile clicks are dropped entirely when checkTransResult(false) returns false.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as DeviceFunction
            if(mPresenter!!.checkTransResult(false)){
                when(bean.functionType){
                    FunctionType.AI -> ActivityUtil.startActivity(activity, AiChatActivity::class.java)
                    FunctionType.OneKeyTranslator -> ActivityUtil.startActivity(activity, OneKeyTranslatorActivity::class.java)
                    FunctionType.SimultaneousTranslator -> ActivityUtil.startActivity(activity, SimultaneousTranslatorActivity::class.java)
                    FunctionType.FaceToFaceTranslator -> ActivityUtil.startActivity(activity, FaceToFaceTranslatorActivity::class.java)
                    FunctionType.MeetingTranslator -> ActivityUtil.startActivity(activity, MeetingTranslatorActivity::class.java)
                    FunctionType.OfflineTranslator -> {
                        // Offline mode opens only if write-storage permission is granted. A denial
                        // leaves the user on this screen with no feedback.
                        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback { isAllGranted, _, _, _ ->
                            if(isAllGranted){
                                ActivityUtil.startActivity(activity, OfflineTranslatorActivity::class.java)
                            }
                        }.request()
                    }
                    FunctionType.ASR -> ActivityUtil.startActivity(activity, AsrActivity::class.java)
                    else -> {}
                }
            }
        }
        iv_device_add!!.setOnClickListener {
            BluetoothUtils.openBluetoothSettings(activity)
        }
    }

    /**
     * Passes visibility changes to the presenter. The ?. skips the call if the hint arrives before
     * the presenter exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mPresenter?.onUserVisible(isVisibleToUser)
    }

    /**
     * Only logs the flag. The presenter learns about visibility through setUserVisibleHint alone.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("hidden:$hidden")
       }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Inserts the value into a string resource template, so the field shows labelled text.
     */
    override fun setMac(mac: String) {
        UiUtil.setText(tv_mac, getString(R.string.text_device_mac, mac))
    }

    /**
     * Formats the date through the text_device_date template in the same way.
     */
    override fun setDate(date: String) {
        UiUtil.setText(tv_date, getString(R.string.text_device_date, date))
    }

    override fun showLoginDialog() {
        DialogUtil.showLoginDialog(
            activity,
            getString(R.string.text_dialog_tip_not_login),
            getString(R.string.text_dialog_to_login)) {
            ActivityUtil.startActivity(activity,LoginActivity::class.java)
        }
    }

    override fun showDisconnectDialog() {
        DialogUtil.showDisconnectDialog(
            activity,
            getString(R.string.text_dialog_to_not_connect),
            getString(R.string.text_dialog_to_connect)) {
            BluetoothUtils.openBluetoothSettings(activity)
        }
    }

    override fun showUnauthorizedDialog() {
        DialogUtil.showUnauthorizedDialog(
            activity,
            getString(R.string.text_dialog_to_unauthorized),
            getString(R.string.text_device_activate)
        ) {
            // Passes the presenter's current deviceName and mac to the activation screen under
            // these bundle keys.
            ActivityUtil.startActivity(activity, DeviceActivationActivity::class.java, Bundle().apply {
                putString("deviceName", mPresenter.deviceName)
                putString("mac", mPresenter.mac)
            })
        }
    }

    override fun showExpiredDialog() {
        DialogUtil.showExpiredDialog(
            activity,
            getString(R.string.text_dialog_to_expired),
            getString(R.string.text_my_contact_us)
        ) {
            // The expired dialog's button opens the contact screen.
            ActivityUtil.startActivity(activity,ContactUsActivity::class.java)
        }
    }

}
