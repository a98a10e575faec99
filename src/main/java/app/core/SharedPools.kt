/*
 * Process-wide singletons: the list lambda that AppListPopulator invokes and a default
 * ProcessTextIntentLauncher.
 */
package app.core

import app.mobile.callbacks.ContextLambda

object SharedPools {
    @JvmField
    val sharedPool: ContextLambda = ContextLambda(3)

    @JvmField
    val defaultInstance: ProcessTextIntentLauncher = ProcessTextIntentLauncher()
}
