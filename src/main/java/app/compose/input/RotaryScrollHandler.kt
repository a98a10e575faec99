package app.compose.input

import node.DelegatableNode

/**
 * Node with two entry points for RotaryScrollEvent, each answering with a Boolean.
 */
interface RotaryScrollHandler : DelegatableNode {
    /**
     * @param event Incoming rotary event.
     */
    public fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * @param event Incoming rotary event.
     */
    public fun dispatchRotaryEvent(event: RotaryScrollEvent): Boolean
}
