/*
 * Supplies resource strings and the launcher icon for the overridden notification hooks, and names
 * AboutActivity as the tap target; a finished download is handed to the installer.
 */
package com.elbelor.yunboat.service

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.fy.business.AbsDownloadService
import com.fy.ui.utils.AppUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.ui.AboutActivity
import java.io.File

class UpdateApkService : AbsDownloadService() {
    override fun notificationTitle(): String = getString(R.string.text_notify_download_title)
    override fun notificationSuccessContent(): String = getString(R.string.text_notify_download_success_content)
    override fun notificationFailContent(): String = getString(R.string.text_notify_download_fail_content)
    override fun smallIcon(): Int = R.mipmap.ic_launcher
    override fun largeIcon(): Int = R.mipmap.ic_launcher
    override fun clickActivity(): Class<out Activity> = AboutActivity::class.java

    /**
     * A null file is only logged as a warning, so no install is attempted.
     */
    override fun downloadSuccess(apkFile: File?) {
        apkFile?.let {
            AppUtil.installApk(it)
        } ?: LogUtils.w("file is null")

    }
}
