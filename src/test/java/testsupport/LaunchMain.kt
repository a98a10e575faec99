package testsupport

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.ReplacementServer
import testsupport.AppStart.awaitText

/**
 * The start command: the replacement server, the manifest's Application and launcher activity,
 * the splash's start-up checks, then the landing; writes target/screenshots/launch.png.
 *     mvn -B -q test -Dtest=LaunchMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LaunchMain {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val scenario = AppStart.launch()
        compose.awaitText(AppStart.string(R.string.login))
        scenario.onActivity { println("landing screen, screenshot: " + Screenshots.capture(it, "launch")) }
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
