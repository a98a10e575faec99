/*
 * SdkWebActivity holds nothing but a WebView, so the SDK has a page to pass its state to. For each
 * test SdkTest starts a new SDK process, and the test waits until the first screen has been
 * uploaded. It then checks the query string the SDK gives web pages, and the script sent to the
 * page after retention changes. It also checks that an event bus message becomes a dimension and
 * that saveLog writes to the session's log file.
 */
package com.zalbetia.dxa

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.zalbetia.mobile.sdk.internal.eventbus.EventBus
import com.zalbetia.mobile.sdk.internal.eventbus.events.MXOTidUpdated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A screen showing a web page. */
class SdkWebActivity : ComponentActivity() {
    /**
     * Set in onCreate and read by the test, through its shadow, to see which scripts were run on
     * the page.
     */
    lateinit var web: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in code rather than from a layout, so the page is the screen's only view.
        web = WebView(this)
        setContentView(web)
    }
}

/** What the SDK shares with web pages and other SDKs, and its own log file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkBridgeTest {
    companion object {
        /**
         * The shared server is started once for the class, through SdkTest.
         */
        @JvmStatic @BeforeClass fun server() = SdkTest.startServer()
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    @Test fun sharesSessionWithWebViewsAndBusAndKeepsLogFile() {
        val activity = Robolectric.buildActivity(SdkWebActivity::class.java).setup().get()
        // An archive holding a non-empty sE collection shows that the first screen has reached the
        // server.
        SdkTest.waitUntil("the screen upload", activity) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        val sdk = SdkTest.sdk
        val sessionId = sdk.getSessionId()
        // The lead id comes from the lid parameter of the first upload's query.
        val leadId = SdkTest.uploads().first().query.getValue("lid")
        // Each parameter carries a value read above. For example, session s1 and lead l1 give
        // da_sid=s1&da_lid=l1&da_from_native=1&da_in_sample=0, with in_sample still 0 before
        // retention.
        assertEquals("da_sid=$sessionId&da_lid=$leadId&da_from_native=1&da_in_sample=0", sdk.getWebViewParams())

        // Sampling is checked again on retention, and the page on screen is told the result.
        sdk.setRetention(true)
        // lastEvaluatedJavascript holds the last script run on the page, polled until it reports
        // inSample: 1.
        SdkTest.waitUntil("the page script", activity) { shadowOf(activity.web).lastEvaluatedJavascript?.contains("inSample: 1") == true }

        // Another SDK's event on the bus becomes a dimension of the screen.
        EventBus.emit(MXOTidUpdated("tid-7"))
        SdkTest.waitUntil("the dimension", activity) {
            SdkTest.archives().flatMap { it.collections("dimension") }.any { it.getJSONObject("d").optString("value") == "tid-7" }
        }

        sdk.saveLog("bill page opened")
        // The log path is built from both ids. For session s1 and lead l1 it is
        // dxa.data/s1_l1/s1.txt, under the no-backup directory.
        val log = File(RuntimeEnvironment.getApplication().noBackupFilesDir, "dxa.data/${sessionId}_$leadId/$sessionId.txt")
        // The file is polled until it exists and holds the line, since it may be written after
        // saveLog returns.
        SdkTest.waitUntil("the log line") { log.isFile && log.readText().contains("bill page opened") }
        // The same file also holds a line naming BatchOrchestrator, so the SDK's own entries go
        // there too.
        assertTrue(log.readText().contains("BatchOrchestrator"))
    }
}
