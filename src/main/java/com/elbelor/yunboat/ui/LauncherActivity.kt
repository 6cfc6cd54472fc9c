/*
 * Shows a launch screen that either opens the home tab screen after a two-second delay or, when
 * the stored privacy flag is false, shows a privacy dialog first. The flag is read and written
 * through a key-value delegate under "privacy_agreed", so agreeing once skips the dialog on later
 * launches. Confirming stores the flag and opens the home screen at once. Cancelling dismisses the
 * dialog and closes the activity. The delayed jump goes through a main-looper handler whose
 * pending messages are cleared in onDestroy.
 */
package com.elbelor.yunboat.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.fx.kv.KVDelegate
import com.fy.ui.BaseActivity
import com.fy.ui.dialog.BaseCustomDialog
import com.fy.ui.utils.ActivityUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.ui.dialog.PrivacyDialog

/**
 * 启动页
 */
class LauncherActivity : BaseActivity() {

    companion object{
        private const val WHAT_DELAY = 0
        /**
         * Delay in milliseconds, 2000 ms or two seconds, before the home screen opens when the
         * privacy flag is already true.
         */
        private const val TIME_DELAY = 2000L
    }

    /**
     * 是否同意过隐私协议
     */
    var isAgreed by KVDelegate(key = "privacy_agreed", defValue = false)

    /**
     * Bound to the main looper, so jumpHome runs on the UI thread, and only messages whose what
     * equals WHAT_DELAY trigger it.
     */
    private var mHandler: Handler? = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_DELAY) {
                jumpHome()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending delayed message so jumpHome cannot start the home screen after this
        // activity has been destroyed.
        mHandler!!.removeCallbacksAndMessages(null)
    }

    private fun jumpHome(){
        ActivityUtil.startActivity(getActivity(), TabHomeActivity::class.java)
        finish()
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_launcher
    }

    override fun initDatas() {
        super.initDatas()
        // No delayed message is scheduled on this path, so the dialog buttons alone decide whether
        // the home screen opens.
        if (!isAgreed) {
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.setOnConfirmClickListener(object :
                BaseCustomDialog.OnConfirmClickListener {
                override fun onConfirmClick() {
                    // Stored before leaving, so the next launch takes the delayed path instead of
                    // showing the dialog.
                    isAgreed = true
                    jumpHome()
                }

                override fun onCancelClick() {
                    privacyDialog.dismiss()
                    finish()
                }
            })
            privacyDialog.show()
        } else {
            mHandler?.sendEmptyMessageDelayed(WHAT_DELAY, TIME_DELAY)
        }
    }



}
