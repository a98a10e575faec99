package app.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R

/** The notification channel that the app's push notifications are posted on (MessagingService's "/topics/DEFAULT"). */
object DefaultChannelFactory {
    @JvmStatic
    fun create(): NotificationChannel = NotificationChannel(
        "/topics/DEFAULT",
        DraratixMobileApplication.getInstance().getString(R.string.notification_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT,
    )
}
