/*
 * Controller stub: release does nothing, state always returns Idle, and the variant argument is
 * ignored.
 */
package app.feature

import app.controller.Controller
import app.controller.ControllerState

class NoOpController() : Controller {
    constructor(variant: Int) : this()

    override fun release() {}
    override fun state(): ControllerState {
        return ControllerState.Idle
    }
}
