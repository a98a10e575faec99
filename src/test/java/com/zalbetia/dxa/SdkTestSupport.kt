package com.zalbetia.dxa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.settings.EnvironmentConfig
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAAllPlatformsImpl
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProviderKt
import com.zalbetia.dxa.data.crypto.encryptor.EncryptorAesImpl
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.CollectorRoutes
import standin.server.ReplacementServer
import java.io.ByteArrayInputStream
import java.time.Duration
import java.util.zip.ZipInputStream

/** A screen with a label and a text field on a white background. */
class SdkTestActivity : androidx.activity.ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { text = "Account 1234"; textSize = 30f })
            addView(EditText(context).apply { setText("secret"); textSize = 30f })
        })
    }
}

/** One uploaded archive opened with the session's key: the data collections and the screenshots. */
class Archive(val query: Map<String, String>, val data: JSONArray, val images: Map<String, Bitmap>) {
    fun collections(type: String): List<JSONObject> =
        (0 until data.length()).map { data.getJSONObject(it) }.filter { it.optString("t") == type }
}

/**
 * Starts the app as a fresh process against the replacement server, and drives what the system
 * does under Robolectric: the androidx-startup provider, Wi-Fi, drawn frames and time.
 */
object SdkTest {
    val server: ReplacementServer by lazy { ReplacementServer().start() }

    /**
     * Call before the first Application of a test class is created (from a @BeforeClass): sets the
     * one server setting, and ends an SDK that an earlier test's process left running.
     */
    fun startServer() {
        // Another test class may have pointed the setting at its own server since.
        System.setProperty(ReplacementServer.PROPERTY, server.url)
        endProcess()
    }

    /** What Android does for a new process besides creating the Application: providers, battery, network. */
    fun newProcess() {
        // In a new process the SDK's providers meet this Application when the SDK is built.
        ApplicationProvider.getApplication()
        CollectorRoutes.collector(server).uploads.clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.draratix.mobile.androidx-startup")
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** The app's SDK: the instance the Application built at start. */
    val sdk get() = DXA.getInstance(RuntimeEnvironment.getApplication())

    /** Ends this process: its SDK stops, and the next Application builds the SDK anew. */
    fun endProcess() {
        (DXA::class.java.getDeclaredField("sdkInstance").apply { isAccessible = true }.get(DXA) as? ZalbetiaDXAAllPlatformsImpl)?.run {
            coreSdk.running = false
            sdkSession.cancel()
            // A new process knows no activity: the next SDK would give a screen at once to one a
            // test left resumed.
            ActivityProvider::class.java.getDeclaredField("activityReference").apply { isAccessible = true }.set(ActivityProvider, null)
            (Class.forName("com.zalbetia.dxa.core.observers.ActivityLifecycleListener").getDeclaredField("activities")
                .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        DXA::class.java.getDeclaredField("sdkInstance").apply { isAccessible = true }.set(DXA, null)
        ApplicationProviderKt.application = null
        // A new process has no crash reporter on its threads. The SDK's reporter made itself the
        // handler of every thread alive at its start, the main thread among them: left there, the
        // next test would meet this ended SDK's reporter, which saves a crash of an open screen on
        // its cancelled session and never hands it on.
        Thread.getAllStackTraces().keys.forEach { thread ->
            if (thread.uncaughtExceptionHandler?.javaClass?.simpleName == "DXACrashReporter") thread.uncaughtExceptionHandler = null
        }
    }

    /**
     * Lets time pass on the main thread and the SDK's threads until [done] holds (at most 120 s of
     * real time, as a loaded machine is slow); the system keeps drawing frames of [showing], as it
     * does while an activity is on screen.
     */
    fun waitUntil(what: String, showing: Activity? = null, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < deadline) {
            showing?.window?.decorView?.viewTreeObserver?.dispatchOnDraw()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun uploads(): List<CollectorRoutes.Upload> = CollectorRoutes.collector(server).uploads.toList()

    /** Opens an upload as the collector would: the data and images are encrypted with the session key. */
    fun open(upload: CollectorRoutes.Upload): Archive {
        val key = SessionKeyMemoryStore().get(
            upload.query.getValue("sid"), upload.query.getValue("lid"),
            EnvironmentConfig.versionCode.toString(), EnvironmentConfig.propertyId.toString()
        )
        var data = JSONArray()
        val images = HashMap<String, Bitmap>()
        ZipInputStream(ByteArrayInputStream(upload.bytes)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val plain = EncryptorAesImpl().decrypt(zip.readBytes(), key)
                if (entry.name == "data") data = JSONArray(String(plain))
                else images[entry.name] = BitmapFactory.decodeByteArray(plain, 0, plain.size)
            }
        }
        return Archive(upload.query, data, images)
    }

    fun archives(): List<Archive> = uploads().map { open(it) }
}
