/*
 * Adapts the held state to a no-argument function returning state.f().
 */
package app.bridge

class ProviderValueSupplier(val state: y.n0_2) : () -> Any? {
    override fun invoke(): Any? = state.f()
}
