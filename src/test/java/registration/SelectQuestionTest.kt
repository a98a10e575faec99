package registration

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.LayoutSecurityQuestionListItemBinding
import androidx.databinding.DataBindingUtil
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup

/**
 * The legacy registration's security-question picker (no screen of the app's start hosts the legacy forms):
 * the question already taken in the other slot is left out, the current choice is marked, and a tap returns
 * the index in the full list.
 */
@RunWith(RobolectricTestRunner::class)
class SelectQuestionTest {
    @Test fun pickerLeavesOutTheOtherSlotsQuestionAndReturnsTheFullListIndex() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectQuestionActivity::class.java)
            .putStringArrayListExtra("questions", arrayListOf("First pet", "First school", "Birth city", "First car", "Best friend"))
            .putIntegerArrayListExtra("omittedIndices", arrayListOf(1))
            .putExtra("selectedIndex", 3)
        val activity = Robolectric.buildActivity(SelectQuestionActivity::class.java, intent).setup().get()
        val list = (activity.findViewById<android.view.View>(R.id.activity_page_content) as ViewGroup).getChildAt(0) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<LayoutSecurityQuestionListItemBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!.item }
        assertEquals(listOf("First pet", "Birth city", "First car", "Best friend"), rows.map { it.text })
        assertEquals(listOf(false, false, true, false), rows.map { it.selected })

        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(901, shadowOf(activity).resultCode)
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("selectedIndex", -1))
    }
}
