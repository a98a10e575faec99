/*
 * Listens to fragment lifecycle callbacks and turns fragment starts and resumes into Screen
 * records for screen tracking. On start it creates a Screen with a fresh id, registers it with the
 * screen data source and keeps it in a map keyed weakly by fragment. On resume it looks that
 * Screen up and starts tracking under the same id, then drops the entry; on pause it ends
 * tracking. A resume is only handled after a start for the same fragment, and every callback does
 * nothing while coreSdk is not running. Only fragments from the app's package, and only those not
 * hosting a ViewPager, are tracked.
 */
package com.zalbetia.dxa.core.observers

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import androidx.core.view.descendants
import androidx.viewpager2.widget.ViewPager2
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource

import java.lang.ref.WeakReference

internal class FragmentLifecycleListener(
      private val sessionId: Long,
      private val appContext: Context,
      private val fragmentScreenTracking: FragmentScreenTracking,
      private val screenInfoDataSource: ScreenMemoryDataSource,
      private val coreSdk: DXASdkCore
):  FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Weak keys keep this map from holding fragments alive. An entry is removed when its
     * fragment resumes or starts again, or once its fragment has been collected.
     */
    private val preResumedScreens: MutableMap<WeakReference<Fragment>, Screen> = mutableMapOf()

    /**
     * Example: for package com.example.app the prefix becomes "com.example.", and the class string
     * "class com.example.ui.HomeFragment" contains it, so that fragment passes the first test.
     */
    private fun shouldTrackFragment(f: Fragment): Boolean {
        // toString gives the form "class <qualified name>", which is why the test below uses
        // contains and not startsWith.
        val fragmentClass = f::class.java.toString()
        var packageName = appContext.packageName
        // A package name with no dot is used whole.
        val splitIndex = packageName.lastIndexOf(".")
        if (splitIndex != -1) {
            // keep the package prefix up to and including the last dot
            packageName = packageName.replaceRange(splitIndex + 1, packageName.length, "").toString()
        }
        if(fragmentClass.contains(packageName)) {
            // A fragment whose view yields a ViewPager or ViewPager2 here is not tracked. A null or
            // non-ViewGroup view counts as trackable.
            val notValidContainerView = f.view?.let { fragmentView->
                (fragmentView as? ViewGroup)?.let { viewGroup ->
                    val viewChildren = viewGroup.descendants.toList()
                    viewChildren.filter { it is ViewPager }.any() || viewChildren.filter { it is ViewPager2 }.any()
                }
            } ?: false
            return !notValidContainerView
        }
        return false
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running){
            return
        }
        // The timestamp is taken before the tracking test, so the test's view-tree walk does not
        // delay the recorded end time.
        val currentTimeMillis = System.currentTimeMillis()
        if (shouldTrackFragment(f)) {
            DXALogger.default.log("♻️ FragmentLifecycleListener -> onFragmentPaused method called. ${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName}")
            fragmentScreenTracking.end(f, currentTimeMillis)
        }
        super.onFragmentPaused(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running){
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Matches the pending entry by hash code; a collected key gives null, whose hash code is
        // 0. The copy is marked ON_RESUME and resumed, and here it is used only for its id and for
        // the log.
        val fragmentScreen = preResumedScreens.keys.firstOrNull { it.get().hashCode() == f.hashCode() }?.let { preResumedScreens[it] }?.copy(lifecycleEvent = Lifecycle.Event.ON_RESUME, wasResumed = true)
        // No pending Screen means no start was seen; the method returns before calling super and
        // before tracking starts.
        if(fragmentScreen == null) {
            DXALogger.default.log("♻️ FragmentLifecycleListener -> onFragmentResumed method called. ${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName} not found started fragment. current: $preResumedScreens")
            return
        }
        super.onFragmentResumed(fm, f)
        if (shouldTrackFragment(f)) {
            DXALogger.default.log("♻️ FragmentLifecycleListener -> onFragmentResumed method called. ${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName} pre-resumed: $fragmentScreen")

            // Reuses the id created in onFragmentStarted, which ties this tracking run to the
            // Screen already given to screenInfoDataSource.
            fragmentScreenTracking.start(f, currentTimeMillis, fragmentScreen.id)
        }
        // Removing the entry means that the next resume of this fragment needs a fresh start.
        preResumedScreens.keys.first { it.get() == f }.let { preResumedScreens.remove(it) }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running){
            return
        }
        super.onFragmentStarted(fm, f)
        // The nanoTime value becomes the Screen id that onFragmentResumed later reads back from
        // the map.
        val id = System.nanoTime()
        val currentTimeMillis = System.currentTimeMillis()
        val fragmentScreen = Screen(
            id = id,
            parent = sessionId,
            name = f::class.java.simpleName,
            lifecycleEvent = Lifecycle.Event.ON_START,
            onStartedTime = currentTimeMillis
        )
        // The Screen is registered for every started fragment, before and without the package and
        // ViewPager test.
        screenInfoDataSource.addScreenToPreResumedScreens(sessionId, fragmentScreen)
        // Collected keys and older entries for this fragment are removed first, so the map holds
        // at most one entry per live fragment.
        preResumedScreens.keys.removeAll { it.get() == null || it.get() == f }
        preResumedScreens[WeakReference(f)] = fragmentScreen
        DXALogger.default.log("♻️ FragmentLifecycleListener -> onFragmentStarted method called. ${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName} pre-resumed: $fragmentScreen")
    }
}
