/*
 * Manages a single download notification, with id 1, on a high-importance channel. The caller must
 * call createNotificationChannel and then initNotification before showNotification,
 * updateProgress, downloadSuccess or downloadFailed. Those later methods all change the one shared
 * builder and post it again under the same id, so each call replaces what was shown before.
 */
package com.fy.business

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat

class DownloadNotificationManager(private val context: Context) {
    companion object {
        private const val CHANNEL_ID = "download_channel"
        private const val CHANNEL_NAME = "Download Service"
    }

    /**
     * Every post uses this id, so the newest state always replaces the previous one.
     */
    private val notificationId = 1
    private var notificationBuilder: NotificationCompat.Builder? = null
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions the builder's channel id
        // has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
                description = "Download progress notifications"
                setShowBadge(true)
                enableLights(true)
                // A null sound URI makes the channel silent, but lights and vibration stay on.
                setSound(null, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_MEDIA).build())
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        // Registering a channel whose id already exists does not create a duplicate.
        notificationManager.createNotificationChannel(channel)
    }

    fun initNotification(smallIcon: Int,largeIcon:Int, clickActivity:Class<out Activity>, title:String) {
        // This must run before showNotification or any update, because those use the builder with
        // !!. The notification is ongoing and not auto-cancelled, so it stays while the download
        // is running, and it alerts only when first shown, not on each update.
        notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))
            .setContentTitle(title)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val intent = Intent(context, clickActivity)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE stops
        // receivers from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder!!.setContentIntent(pendingIntent)
    }

    fun showNotification() {
        notificationManager.notify(notificationId, notificationBuilder!!.build())
    }

    fun updateProgress(progress: Int) {
        // For example, 42 shows the text "42%" and a bar filled 42 of 100.
        notificationBuilder!!.setContentText(String.format("%d%%", progress))
            .setProgress(100, progress, false)
        notificationManager.notify(notificationId, notificationBuilder!!.build())
    }

    fun downloadSuccess(content: String) {
        // Resets the bar to 0 of 100 instead of removing it. The notification stays ongoing
        // because that flag is never cleared.
        notificationBuilder!!.setContentText(content).setProgress(100, 0, false)
        notificationManager.notify(notificationId, notificationBuilder!!.build())
    }

    fun downloadFailed(content: String) {
        // Uses the same steps as success, so only the text shows which outcome occurred.
        notificationBuilder!!.setContentText(content).setProgress(100, 0, false)
        notificationManager.notify(notificationId, notificationBuilder!!.build())
    }

}
