package app.tasks

import com.draratix.mobile.ui.more.moving.move_service.MoveServiceAptNoFragment

/** Posted after the apartment step resumes: opens the list of the building's apartments under its field. */
class DelayedRunnable(private val fragment: MoveServiceAptNoFragment) : Runnable {
    override fun run() {
        if (fragment.isResumed) fragment.textView.showDropDown()
    }
}
