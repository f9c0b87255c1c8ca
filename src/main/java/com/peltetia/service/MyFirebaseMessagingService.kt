/*
 * Handles push events: a new device token goes to the injected repository on a background
 * coroutine, and each incoming message that carries a title is posted as a system notification on
 * one fixed channel. Hilt injects the repository through the Hilt_ base class. The two callbacks
 * share no state besides that repository and the channel id.
 */
package com.peltetia.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.peltetia.data.repository.PushNotificationRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(FirebaseMessagingService::class)
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {
    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    override fun onNewToken(token: String) {
        // A new scope is built for each token and is not tied to the service's lifecycle, so
        // onNewToken returns before registerToken has finished.
        CoroutineScope(Dispatchers.IO).launch { pushNotificationRepository.registerToken(token) }
    }

    /** Shows the message's title and body (its notification part, or else its data) as a notification. */
    override fun onMessageReceived(message: RemoteMessage) {
        // A message with no title in either the notification part or the data map is dropped with
        // no notification. A missing body becomes empty text.
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body = message.notification?.body ?: message.data["body"] ?: ""
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists does not add a second channel, so calling this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        // The current time in milliseconds, truncated to Int, is the notification id. Successive
        // messages therefore usually get distinct ids and stack rather than replace each other,
        // but two in the same millisecond would share an id.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private companion object {
        /**
         * This id is used both to create the channel and to build each notification, so the two
         * must stay the same.
         */
        const val CHANNEL_ID = "live_rate_updates"
    }
}
