package app.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.textfield.currentDensity

object FooterLambda {
    @Composable
    operator fun invoke() {
        // Background first, then the content spacing as padding, then the 460dp width cap.
        val modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(currentDensity().contentSpacing)
            .widthIn(max = 460.dp)

        // The column of the footer
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(currentDensity().contentSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // weightedContent becomes the column's content, drawn in the onSurface colour.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface, content = weightedContent)
        }
    }
}
