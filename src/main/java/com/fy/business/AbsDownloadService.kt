/*
 * Base for a started service that downloads one file per start command into the app's external
 * Downloads folder and shows its progress in a notification. onCreate builds and shows the
 * notification, and each onStartCommand launches a coroutine that runs the download and moves the
 * notification through progress, success or failure. Subclasses supply the icons, click target,
 * texts and the success handler. All downloads share one notification and one scope, and
 * destroying the service cancels the scope.
 */
package com.fy.business

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.fx.network.download.FileDownloader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class AbsDownloadService : Service() {
    private val fileDownloader = FileDownloader()

    /**
     * Set in onCreate, which runs before any start command, so the download callbacks can use it.
     */
    private lateinit var notificationManager: DownloadNotificationManager

    /**
     * SupervisorJob keeps one failed download from cancelling the scope's other coroutines.
     * Main.immediate runs the launched code on the main thread.
     */
    private var serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    abstract fun smallIcon():Int

    abstract fun largeIcon():Int

    abstract fun clickActivity():Class<out Activity>

    override fun onCreate() {
        super.onCreate()

        notificationManager = DownloadNotificationManager(this)
        notificationManager.createNotificationChannel()
        notificationManager.initNotification(smallIcon(), largeIcon(), clickActivity(), notificationTitle())
        // Posted before any download starts, so the notification is visible while the first one is
        // pending.
        notificationManager.showNotification()
        LogUtils.d("${javaClass.name} create")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A missing intent (a restart after the process was killed) or missing url or fileName
        // extras become empty strings, never null.
        val downloadUrl = intent?.getStringExtra("url")
        val fileName = intent?.getStringExtra("fileName")
        // Each start command launches its own download. Concurrent downloads all update the same
        // notification.
        serviceScope.launch {
            download(downloadUrl?:"",fileName?:"")
        }

        // With START_STICKY the system may recreate the service with a null intent, which leads to
        // a download with an empty url.
        return START_STICKY
    }

    private suspend fun download(downloadUrl:String,fileName:String) {
        try {
            val outputFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
            if (!outputFile.exists()) {
                // Creates an empty file before downloading. A failure here throws IOException,
                // which is handled by the catch below.
                outputFile.createNewFile()
            }
            // Starts at -1 so that the first report, even 0%, updates the notification.
            var lastProgress = -1
            fileDownloader.downloadFile(downloadUrl, outputFile, object: FileDownloader.DownLoadCallBack{
                override fun onSuccess(file: File?) {
                    notificationManager.downloadSuccess(notificationSuccessContent())

                    stopForegroundService()

                    // Called after the notification shows the success text.
                    downloadSuccess(file)
                }

                override fun onProgress(downloadedSize: Long, totalSize: Long) {
                    // Integer math truncates, e.g. 1023 of 2048 bytes gives 102300 / 2048 = 49.
                    val progress = (downloadedSize * 100 / totalSize).toInt()
                    // Notifies only when the whole percent changes, not on every chunk.
                    if (lastProgress != progress) {
                        LogUtils.d("progress:$progress")
                        notificationManager.updateProgress(progress)
                        lastProgress = progress
                    }
                }

                override fun onFailure(errMsg: String?) {
                    LogUtils.d("onFailure $errMsg")
                    notificationManager.downloadFailed(notificationFailContent())
                }

            })
        } catch (e: IOException) {
            e.printStackTrace()
            notificationManager.downloadFailed(notificationFailContent())
        }
    }

    /**
     * All three texts default to empty, so a subclass must override them to show text.
     */
    open fun notificationTitle(): String {
        return ""
    }

    open fun notificationSuccessContent(): String {
        return ""
    }

    open fun notificationFailContent(): String {
        return ""
    }

    /**
     * The service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any downloads still running in the scope.
        serviceScope.cancel()
    }

    private fun stopForegroundService() {
    }

    abstract fun downloadSuccess(file: File?)
}
