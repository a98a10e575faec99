package com.zalbetia.dxa

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.internal.models.DXAConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration

class DebugApp : Application() {
    override fun onCreate() {
        super.onCreate()
        org.robolectric.shadows.ShadowLog.stream = System.out
        com.zalbetia.dxa.common.log.DXALogger.default.forceLogLevel(com.zalbetia.dxa.common.enums.LogLevel.TESTS)
        val dxa = DXA.getInstance(this)
        dxa.initialize(DXAConfig(1L, 1L, CustomerConsentType.ANALYTICS_AND_RECORDING, false, false))
        dxa.enableAutoMasking(listOf(DXAConfigurationMask.TEXT_VIEW, DXAConfigurationMask.EDIT_TEXT))
    }
}

class DebugActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Hello" })
            addView(EditText(context).apply { setText("secret") })
        })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DebugApp::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class SdkDebugTest {
    companion object {
        val log = java.util.Collections.synchronizedList(ArrayList<String>())
        @JvmStatic @org.junit.BeforeClass fun startServer() {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { ex ->
                val body = ex.requestBody.readBytes()
                log.add("${ex.requestMethod} ${ex.requestURI} ${body.size}")
                val reply = if (ex.requestURI.path.endsWith("app.session"))
                    """{"da_ipHandling":0,"da_sessCookieFlags":0,"da_leadCookieFlags":0,"analysisSessFlags":0,"analysisLeadFlags":0,"replaySessFlags":0,"replayLeadFlags":0,"da_experienceDataSampleMethod":0,"da_analysisDataSampleMethod":0,"da_replayDataSampleMethod":0,"dst_bufferDuration":2}"""
                else """{"status":"ok"}"""
                val b = reply.toByteArray()
                ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) }
            }
            s.start()
            System.setProperty("draratix.server.url", "http://127.0.0.1:${s.address.port}")
        }
    }

    @Test fun run() {
        val sdk = DXA.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        println("SDK: ${sdk.javaClass}")
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        val ac = Robolectric.buildActivity(DebugActivity::class.java).setup()
        ac.get().window.decorView.viewTreeObserver.addOnDrawListener { println("DRAW!") }
        println("PROCESS: " + androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val nc = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(nc).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, nc)
        repeat(10) {
            ac.get().window.decorView.viewTreeObserver.dispatchOnDraw()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50)
        }
        repeat(50) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        var url = ""
        sdk.getSessionUrl { url = it }
        println("URL: $url")
        ac.pause().stop()
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        println("LOG: $log")
    }
}
