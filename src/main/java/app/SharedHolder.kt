/*
 * Holds one process-wide static local whose default value comes from ValueFactory(0).
 */
package app

import runtime.StaticLocal

object SharedHolder {
    @JvmField
    val sharedCache: StaticLocal<Any> = StaticLocal(ValueFactory(0))
}
