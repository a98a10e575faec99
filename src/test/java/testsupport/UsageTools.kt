package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentUsageBinding
import app.ui.binding.StatusIconBinding
import app.usage.UsageFragment
import com.draratix.mobile.DraratixMobileApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The usage tab's tool rows, reached as the user reaches them: signed in, on the usage tab. */
object UsageTools {
    /** Waits until [condition] holds, letting the main looper and the app's threads run meanwhile. */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in, opens the usage tab and taps the tool row titled [title]; the screen it starts. */
    fun openTool(user: String, password: String, title: Int): Intent {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, user, password)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UsageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val tools = DataBindingUtil.getBinding<FragmentUsageBinding>(tab.requireView())!!.toolsRecycler
        val label = app.getString(title)
        var row: View? = null
        await("the $label row") {
            row = (0 until tools.childCount).map { tools.getChildAt(it) }
                .firstOrNull { DataBindingUtil.getBinding<StatusIconBinding>(it)?.label?.text?.toString() == label }
            row != null
        }
        row!!.performClick()
        return shadowOf(host).nextStartedActivity
    }
}
