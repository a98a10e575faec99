/*
 * Holds the fixed composable pieces of the verification screen as shared lambdas on one object.
 * Because they are vals, each lambda is created once and reused wherever it is passed. The
 * receiver types match the slots they fill: ColumnScope content fits a sheet body and RowScope
 * content fits button content. The info sheet pads its column with currentDensity().contentPadding
 * and centres its children horizontally. Every text comes from string resources, so it follows the
 * device locale.
 */
package app.registration.validate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity
import app.ui.theme.BrandColors
import com.draratix.mobile.R

internal object VerificationComposables {
    val infoModalSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(currentDensity().contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close image has a null content description, so accessibility services skip it.
            Image(painterResource(R.drawable.ic_close), contentDescription = null)
            Text(stringResource(R.string.my_validation_tool_tip_info_text))
        }
    }
    /**
     * Caption, label and headline texts for the zip input item.
     */
    val itemCaptionContent: @Composable () -> Unit = {
        Text(stringResource(R.string.my_validation_input_label_account_zip))
    }
    val itemLabelContent: @Composable () -> Unit = {
        Text(stringResource(R.string.my_validation_input_label_billing_zip))
    }
    val itemHeadlineContent: @Composable () -> Unit = {
        Text(stringResource(R.string.my_validation_input_headline_zip))
    }
    val itemDescriptionContent: @Composable () -> Unit = {
        Text(stringResource(2132019316))
    }
    val screenTitleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.my_validation_header))
    }
    /**
     * RowScope receiver so it can be passed directly as the content of a footer button.
     */
    val primaryStickyFooterLabelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.my_validation_input_button_continue))
    }
    /**
     * Both text-button labels show the same cancel string.
     */
    val textButtonLabelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
    val textButtonSecondaryLabelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
    /**
     * Screen readers announce this literal description in place of the icon; the tint comes from
     * BrandColors.secondary.
     */
    val accountNumberHelpContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_info_outlined),
            "Where can I find my account number?",
            tint = BrandColors.secondary
        )
    }
}
