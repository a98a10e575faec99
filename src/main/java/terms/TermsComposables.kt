/*
 * Holds the composable lambdas for the terms screen's two tab labels and its continue button, so
 * the same instances are passed on every recomposition.
 */
package terms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.draratix.mobile.R

object TermsComposables {
    val privacyPolicy: @Composable () -> Unit = {
        Text("Privacy Policy")
    }
    val termsOfUse: @Composable () -> Unit = {
        Text("Terms of Use")
    }
    /**
     * The RowScope receiver lets this lambda be passed as the content of PrimaryPillButton on the
     * terms screen.
     */
    val continueButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cont))
    }
}
