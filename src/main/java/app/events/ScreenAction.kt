/*
 * Base type for actions that fix a type and priority at construction and let subclasses implement
 * handle.
 */
package app.events

import R2.b_2

abstract class ScreenAction(val type: Int, val priority: Int) {
    abstract fun handle(action: b_2)
}
