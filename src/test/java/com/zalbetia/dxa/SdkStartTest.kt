/*
 * An end-to-end start check. The Application from the manifest builds the real SDK, which fetches
 * its config from the collector and uploads the test activity's screenshot. The archive must carry
 * the session id as sid, exactly one screen entry named SdkTestActivity and one images entry. The
 * session link must have been forwarded to ZalbetiaDigital's parameters, and the sent zip files
 * must then be deleted from dxa_recordings.
 */
package com.zalbetia.dxa

import com.draratix.mobile.DraratixMobileApplication
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The SDK from the app's start: session, config from the collector, screen, screenshot, upload, link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkStartTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = SdkTest.startServer()
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    @Test fun startsSessionFetchesConfigTracksScreenAndUploadsIt() {
        // The manifest's Application started the SDK's real implementation.
        assertTrue(RuntimeEnvironment.getApplication() is DraratixMobileApplication)
        // sdk reads DXA.getInstance, so this checks which implementation the Application built.
        assertTrue(SdkTest.sdk is ZalbetiaDXAImpl)
        SdkTest.waitUntil("config fetch") { SdkTest.server.requests.contains("GET /i/1/1/app.session") }
        val activity = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        SdkTest.waitUntil("an upload with a screenshot", activity) { SdkTest.archives().any { it.images.isNotEmpty() } }

        val archive = SdkTest.archives().first { it.images.isNotEmpty() }
        val sessionId = SdkTest.sdk.getSessionId()
        // The upload's sid query value must match the SDK's current session id.
        assertEquals(sessionId, archive.query["sid"])
        // single() throws if the archive holds no screen entry or more than one.
        assertEquals("SdkTestActivity", archive.collections("sE").single().getJSONObject("d").getString("sN"))
        assertEquals(1, archive.collections("images").size)
        // The link reached the feedback SDK through the app's SessionUrlCallback.
        assertEquals("https://portal.example/Sessions/View/di-1-$sessionId", ZalbetiaDigital.parameters["sessionUrl"])
        // What was sent is removed from the device.
        val recordings = File(RuntimeEnvironment.getApplication().noBackupFilesDir, "dxa_recordings")
        // The listFiles() call is forced non-null, so the test fails if the recordings folder is
        // missing; otherwise it waits until no .zip file remains.
        SdkTest.waitUntil("cleanup") { recordings.listFiles()!!.none { it.name.endsWith(".zip") } }
    }
}
