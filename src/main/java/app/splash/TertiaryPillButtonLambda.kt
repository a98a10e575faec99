package app.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object TertiaryPillButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Emission order sets position in the row: the icon comes before the label text.
        Icon(painterResource(2131231561), null)
        Text(stringResource(2132019401))
    }
}
