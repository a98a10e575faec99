/*
 * Lays out a padded row with a fixed drawable icon on the left and a column holding the title
 * above the subtitle. All spacing comes from the shared AppDimensions scale: large outer padding,
 * medium gap between icon and text, and small gap between the two lines. Neither the icon nor the
 * texts set a colour here, so they take whatever content colour the caller provides.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.ui.common.AppDimensions
import app.ui.theme.TypographyScale

/**
 * Card body: an icon beside a title and a subtitle.
 */
class PaymentDetailsContent2(
    private val title:    String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        // Top alignment keeps the icon level with the title when the subtitle wraps onto more
        // lines.
        Row(
            modifier = Modifier.padding(AppDimensions.current.large),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.medium),
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription makes accessibility services skip the icon; its tint is
            // the current LocalContentColor.
            Icon(
                painter = painterResource(R.drawable.bg_card_design),
                contentDescription = null,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimensions.current.small),
                horizontalAlignment = Alignment.Start,
            ) {
                // labelLarge for the title against labelMedium for the subtitle gives the two
                // lines their visual order.
                Text(
                    text = title,
                    style = TypographyScale.labelLarge,
                )
                Text(
                    text = subtitle,
                    style = TypographyScale.labelMedium,
                )
            }
        }
    }
}
