/*
 * Adapts the held state to a function returning state.d.getValue().
 */
package app.bridge

class StateValueSupplier(val state: y.n0_2) : () -> Any? {
    override fun invoke(): Any? = state.d.getValue()
}
