/*
 * Holds state shared by destination-change listeners. The context and AppBarConfig are fixed at
 * construction. The optional host reference and the arrow drawable and animator are kept by
 * subclasses across destination changes.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.content.Context
import app.drawable.ArrowDrawable
import app.navigation.core.NavController
import app.widget.OpenableLayout
import java.lang.ref.WeakReference

internal abstract class NavigationListenerBase internal constructor(
    context: Context,
    configuration: AppBarConfig
) : NavController.OnDestinationChangedListener {

    internal val context: Context = context

    internal val configuration: AppBarConfig = configuration

    /**
     * A WeakReference, so the listener never keeps the openable layout alive. A null reference
     * means there is no host at all.
     */
    internal val hostRef: WeakReference<OpenableLayout>? = null

    /**
     * Created lazily on the first change and reused afterwards, so later changes can animate from
     * its current progress.
     */
    internal var arrowDrawable: ArrowDrawable? = null

    internal var progressAnimator: ObjectAnimator? = null
}
