/*
 * Draws one row with the account number in bold and the address beside it, each kept to a single
 * line, using theme spacing and the surface text colour.
 */
package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.draratix.mobile.R
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import androidx.compose.ui.res.stringResource

object AccountDetailsSection {
    // 户号 + 地址,各占一行不换行
    @Composable
    fun render(modifier: Modifier = Modifier, accountNumber: String, address: String) {
        // Merging descendants lets accessibility services announce the number and the address
        // together as one item.
        Row(
            modifier = modifier
                .padding(vertical = AppTheme.spacing.small)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            // The number is inserted into the account_number string resource; with maxLines 1 and
            // the default overflow, a long value is clipped rather than ellipsized.
            Text(
                text = stringResource(R.string.account_number, accountNumber),
                style = TypographyScale.bodyLarge.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
            // The address gets whatever width the number leaves and ends in an ellipsis when it
            // does not fit.
            Text(
                text = address,
                style = TypographyScale.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
