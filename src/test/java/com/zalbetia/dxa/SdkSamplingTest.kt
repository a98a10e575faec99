/*
 * Tests out-of-sample sessions: for this class the collector's session cookie flags are set to 4,
 * and they are put back to 0 after the class so that other classes sharing the server see the
 * default. The SDK is expected to report the link "Out Of Sample" and to send nothing through
 * later passes of its upload loop. After the app calls setRetention(true) and opens a new screen,
 * that screen must be uploaded and the portal link must be returned.
 */
package com.zalbetia.dxa

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.server.CollectorRoutes
import standin.server.obj
import java.io.File

/** A session the collector samples out is not recorded, until the app asks to retain it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkSamplingTest {
    companion object {
        /**
         * A getter that looks up the "1/1" properties object again on each use; the double-bang
         * fails if the settings lack it.
         */
        private val config get() = CollectorRoutes.collector(SdkTest.server).settings.obj("properties")!!.obj("1/1")!!

        @JvmStatic @BeforeClass fun server() {
            SdkTest.startServer()
            // 4: the server decided the session is out of its random sample.
            config["da_sessCookieFlags"] = 4
        }

        @JvmStatic @AfterClass fun restore() {
            config["da_sessCookieFlags"] = 0
        }
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    @Test fun outOfSampleSessionIsNotRecordedUntilRetained() {
        // The sample flag reaches the SDK with the config, so the test waits for that request
        // first.
        SdkTest.waitUntil("the config fetch") { SdkTest.server.requests.contains("GET /i/1/1/app.session") }
        val first = Robolectric.buildActivity(SdkTestActivity::class.java).setup()
        SdkTest.waitUntil("the sampling decision", first.get()) {
            // The session URL arrives through a callback; each wait iteration asks again until it
            // gives the out-of-sample marker.
            var link = ""
            SdkTest.sdk.getSessionUrl { link = it }
            link == "Out Of Sample"
        }
        // Two passes of the upload loop end after the decision (so one ran wholly after it), and nothing was sent.
        val loopEnds = { File(RuntimeEnvironment.getApplication().noBackupFilesDir, "dxa.data").walk()
            .filter { it.name == "${SdkTest.sdk.getSessionId()}.txt" }.sumOf { log -> log.readLines().count { "End loop!" in it } } }
        val decided = loopEnds()
        SdkTest.waitUntil("a pass of the upload loop after the decision", first.get()) { loopEnds() >= decided + 2 }
        assertTrue(SdkTest.uploads().isEmpty())

        // Retention must be on before the first activity stops and the second opens, so that the
        // second screen is recorded.
        SdkTest.sdk.setRetention(true)
        first.pause().stop()
        val second = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        // An sE entry in any upload shows that the retained session's screen was sent.
        SdkTest.waitUntil("the retained screen", second) { SdkTest.archives().any { it.collections("sE").isNotEmpty() } }
        var link = ""
        SdkTest.sdk.getSessionUrl { link = it }
        assertEquals("https://portal.example/Sessions/View/di-1-${SdkTest.sdk.getSessionId()}", link)
    }
}
