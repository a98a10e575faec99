/*
 * A lazily built, lock-guarded ActivityComponentManager is the one source for the generated
 * component, for injection and for the saved-state holder. onCreate fetches that holder from the
 * manager and keeps it so onDestroy can clear it. The default view-model factory wraps the
 * superclass factory with Hilt's activity factory.
 */
package host

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation2.NavigationComponent
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The injecting base of UnauthenticatedActivity: it gets its activity component from the
 * application's graph, injects the activity once its context is available, and creates view
 * models through the graph's factories.
 */
abstract class UnauthenticatedActivityBase : ComponentActivity(), GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    init {
        // Registered in the constructor, so injection happens before onCreate runs.
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        savedStateHandleHolder = holder
        // An invalid holder is handed this activity's default view-model creation extras.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder stays null if onCreate never ran, so the safe call skips clearing.
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager {
        // The fast path reads the volatile field without locking, and the synchronized block
        // checks again so concurrent callers share one manager.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected fun inject() {
        // The flag keeps repeated calls from injecting twice, and the cast requires this object to
        // be an UnauthenticatedActivity.
        if (!injected) {
            injected = true
            (generatedComponent() as NavigationComponent).injectUnauthenticatedActivity(this as UnauthenticatedActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
