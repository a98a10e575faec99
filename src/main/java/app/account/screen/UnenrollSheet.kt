/*
 * Renders a full-height modal bottom sheet that shows a nullable signed amount in one of four
 * states, with a button that calls the caller's callback. UnenrollSheet wraps
 * UnenrollAmountContent in an InfoModalSheet. UnenrollAmountContent picks the icon, label and
 * headline from the amount, and uses LabeledValueRow for the icon-and-value line. A null amount
 * gives an error image and error headline, 0.1 or more a due state, -0.1 or less a credit state,
 * and anything between a zero balance. Dismissal, the button's enabled flag and the click action
 * all come from the caller.
 */
package app.account.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bridge.InfoModalSheet
import app.bridge.PrimaryButton
import app.textfield.currentDensity
import app.textfield.resetStyle
import app.ui.theme.HighlightColors
import app.ui.theme.TypographyScale
import app.ui.theme.WarningColors
import com.draratix.mobile.R
import kotlin.math.abs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnenrollSheet(
    modifier: Modifier = Modifier,
    amount: Double?,
    enabled: Boolean,
    onUnenroll: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at a half-height
    // position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The title uses the same numeric string resource id as the button label inside
    // UnenrollAmountContent.
    InfoModalSheet(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(2132017927)) },
        sheetState = sheetState
    ) {
        // Both horizontal and vertical padding of the content come from the density values
        // returned here.
        val density = currentDensity()
        UnenrollAmountContent(
            amount = amount,
            enabled = enabled,
            onClick = onUnenroll,
            modifier = Modifier.padding(
                horizontal = density.paddingHorizontal,
                vertical = density.paddingVertical
            ),
        )
    }
}

/**
 * Stacks a label above a centred row holding an optional icon and the value text. color only tints
 * the icon, so with a null icon it has no effect. That is why the zero-balance case can leave it
 * at Unspecified.
 */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    icon: Painter?,
    color: Color = Color.Unspecified
) {
    val density = currentDensity()
    Column(
        verticalArrangement = Arrangement.spacedBy(density.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = label, color = MaterialTheme.colorScheme.onSurface, style = TypographyScale.titleSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(density.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services announce only the
            // label and value text.
            icon?.let {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = color
                )
            }
            Text(text = value, color = MaterialTheme.colorScheme.onSurface, style = TypographyScale.bodyMedium.resetStyle())
        }
    }
}

@Composable
fun UnenrollAmountContent(
    amount: Double?,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = currentDensity()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(density.paddingVertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This when and the headline when below use the same branch order and bounds, so the row
        // and headline always describe the same state. For example, -0.05 fails both range checks
        // and shows "$0.00", while -2.5 takes the credit branch and shows 2.5.
        when {
            amount == null -> {
                Image(painter = painterResource(R.drawable.image_status_error), contentDescription = null)
            }
            // The range is closed, so exactly 0.1 counts as due. After the null branch, amount is
            // smart-cast to a non-null Double.
            amount in 0.1..Double.POSITIVE_INFINITY -> {
                LabeledValueRow(
                    color = WarningColors.warning,
                    icon = painterResource(R.drawable.icon_clock_warning),
                    label = stringResource(R.string.unenroll_due_label),
                    value = stringResource(R.string.budget_amount, abs(amount))
                )
            }
            // abs makes the credit value format as a positive number, and the highlight colour and
            // credit label carry the sign instead.
            amount in Double.NEGATIVE_INFINITY..-0.1 -> {
                LabeledValueRow(
                    color = HighlightColors.highlight,
                    icon = painterResource(R.drawable.icon_user_cash),
                    label = stringResource(R.string.unenroll_credit_label),
                    value = stringResource(R.string.budget_amount, abs(amount))
                )
            }
            else -> {
                // The zero value is a fixed literal and does not go through the budget_amount
                // format used by the other two states.
                LabeledValueRow(
                    label = stringResource(R.string.unenroll_balance_label),
                    value = "\$0.00",
                    icon = null
                )
            }
        }

        // In the due and credit branches, the headline string gets the absolute amount as its
        // format argument.
        Text(
            text = when {
                amount == null -> stringResource(R.string.unenroll_error_title)
                amount in 0.1..Double.POSITIVE_INFINITY -> {
                    stringResource(R.string.unenroll_due_title, abs(amount))
                }
                amount in Double.NEGATIVE_INFINITY..-0.1 -> {
                    stringResource(R.string.unenroll_credit_title, abs(amount))
                }
                else -> stringResource(R.string.unenroll_balance_title)
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyScale.headlineLarge
        )

        // The button is shown in every state, including the null error state. Only enabled decides
        // whether it can be pressed.
        PrimaryButton(
            onClick = onClick,
            enabled = enabled,
            content = { Text(stringResource(2132017927)) }
        )
    }
}
