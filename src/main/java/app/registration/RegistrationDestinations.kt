package app.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.billing.navigation.UnauthRoute
import app.registration.picker.NavigationHost
import app.registration.validate.SettingsRoute
import app.ui.theme.AppTheme
import com.draratix.mobile.R
import maintenance.Account

// The registration destinations of the signed-out graph: the verify step, the account picker
// (several customers matched) and the password reset page. The web step and the reset page are
// activities, started by their manifest names.

/** The verify step: phone and tax id, account and tax id, or account and ZIP. */
@Composable
fun RegistrationValidateDestination(navController: NavHostController) {
    val openWebStep = rememberRegistrationWebStep(navController)
    AppTheme {
        SettingsRoute(
            navigateUp = { navController.popBackStack() },
            navigateMultipleResults = { navController.navigate(UnauthRoute.CreateAccount) },
            navigateWebview = openWebStep,
        )
    }
}

/** The account picker: the matched accounts grouped by customer; Continue opens the web step. */
@Composable
fun RegistrationAccountPickerDestination(navController: NavHostController) {
    val openWebStep = rememberRegistrationWebStep(navController)
    AppTheme {
        NavigationHost(
            navigateUp = { navController.popBackStack() },
            navigateWebview = openWebStep,
        )
    }
}

/**
 * Opens the registration web step for an account, with the customer details the web step reads.
 * When the web step ends with its token, the profile waits for its confirmation link: the user is
 * told to check their email and goes back to the landing.
 */
@Composable
private fun rememberRegistrationWebStep(navController: NavHostController): (Account?) -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, context.getString(R.string.registration_check_email), Toast.LENGTH_LONG).show()
            navController.popBackStack(UnauthRoute.Login, inclusive = false)
        }
    }
    return remember(launcher, context) {
        { account ->
            launcher.launch(
                Intent().setClassName(context, REGISTRATION_WEB_STEP)
                    .putExtra("CUSTOMER_NUMBER", account?.customerID)
                    .putExtra("PROFILE_TYPE", account?.type)
                    .putExtra("CUSTOMER_NAME", account?.customerName)
                    .putExtra("EBILL_ELIGIBLE", account?.type2)
            )
        }
    }
}

/** The password reset page: its activity replaces this destination on the back stack. */
@Composable
fun ForgotPasswordDestination(navController: NavHostController) {
    val context: Context = LocalContext.current
    LaunchedEffect(Unit) {
        context.startActivity(Intent().setClassName(context, FORGOT_PASSWORD))
        navController.popBackStack()
    }
}

private const val REGISTRATION_WEB_STEP = "com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity"
private const val FORGOT_PASSWORD = "com.draratix.mobile.ui.unauthenticated.forgot_password.ForgotPasswordPKCEActivity"
