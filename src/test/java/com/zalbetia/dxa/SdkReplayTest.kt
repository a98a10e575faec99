/*
 * Robolectric tests of session replay against the replacement server, each run in a fresh process
 * set up before it and ended after it. The first test reads pixel colours from an uploaded
 * screenshot to check that the label and the field are covered in grey while the white background
 * stays. It then limits consent to analytics, changes the label, and checks that the images from
 * the placeholder upload onward show white where the label is. The second test removes the sticky
 * battery broadcast before the screen opens, and the third checks on an in-memory image table
 * where a screen's end timestamp lands.
 */
package com.zalbetia.dxa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.data.crypto.encryptor.EncryptorAesImpl
import com.zalbetia.dxa.data.dao.impl.ImageDaoSqlite
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import kotlin.math.abs

/** Session replay: screenshots with the app's auto-masking, and a consent without recording. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkReplayTest {
    companion object {
        /**
         * Runs once per class, before any test's Application builds the SDK, so the SDK reads this
         * class's server address.
         */
        @JvmStatic @BeforeClass fun server() = SdkTest.startServer()
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    /** The colour of the screenshot at the centre of [view], the screenshot being scaled from the window. */
    private fun colourAt(image: Bitmap, view: View, root: View): Int {
        // Fills the array with the view's top-left corner in window pixels; adding half the width
        // and height gives its centre.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        // The screenshot can be smaller than the window, for example 240 pixels wide for a
        // 480-pixel root: the scale is then 0.5, and a centre at window x 100 is read at image x
        // 50.
        val scale = image.width.toFloat() / root.width
        return image.getPixel(((location[0] + view.width / 2) * scale).toInt(), ((location[1] + view.height / 2) * scale).toInt())
    }

    /**
     * Each of red, green and blue must differ by at most 23, and alpha is ignored: against grey
     * 128, 150 passes (22) and 152 fails (24).
     */
    private fun near(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 24 && abs(Color.green(expected) - Color.green(actual)) < 24 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 24

    @Test fun masksTextAndStopsCapturingWhenConsentExcludesRecording() {
        val activity = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The first child of the content container is the LinearLayout that SdkTestActivity sets,
        // holding the label at index 0 and the field at index 1.
        val form = (root.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as LinearLayout
        val label = form.getChildAt(0) as TextView
        val field = form.getChildAt(1) as EditText
        // Passing the activity keeps frames drawn while waiting, so the SDK has something to
        // capture.
        SdkTest.waitUntil("a screenshot", activity) { SdkTest.archives().any { it.images.isNotEmpty() } }
        val shot = SdkTest.archives().first { it.images.isNotEmpty() }.images.values.first()
        val grey = Color.parseColor("#808080")
        assertTrue("label masked", near(grey, colourAt(shot, label, root)))
        assertTrue("field masked", near(grey, colourAt(shot, field, root)))
        // A point 10 pixels above the bottom centre lies below both views, on the white
        // background.
        assertTrue("background kept", near(Color.WHITE, shot.getPixel(shot.width / 2, shot.height - 10)))

        SdkTest.sdk.setConsent(CustomerConsentType.ANALYTICS)
        // Waits until the config service holds the new consent, so the label change below happens
        // after consent is applied; the cast is needed to reach configService.
        SdkTest.waitUntil("consent applied") { SdkTest.sdk.let { (it as com.zalbetia.dxa.buildercommon.ZalbetiaDXAAllPlatformsImpl).configService.currentConfig.userConsents == CustomerConsentType.ANALYTICS } }
        // Uploads sent so far are counted so that only later ones are examined.
        val before = SdkTest.uploads().size
        // Changing the label gives the SDK a new frame to capture under the new consent.
        label.text = "Account 5678"
        // An upload already under way when consent changed may come first: the uploads from the one with the placeholder on.
        val placeholder = { archive: Archive -> archive.collections("placeholder").any { it.getBoolean("d") } }
        SdkTest.waitUntil("the placeholder upload", activity) { SdkTest.archives().drop(before).any(placeholder) }
        // dropWhile skips the in-flight uploads and keeps everything from the first archive whose
        // placeholder entry has d set to true.
        val later = SdkTest.archives().drop(before).dropWhile { !placeholder(it) }
        later.flatMap { it.images.values }.forEach { assertTrue("no app content", near(Color.WHITE, colourAt(it, label, root))) }
    }

    @Test fun capturesTheScreenWhenTheSystemGivesNoBatteryStatus() {
        // This device keeps no battery status: no sticky battery broadcast.
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        // Reflection reaches the shadow's private map of sticky intents and removes the battery
        // entry that newProcess sent in @Before, before the activity starts.
        @Suppress("UNCHECKED_CAST")
        (ShadowInstrumentation::class.java.getDeclaredField("stickyIntents").apply { isAccessible = true }.get(instrumentation) as MutableMap<String, Intent>)
            .values.removeIf { it.action == Intent.ACTION_BATTERY_CHANGED }
        val activity = Robolectric.buildActivity(SdkTestActivity::class.java).setup().get()
        val root = activity.window.decorView
        val label = ((root.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as LinearLayout).getChildAt(0)
        SdkTest.waitUntil("a screenshot", activity) { SdkTest.archives().any { it.images.isNotEmpty() } }
        val shot = SdkTest.archives().first { it.images.isNotEmpty() }.images.values.first()
        assertTrue("a capture of the screen, label masked", near(Color.parseColor("#808080"), colourAt(shot, label, root)))
    }

    @Test fun theScreenEndGoesToTheScreensLatestImage() = runBlocking {
        // An in-memory SQLite database with the image table created, an AES encryptor and a fixed
        // key string.
        val images = ImageDaoSqlite(SQLiteDatabase.create(null).apply { execSQL(ImageDaoSqlite.createTable) }, EncryptorAesImpl(), "0123456789abcdef0123456789abcdef")
        // Five images for screen 7, with indexes 1 to 5 and timestamps 1000 to 5000.
        for (i in 1..5) images.save(7, Image(name = "7_$i", index = i, width = 1, height = 1, timestamp = 1_000L * i))
        images.updateLastEndTimeStampByScreenId(7, 9_000)
        // Only the image with timestamp 5000, the latest, may carry the end timestamp 9000.
        assertEquals(listOf(5_000L), images.getByScreenId(7).filter { it.endTimestamp == 9_000L }.map { it.timestamp })
    }
}
