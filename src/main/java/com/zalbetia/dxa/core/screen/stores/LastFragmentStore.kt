/*
 * Remembers the last Fragment passed to put through a weak reference, so get returns null after
 * clear or once it is collected; only this module can construct it.
 */
package com.zalbetia.dxa.core.screen.stores

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class LastFragmentStore internal constructor() {
    private var fragmentRef: WeakReference<Fragment>? = null

    fun clear() {
        fragmentRef?.clear()
        fragmentRef = null
    }

    fun get(): Fragment? =
        fragmentRef?.get()

    fun put(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }
}
