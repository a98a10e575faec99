package store

import java.util.ArrayList

/** The stored push notifications. */
interface PaymentDao {
    fun insertNotifications(vararg notifications: NotificationMessage)

    /** The notifications of the given accounts. */
    fun findByIds(accountNumbers: Array<String>): ArrayList<NotificationMessage>
}
