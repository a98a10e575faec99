/*
 * Finds the title and message views of the move flow's error layout once, when the wrapper is
 * built, and exposes them with the root; no data-binding cycle is involved.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.draratix.mobile.R

/** The move flow's error step (layout fragment_move_service_error): its title and message; it binds no data. */
class MoveServiceErrorBinding private constructor(private val rootView: View) {
    val titleText: TextView = rootView.findViewById(R.id.move_error_title)
    val messageText: TextView = rootView.findViewById(R.id.move_error_message)

    fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MoveServiceErrorBinding =
            MoveServiceErrorBinding(inflater.inflate(R.layout.fragment_move_service_error, parent, attachToParent))
    }
}
