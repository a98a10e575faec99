package savings

import android.view.View
import android.widget.ImageView
import com.draratix.mobile.ui.common.container.TableView

/** Shows the up indicator while rows are hidden above the table, and the down one while rows are hidden below. */
class ScrollIndicatorListener(private val up: ImageView, private val down: ImageView) : TableView.ScrollIndicator {
    override fun onScrollChanged(canScrollUp: Boolean, canScrollDown: Boolean) {
        up.visibility = if (canScrollUp) View.VISIBLE else View.INVISIBLE
        down.visibility = if (canScrollDown) View.VISIBLE else View.INVISIBLE
    }
}
