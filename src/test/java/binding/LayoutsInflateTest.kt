package binding

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draratix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every layout that DataBinderMapperImpl maps is inflated through DataBindingUtil in a themed
 * activity; the binding that comes back is of the class the mapper names for it. A layout whose
 * binding class is not in the build is skipped (the mapper gives no binding for it).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    /** The mapper's cases: the layout of each tag and the binding class its case returns. */
    private val cases = Regex(""""layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*(?://.*\s*)*return (?:new ([\w.]+)\(|bindingOf\("([\w.]+)")""")
        .findAll(File("src/main/java/com/draratix/mobile/DataBinderMapperImpl.java").readText())
        .map { it.groupValues[1] to it.groupValues[2].ifEmpty { it.groupValues[3] } }.toList()

    @Test fun everyMappedLayoutInflatesToItsBinding() {
        assertEquals(147, cases.size)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val parent = FrameLayout(host)
        val failures = mutableListOf<String>()
        val notBuilt = mutableListOf<String>()
        for ((layout, bindingClass) in cases) {
            val id = R.layout::class.java.getField(layout).getInt(null)
            // A case with `new` names a class that compiles with the mapper; bindingOf names one by its full name.
            val built = '.' !in bindingClass || runCatching { Class.forName(bindingClass) }.isSuccess
            if (!built) { notBuilt += layout; continue }
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(host.layoutInflater, id, parent, false)
                if (binding?.javaClass?.simpleName != bindingClass.substringAfterLast('.')) failures += "$layout: ${binding?.javaClass?.name}, not $bindingClass"
            } catch (e: Throwable) {
                failures += "$layout: $e"
            }
        }
        println("Mapped layouts whose binding class is not built: $notBuilt")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
