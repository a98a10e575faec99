/*
 * Pairs two strings and wraps them in order into a MapViewState.
 */
package app.map

class MapStateCombiner(val first: String, val second: String) {

    fun toViewState(): MapViewState = MapViewState(first, second)
}
