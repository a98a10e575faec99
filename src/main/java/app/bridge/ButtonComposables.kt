/*
 * Holds composable lambdas for button slots: an empty row body, a back-arrow icon and a close
 * icon, each icon labelled from a string resource. The nine values fall into three groups with
 * identical bodies, so changing one group's icon or label means repeating the change in its other
 * members to keep them alike.
 */
package app.bridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonComposables {

    /**
     * Ignores its RowScope receiver and emits nothing. ButtonComposableFour and
     * ButtonComposableSeven share this body.
     */
    val ButtonComposableOne: @Composable RowScope.() -> Unit = {
    }

    /**
     * ButtonComposableFive and ButtonComposableEight repeat this body exactly.
     */
    val ButtonComposableTwo: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(2132018251))
    }

    /**
     * ButtonComposableSix and ButtonComposableNine repeat this body, with the other icon.
     */
    val ButtonComposableThree: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(2132018257))
    }

    val ButtonComposableFour: @Composable RowScope.() -> Unit = {
    }

    val ButtonComposableFive: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(2132018251))
    }

    /**
     * Private, unlike ButtonComposableThree and ButtonComposableNine, so only code inside this
     * object can reach this copy.
     */
    private val ButtonComposableSix: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(2132018257))
    }

    /**
     * The RowScope receiver lets it fill a row-shaped content slot.
     */
    val ButtonComposableSeven: @Composable RowScope.() -> Unit = {
    }

    val ButtonComposableEight: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(2132018251))
    }

    val ButtonComposableNine: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(2132018257))
    }
}
