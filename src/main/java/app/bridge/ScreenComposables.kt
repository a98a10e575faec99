package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterial3Api::class)
object ScreenComposables {

    /**
     * The scroll behavior is ignored and nothing is emitted.
     */
    private val EmptyDataContent: @Composable (TopAppBarScrollBehavior) -> Unit = { _ ->
    }

    /**
     * These emit nothing. NoopComposable, NoopComposableTwo and NoopComposableThree differ only in
     * their name.
     */
    val NoopComposable: @Composable () -> Unit = {
    }

    val NoopComposableTwo: @Composable () -> Unit = {
    }

    val NoopComposableThree: @Composable () -> Unit = {
    }

    /**
     * The scroll behavior is ignored. The header gets its defaults.
     */
    private val ContentLambda: @Composable (TopAppBarScrollBehavior) -> Unit = { _ ->
        OutageHeaderBar.renderHeader()
    }

    val SheetComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017634))
    }

    private val SheetLambda: @Composable () -> Unit = {
        // Remembered click handler, created once per composition
        val onClick = remember { {} }
        PrimaryStickyFooter(onClick = onClick, content = SheetComposable)
    }

    private val OutageLambda: @Composable (TopAppBarScrollBehavior) -> Unit = { content ->
        // Remembered click handler, created once per composition
        val onClick = remember { {} }
        OutageHeaderBar.renderTitledHeader(
            "Outage",
            onClick = onClick,
            scrollBehavior = content,
        )
    }

    val PromptedFooterComposable: @Composable BoxScope.() -> Unit = {
        Text(stringResource(2132017554))
    }

    /**
     * Same body and string id as SheetComposable, kept as a separate value.
     */
    val PromptedFooterTextComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017634))
    }

    private val FooterButtonsLambda: @Composable () -> Unit = {
        // Remembered click handler, created once per composition
        val onClick = remember { {} }
        PromptedStickyFooter(
            onClick = onClick,
            prompt = PromptedFooterComposable,
            content = PromptedFooterTextComposable,
        )
    }

    private val AppScreenTextLambda: @Composable ColumnScope.() -> Unit = {
        // A box holding the text
        Box {
            Text(stringResource(2132018378))
        }
    }

    private val AppScreenLambda: @Composable ColumnScope.() -> Unit = {
        // An empty box: nothing is emitted inside it.
        Box {
        }
    }
}
