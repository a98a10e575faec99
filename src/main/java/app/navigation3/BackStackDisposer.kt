/*
 * Serves as a DisposableEffect result. When the effect leaves composition, each back stack entry
 * in the list read at that moment is passed to navController.b().b.
 */
package app.navigation3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.navigation3.e_2

class BackStackDisposer(
    val backStackEntries: State<List<NavBackStackEntry>>,
    val navController: e_2
) : DisposableEffectResult {
    override fun dispose() {
        for (entry in backStackEntries.value) {
            navController.b().b(entry)
        }
    }
}
