package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Invokes the wrapped content in a column scope.
 */
class IconContentLambda(
    val icon: @Composable ColumnScope.() -> Unit
) {

    @Composable
    fun invoke() {
        Column { icon() }
    }
}
