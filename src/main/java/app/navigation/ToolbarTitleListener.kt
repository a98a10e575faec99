/*
 * Keeps a collapsing toolbar layout and its toolbar in step with navigation. On each destination
 * change it fills the label's {name} placeholders from the arguments to form the title. It then
 * decides whether the destination is top level and shows, hides or animates the arrow navigation
 * icon. The views are held weakly; once either is collected, the listener removes itself from the
 * controller's listeners.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.drawable.ArrowDrawable
import app.navigation.core.BundleValueType
import app.navigation.core.DialogDestination
import app.navigation.core.NavArgument
import app.navigation.core.NavController
import app.navigation.core.NavDestination
import app.navigation.core.NavGraph
import app.transition.Transitions
import app.widget.OpenableLayout
import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

internal class ToolbarTitleListener constructor(
    collapsingLayout: DraratixCollapsingToolbarLayout,
    toolbar: Toolbar,
    configuration: AppBarConfig
) : NavigationListenerBase(
    collapsingLayout.context,
    configuration
) {

    // fields
    private val collapsingLayoutRef: WeakReference<DraratixCollapsingToolbarLayout>

    private val toolbarRef: WeakReference<Toolbar>

    /**
     * Only weak references are kept, so a registered listener does not keep the views alive after
     * their screen is gone.
     */
    init {
        collapsingLayoutRef =
            WeakReference<DraratixCollapsingToolbarLayout>(collapsingLayout)
        toolbarRef = WeakReference<Toolbar>(toolbar)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): Unit {
        val collapsingLayout = collapsingLayoutRef.get()
        val toolbar = toolbarRef.get()
        if (collapsingLayout == null || toolbar == null) {
            // We've been garbage collected
            controller.destinationListeners.remove(this)
            return
        }
        // Dialog destinations return before any change, so the title and icon of the screen
        // underneath stay as they were.
        if (destination is DialogDestination) {
            return
        }
        var host: OpenableLayout? = null
        if (hostRef != null) {
            host = hostRef!!.get()
            if (host == null) {
                // We've been garbage collected
                controller.destinationListeners.remove(this)
                return
            }
        }
        var label: String? = null
        if (destination.label != null) {
            val title: StringBuffer = StringBuffer()
            // Example: label "Bill {month}" with month="May" matches "{month}". appendReplacement
            // copies "Bill ", the loop appends "May", and appendTail adds any remaining text,
            // giving "Bill May".
            val buffer: Matcher = fillInLabelPattern.matcher(destination.label!!)
            while (buffer.find()) {
                val argName: String? = buffer.group(1)
                // A placeholder whose name is missing from the arguments throws. It also throws
                // when arguments is null but the label contains a placeholder.
                if (arguments == null || !arguments!!.containsKey(argName)) {
                    throw IllegalArgumentException(
                        "Could not find " + "\"" + argName + "\"" + " in " + arguments + " to fill label " + "\"" + destination.label + "\""
                    )
                }

                // The replacement is empty and the value is appended separately, so a '$' or '\'
                // in an argument value is copied literally instead of being read as a group
                // reference.
                buffer.appendReplacement(title, "")
                val argument: NavArgument? =
                    if (argName != null) destination.arguments.get(argName) else null
                // Arguments declared as RESOURCE_ID are looked up as strings through the context.
                // Every other value is appended through toString, so a null value becomes "null".
                if (argument != null && argument.type == BundleValueType.RESOURCE_ID) {
                    val resArg: Int = arguments!!.getInt(argName)
                    val res: String? = context.getString(resArg)
                    title.append(res)
                    continue
                }

                title.append(arguments!!.get(argName).toString())
            }

            buffer.appendTail(title)
            label = title.toString()
        }
        // A destination without a label leaves the current title in place.
        if (label != null) {
            collapsingLayout.setTitle(label)
        }

        // Walks the destination and each of its parent graphs, and stops at the first one that
        // qualifies.
        val isTopLevelDestination: Boolean =
            NavDestination.hierarchy(destination).any { child: NavDestination ->
                // Only destinations listed in the configuration count
                if (!configuration.topLevelDestinations.contains(child.id)) {
                    return@any false
                }

                // A listed graph counts only when the destination is its start destination
                if (child !is NavGraph) {
                    return@any true
                }
                destination.id == NavGraph.findStartDestination(child).id
            }

        // Update the arrow drawable and content description.
        if (host == null && isTopLevelDestination) {
            // Top level destination without an openable layout: no navigation icon.
            updateNavigationIcon(null, 0)
            return
        }
        // toLaunch holds only with a host layout on a top-level destination. It selects the first
        // content description and progress 0, while all other cases use the second one and
        // progress 1.
        val toLaunch = host != null && isTopLevelDestination
        var isNestedDrawable = true
        var toggleDrawable: ArrowDrawable? = null
        // The first drawable is created here and jumps straight to its progress without animation.
        // Reused drawables animate from their current progress instead.
        if (arrowDrawable != null) {
            toggleDrawable = arrowDrawable
        } else {
            toggleDrawable = ArrowDrawable(context)
            arrowDrawable = toggleDrawable
            isNestedDrawable = false
        }

        val newContentDescription: Int =
            if (toLaunch) 2132018822 else 2132018821
        updateNavigationIcon(toggleDrawable, newContentDescription)
        val toProgress = if (toLaunch) 0f else 1f
        if (isNestedDrawable == true) {
            val startProgress = toggleDrawable!!.progress
            // Any running animation is cancelled first, so two animators never drive progress at
            // the same time.
            progressAnimator?.cancel()

            // ObjectAnimator resolves "progress" by name to the drawable's setProgress at runtime.
            progressAnimator = ObjectAnimator.ofFloat(
                toggleDrawable,
                "progress",
                startProgress,
                toProgress
            )
            progressAnimator!!.start()
        } else {
            toggleDrawable!!.setProgress(toProgress)
        }
    }

    /**
     * Sets the toolbar's navigation icon and content description. Passing null with 0 removes the
     * icon.
     */
    internal fun updateNavigationIcon(
        icon: ArrowDrawable?,
        contentDescRes: Int
    ): Unit {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            // We've been garbage collected
            return
        }
        // Animate only when an existing icon is being removed
        var animate = icon == null && toolbar.navigationIcon != null
        toolbar.navigationIcon = icon
        toolbar.setNavigationContentDescription(contentDescRes)
        if (animate) {
            Transitions.beginDelayed(toolbar, null)
        }
    }

    companion object {
        /**
         * The non-greedy group makes "{a}{b}" yield two matches, a and b, instead of one match
         * "a}{b".
         */
        @JvmStatic
        private val fillInLabelPattern: Pattern = Pattern.compile("\\{(.+?)\\}")
    }
}
