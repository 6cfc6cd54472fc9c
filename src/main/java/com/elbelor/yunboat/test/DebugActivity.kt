/*
 * Debug screen with a button that opens device activation and a checkbox that toggles the stored
 * mock connection flag.
 */
package com.elbelor.yunboat.test

import android.content.Intent
import com.fx.kv.UserPreferences
import com.fy.ui.BaseVMActivity
import com.fy.ui.onDebouncedClick
import com.elbelor.yunboat.R
import com.elbelor.yunboat.databinding.ActivityDebugBinding
import com.elbelor.yunboat.ui.DeviceActivationActivity

class DebugActivity : BaseVMActivity<DebugVm>() {
    override fun getLayoutResID(): Int = R.layout.activity_debug

    override fun isBinding(): Boolean = true
    override fun initViews() {
        super.initViews()
        (getRealBinding() as ActivityDebugBinding).run {
            btnJumpActivationActivity.onDebouncedClick {
                startActivity(Intent(this@DebugActivity, DeviceActivationActivity::class.java))
            }

            // The box is filled from the stored flag before the listener is attached, so this
            // first set writes nothing back.
            cbMockConnected.isChecked = UserPreferences.mockBleConnected
            // Each toggle is saved to UserPreferences at once.
            cbMockConnected.setOnCheckedChangeListener { buttonView, isChecked ->
                UserPreferences.mockBleConnected = isChecked
            }
        }
    }
}
