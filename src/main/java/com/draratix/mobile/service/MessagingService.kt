/*
 * Handles incoming push messages and new tokens; a new token is only logged. A data message that
 * carries an accountId becomes a NotificationMessage. It is posted as a system notification that
 * opens AlertsRedirectActivity when tapped, and then saved through the payment DAO. Messages
 * without data, or without accountId, are only logged.
 */
package com.draratix.mobile.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import com.draratix.mobile.model.database.AppDatabase
import com.draratix.mobile.ui.common.AlertsRedirectActivity
import com.google.firebase.messaging.FirebaseMessagingService
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import timber.log.Timber
import com.google.firebase.messaging.RemoteMessage as IncomingMessage
import store.NotificationMessage
import java.util.Random

class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d("", "Refreshed Token: $token")
    }

    override fun onMessageReceived(remoteMessage: IncomingMessage) {
        Timber.tag("MessagingService").d("From: ${remoteMessage.from}")
        if (remoteMessage.data.isNotEmpty()) {
            Timber.tag("MessagingService").d("Message data payload: ${remoteMessage.data}")
            // Title and body come from the message's notification part and become "" when it is
            // absent; the list holds at most one item.
            val notifications = if(remoteMessage.data.containsKey("accountId")){
                listOf(
                    NotificationMessage().apply{
                        title = remoteMessage.notification?.title ?: ""
                        message = remoteMessage.notification?.body ?: ""
                        accountNumber = remoteMessage.data.getOrDefault("accountId", "")
                    }
                )
            }else{
                listOf()
            }

            if(notifications.size > 0) {
                val notification = notifications.get(0)
                // The same random int is used as both the PendingIntent request code and the
                // notification id, so each message posts its own notification instead of replacing
                // the last one.
                val rand = Random()
                val randInt = rand.nextInt()
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val redirectIntent = Intent(this, AlertsRedirectActivity::class.java)
                // FLAG_ONE_SHOT allows the intent to fire once; FLAG_IMMUTABLE stops other apps
                // from filling in its extras.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    randInt,
                    redirectIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder =
                    NotificationBuilder(this, "/topics/DEFAULT")
                builder.setSmallIcon(2131231550)
                builder.setColor(getColor(2131099745))
                builder.setContentTitle(notification.title)
                builder.setContentText(notification.message)
                val style = BigTextStyle()
                style.bigText(notification.message)
                builder.setStyle(style)
                // The notification is dismissed when the user taps it.
                builder.setAutoCancel(true)
                // The default notification sound, played as a notification sonification.
                builder.setSound(soundUri)
                builder.setContentIntent(pendingIntent)
                val notificationManager = getApplicationContext().getSystemService(
                    NotificationManager::class.java
                )
                // If the system service comes back null, nothing is shown, but the message is
                // still saved below.
                notificationManager?.notify(randInt, builder.build())
                // The message is stored after it is posted, so a failed insert does not take back
                // the visible notification.
                for (notification in notifications) {
                    AppDatabase.getInstance(this@MessagingService)
                        .getPaymentDao().insertNotifications(notification)
                }
            }
        }
    }
}
