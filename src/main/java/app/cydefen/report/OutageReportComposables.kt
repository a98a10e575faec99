/*
 * Holds shared composable lambdas that each show a single text, all but one from string resources.
 * Callers pass these same instances into button, title and segment slots.
 */
package app.cydefen.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bridge.ItemScope

object OutageReportComposables {
    /**
     * The RowScope receiver lets it fill a TextButton's content slot, as OutageReportSlot does.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132018268))
    }

    /**
     * This is a fixed literal rather than a resource, so it is the same in every locale.
     */
    val errorTextLambda: @Composable () -> Unit = {
        Text("Error")
    }

    val footerLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132018939))
    }

    /**
     * SlidingSegmentedControlContent uses the three item lambdas as segment labels, and it shows
     * the third only when enabled.
     */
    val itemOneLambda: @Composable ItemScope.() -> Unit = {
        Text(stringResource(2132019335))
    }

    val itemTwoLambda: @Composable ItemScope.() -> Unit = {
        Text(stringResource(2132019334))
    }

    val itemThreeLambda: @Composable ItemScope.() -> Unit = {
        Text(stringResource(2132019333))
    }

    val secondaryLambda: @Composable () -> Unit = {
        Text(stringResource(2132019326))
    }

    val titleLambda: @Composable () -> Unit = {
        Text(stringResource(2132019328))
    }

    val headerLambda: @Composable () -> Unit = {
        Text(stringResource(2132019331))
    }
}
