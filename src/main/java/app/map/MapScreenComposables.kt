/*
 * Holds a map screen composable whose lambda renders nothing.
 */
package app.map

import androidx.compose.runtime.Composable

object MapScreenComposables {
    val mapScreenComposable: @Composable () -> Unit = {}
}
