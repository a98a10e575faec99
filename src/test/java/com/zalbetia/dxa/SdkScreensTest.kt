/*
 * Tests screen tracking beyond activities. SdkComposeActivity builds a NavHost with two
 * destinations and passes its controller to TrackComposeScreens. The test waits for each
 * destination name to appear among the uploaded screen entries, then starts a named screen with
 * startNewComposeScreen and waits for that name in the same way.
 */
package com.zalbetia.dxa

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A Compose screen whose destinations the SDK tracks through the navigation controller. */
class SdkComposeActivity : ComponentActivity() {
    /**
     * Set during composition; the test reads it only after the home destination has reached the
     * uploads, by which point composition has run.
     */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberNavController keeps the same controller across recompositions, so the SDK is
            // not handed a new one each time.
            navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                composable("home") { Text("Home") }
                composable("bill") { Text("Bill") }
            }
            // Called inside the composition with the controller that NavHost uses, so destination
            // changes reach the SDK.
            SdkTest.sdk.TrackComposeScreens(navController)
        }
    }
}

/** Screen tracking beyond activities: Compose destinations and screens the app names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = SdkTest.startServer()
    }

    @Before fun start() = SdkTest.newProcess()

    @After fun end() = SdkTest.endProcess()

    /**
     * Collects the sN name from the d object of every sE entry across all uploads; as a set,
     * repeated screens collapse into one.
     */
    private fun screens() = SdkTest.archives().flatMap { it.collections("sE") }.map { it.getJSONObject("d").getString("sN") }.toSet()

    @Test fun tracksComposeDestinationsAndNamedScreens() {
        val activity = Robolectric.buildActivity(SdkComposeActivity::class.java).setup().get()
        SdkTest.waitUntil("the first destination", activity) { "home" in screens() }
        // Navigating to bill should make the SDK record a second screen.
        activity.navController.navigate("bill")
        SdkTest.waitUntil("the second destination", activity) { "bill" in screens() }
        // Passes the decor view so the named screen is tied to this window.
        SdkTest.sdk.startNewComposeScreen("Receipt", activity.window.decorView)
        SdkTest.waitUntil("the named screen", activity) { "Receipt" in screens() }
    }
}
