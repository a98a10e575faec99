/*
 * Defines the footer content, a RowScope lambda that shows the continue label and is passed to
 * PrimaryStickyFooter.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.draratix.mobile.R

val footerContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.continue_cta))
}
