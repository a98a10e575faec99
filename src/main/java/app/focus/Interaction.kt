/*
 * Press carries a position. Release and Cancel each point to the Press they end.
 */
package app.focus

interface PressInteraction : Interaction {
    class Release(val press: Press) : PressInteraction

    class Press(val position: Long) : PressInteraction

    class Cancel(val press: Press) : PressInteraction
}
