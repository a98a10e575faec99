/*
 * Checks how the messaging service handles two push messages that differ only in their data. It
 * builds each RemoteMessage from a Bundle and calls onMessageReceived on a worker thread, as FCM
 * would. Only the message with an accountId should post a notification, and a tap on it should
 * start the alerts redirect activity. The notification is read from Robolectric's shadow
 * NotificationManager. The stored alert is then read through the database's DAO, also off the main
 * thread, under the account id from the message.
 */
package com.draratix.mobile.service

import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.model.database.AppDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer

/** Push messages as FCM hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val app: DraratixMobileApplication = ApplicationProvider.getApplicationContext()

    /**
     * Keys with the "gcm.n." prefix are the ones RemoteMessage reads as the notification part.
     * Here "gcm.n.title" and "gcm.n.body" become the title and text checked below.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", "/topics/DEFAULT")
        // A message with a notification part, as the console sends it.
        putString("gcm.n.e", "1")
        data.forEach { (k, v) -> putString(k, v) }
    })

    @Test fun aMessageForAnAccountIsShownStoredAndLeadsToTheAlertsRedirect() {
        // Built through Robolectric so the service's onCreate runs before it receives messages.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // FCM calls the service on a worker thread.
        offMainThread {
            service.onMessageReceived(message("accountId" to "1000000001", "gcm.n.title" to "Outage nearby", "gcm.n.body" to "Crews are on their way."))
            // A data message without an account is only logged.
            service.onMessageReceived(message("topic" to "news", "gcm.n.title" to "News", "gcm.n.body" to "Nothing for you."))
        }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Two messages went in but only one notification is expected: the one without an account
        // must not post.
        assertEquals(1, shown.size)
        val notification = shadowOf(shown[0])
        assertEquals("Outage nearby", notification.contentTitle)
        assertEquals("Crews are on their way.", notification.contentText)
        // A tap opens the alerts redirect.
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        // Compared by class name, because the tap's saved intent names its component as a string.
        assertEquals("com.draratix.mobile.ui.common.AlertsRedirectActivity", tap.component!!.className)

        offMainThread {
            // Looked up by the message's accountId. The "news" lookup below expects nothing stored
            // for the message that had no account.
            val stored = AppDatabase.getInstance(app).getPaymentDao().findByIds(arrayOf("1000000001"))
            assertEquals(listOf("Outage nearby"), stored.map { it.title })
            assertEquals("Crews are on their way.", stored[0].message)
            assertTrue(AppDatabase.getInstance(app).getPaymentDao().findByIds(arrayOf("news")).isEmpty())
        }
    }

    /**
     * Runs the block on a new thread and joins it. Any throwable, assertion failures included, is
     * caught there and rethrown on the test thread, so JUnit reports it instead of losing it with
     * the worker.
     */
    private fun offMainThread(block: () -> Unit) {
        var failure: Throwable? = null
        Thread { try { block() } catch (t: Throwable) { failure = t } }.apply { start(); join() }
        failure?.let { throw it }
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * Started before any test in the class and stopped after the last one.
         */
        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
