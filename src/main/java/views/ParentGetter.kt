/*
 * Exposes ViewParent::getParent as a function value for stepping up a view hierarchy.
 */
package views

import android.view.ViewParent

internal object ParentGetter {
    val GET_PARENT: (ViewParent) -> ViewParent?
        get() = ViewParent::getParent
}
