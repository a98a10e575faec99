package store

/** A push notification the app received, stored in the notifications table. */
class NotificationMessage {
    var mId: Long = 0
    var title: String? = null
    var message: String? = null
    var accountNumber: String? = null

    /** When the notification arrived, in milliseconds. */
    var received: Long = System.currentTimeMillis()
}
