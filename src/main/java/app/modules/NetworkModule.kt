package app.modules

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Provides the dispatcher the repositories run their network calls on. */
object NetworkModule {
    @JvmStatic
    fun provideApiService(): CoroutineDispatcher = Dispatchers.IO
}
