package app.notifications

import com.draratix.mobile.DraratixMobileApplication

/** Runs before the push notifications' channel is made: the channel's name is read from the application, which must exist. */
object NotificationSetup {
    @JvmStatic
    fun prepare() = DraratixMobileApplication.ensureInitialized()
}
