package com.zalbetia.dxa.common.internal.adapters

import android.transition.Transition

/**
 * A Transition.TransitionListener with empty bodies, so users override only what they need.
 */
open class DXATransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
