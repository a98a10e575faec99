/*
 * Lays out a row holding a large display title and an image after it, then renders errorContent
 * below in the medium display style. FooterLambda shows this as its column content.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity
import app.ui.theme.TypographyScale

object WeightedRowLambda {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = true) makes the title take all the width left after the image and
            // the item spacing, which pushes the image to the far edge.
            Text(
                stringResource(2132019402),
                modifier = Modifier.weight(1.0f, true),
                style = TypographyScale.displayLarge,
            )
            Image(painterResource(2131231496), contentDescription = null)
        }

        // Outside the row, so errorContent is not one of its children.
        ProvideTextStyle(TypographyScale.displayMedium, errorContent)
    }
}
