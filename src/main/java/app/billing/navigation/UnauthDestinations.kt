/*
 * Holds the composables behind each signed-out route. Each takes the NavHostController and moves
 * within the graph by navigating to UnauthRoute, UnauthGraph or Screen2 keys, or by popping.
 * Screens outside this graph are launched as activities through Intent.setClassName with the
 * class-name constants at the bottom. The usual path runs from the splash to the landing, which
 * branches to registration, the guest graph, terms, maintenance, or startSignedIn. startSignedIn
 * hands over to the signed-in or storm shell and finishes the current activity. Several routes
 * render only RouteScreen's titled top bar.
 */
package app.billing.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.draratix.mobile.DraratixMobileApplication
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.account.AccountScreen
import app.bridge.AppScreen
import app.guest.GuestEventHandler
import app.guest.GuestScreen
import app.guest.GuestViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.landing.LandingScreen
import app.map.MapScreenHost
import app.map.MapUiCallbacks
import androidx.hilt.navigation.compose.hiltViewModel
import app.registration.ForgotPasswordDestination
import app.registration.RegistrationAccountPickerDestination
import app.registration.RegistrationValidateDestination
import app.screens.ResultsNavigation
import app.splash.SplashViewModelHost
import app.ui.theme.AppTheme
import app.ui2.AppViewModel
import com.draratix.mobile.R
import maintenance.AuthSession

// The destinations of the signed-out graph (app.navigation2.DispatchLambda, kind 0). Screens
// that other parts build (the signed-in shell, terms, maintenance, outage, registration and
// service flows) are started by their manifest names.

/** The splash: start-up checks, then the landing replaces it on the back stack. */
@Composable
fun UnauthSplashScreen(navController: NavHostController) {
    // Continue navigates to Login and pops Splash inclusively, so the stack goes from [Splash] to
    // [Login] and back from the landing does not replay the start-up checks.
    SplashViewModelHost(
        navigateContinue = {
            navController.navigate(UnauthRoute.Login) {
                popUpTo(UnauthRoute.Splash) { inclusive = true }
            }
        },
    )
}

/** The landing: sign in, register or continue as a guest. */
@Composable
fun LoginScreen(navController: NavHostController) {
    // A null deepLink gives the landing no registration code to confirm.
    LandingRoute(navController, deepLink = null)
}

/** The landing opened by a registration link; the link's code is confirmed there. */
@Composable
fun AccountReadyScreen(navController: NavHostController, appViewModel: AppViewModel) {
    // The value is read from the current entry's arguments bundle under "guid", the name of
    // UnauthRoute.AccountReady's property. With no entry or no argument it is null, and the screen
    // makes the same call as LoginScreen.
    val guid = navController.currentBackStackEntry?.arguments?.getString("guid")
    LandingRoute(navController, deepLink = guid)
}

/**
 * Both landing routes share these callbacks. Sign-in hands over to startSignedIn, register and
 * guest stay inside this graph, and terms and maintenance start separate activities.
 */
@Composable
private fun LandingRoute(navController: NavHostController, deepLink: String?) {
    // startSignedIn uses this context for the intent and, when the context is an Activity, to
    // finish it.
    val context = LocalContext.current
    // Terms started from the landing carry inputNeededFlag = true, while the guest menu's terms
    // launch sends no extra.
    LandingScreen(
        deepLink = deepLink,
        navigationAuthenticated = { session -> startSignedIn(context, session) },
        navigationRegister = { navController.navigate(UnauthRoute.Register) },
        navigationGuest = { navController.navigate(UnauthGraph.Guest) },
        navigationTerms = {
            context.startActivity(Intent().setClassName(context, TERMS_ACTIVITY).putExtra("inputNeededFlag", true))
        },
        navigationMaintenance = { context.startActivity(Intent().setClassName(context, MAINTENANCE_ACTIVITY)) },
    )
}

/**
 * Signed in: the signed-in shell replaces the signed-out screens.
 */
private fun startSignedIn(context: Context, session: AuthSession?) {
    // In storm mode (the start-up check's maintenance state) the storm shell opens instead, as the merged hand-over (NavigationAction kind 6) does.
    val storm = DraratixMobileApplication.getInstance().appViewModel.maintenance.value?.isStorm == true
    // Because of if/else precedence, the storm intent gets only FLAG_ACTIVITY_SINGLE_TOP, and the
    // chained extras attach only to the main shell's intent. After the start, the hosting activity
    // is finished when the context is one, so back cannot return to the signed-out screens. A
    // context that is not an Activity is left running.
    context.startActivity(
        if (storm) Intent().setClassName(context, STORM_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) else Intent().setClassName(context, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("com.draratix.mobile.activity.navigation_selection", 2131361900)
            // The shell's banner: kind 6 names one extra; of its claims the session holds the two-step ones.
            .putExtra(if (session == null) null else if (session.twoStepJustEnabled) "com.draratix.mobile.activity.show_2sv_enabled" else "junk", true),
    )
    (context as? Activity)?.finish()
}

/** The guest menu, the start of the guest graph. */
@Composable
fun GuestHomeScreen(navController: NavHostController) {
    val context = LocalContext.current
    // viewModel { } creates the GuestViewModel once per ViewModelStoreOwner, here the back stack
    // entry, and returns that instance on recomposition.
    val viewModel: GuestViewModel = viewModel { GuestViewModel() }
    // The handler is keyed on navController and viewModel, so it is rebuilt only when one of those
    // changes, not on every recomposition.
    val onEvent = remember(navController, viewModel) {
        // Outage report and outage status both lead to GuestIdentityVerification, because the
        // guest must find an account first. News, contact us and terms start activities, and every
        // other action navigates within this graph.
        GuestEventHandler(
            onNavigateUp = { navController.popBackStack() },
            onSignIn = { navController.navigate(UnauthRoute.GuestSignInRegister) },
            onOutageReport = { navController.navigate(UnauthRoute.GuestIdentityVerification) },
            onOutageStatus = { navController.navigate(UnauthRoute.GuestIdentityVerification) },
            onOutageMap = { navController.navigate(UnauthRoute.GuestMap) },
            onOutageStreetLight = { navController.navigate(UnauthRoute.DetailedMap) },
            onStartService = { navController.navigate(UnauthRoute.StartService) },
            onMoveService = { navController.navigate(UnauthRoute.MoveService) },
            onNews = { context.startActivity(Intent().setClassName(context, UPDATES_ACTIVITY)) },
            onContactUs = { context.startActivity(Intent().setClassName(context, CONTACT_ACTIVITY)) },
            onBillingVideos = { navController.navigate(UnauthRoute.WebLink) },
            onTerms = { context.startActivity(Intent().setClassName(context, TERMS_ACTIVITY)) },
            viewModel = viewModel,
        )
    }
    // GuestScreen draws from the view model and sends each user action through onEvent.
    GuestScreen(viewModel, onEvent)
}

/**
 * Registration, password recovery and account creation delegate wholly to their feature
 * destinations with the same controller.
 */
@Composable
fun RegisterScreen(navController: NavHostController) = RegistrationValidateDestination(navController)

@Composable
fun ForgotPasswordScreen(navController: NavHostController) = ForgotPasswordDestination(navController)

/**
 * Identity verification, two-factor, username creation, help, guest sign-in and send code all
 * render RouteScreen with only their title resource.
 */
@Composable
fun IdentityVerificationScreen(navController: NavHostController) = RouteScreen(navController, R.string.unauth_route_identity_verification)

@Composable
fun RegistrationTwoFactorScreen(navController: NavHostController) = RouteScreen(navController, R.string.unauth_route_two_factor)

@Composable
fun CreateUsernameScreen(navController: NavHostController) = RouteScreen(navController, R.string.unauth_route_create_username)

@Composable
fun CreateAccountScreen(navController: NavHostController) = RegistrationAccountPickerDestination(navController)

@Composable
fun HelpScreen(navController: NavHostController) = RouteScreen(navController, R.string.unauth_route_help)

/**
 * The Region map's up action pops. hiltViewModel is scoped to this back stack entry, so this map
 * and the detailed map keep separate view models.
 */
@Composable
fun GuestMapScreen(navController: NavHostController) =
    MapScreenHost(MapUiCallbacks.Region, navigateUp = { navController.popBackStack() }, viewModel = hiltViewModel())

/**
 * This matches GuestMapScreen but uses MapUiCallbacks.Resort for the detailed map that the guest
 * menu's streetlight action opens.
 */
@Composable
fun DetailedMapScreen(navController: NavHostController) =
    MapScreenHost(MapUiCallbacks.Resort, navigateUp = { navController.popBackStack() }, viewModel = hiltViewModel())

@Composable
fun GuestSignInRegisterScreen(navController: NavHostController) = RouteScreen(navController, R.string.guest_menu_sign_in)

/** The guest finds the account by phone or account number; one match opens its outage status. */
@Composable
fun GuestIdentityVerificationScreen(navController: NavHostController) = ResultsNavigation(
    navigateUp = { navController.popBackStack() },
    navigateStatus = { navController.navigate(Screen2.CydeFenStatus) },
    navigateMultipleResults = { navController.navigate(Screen2.CydeFenPicker(true)) },
)

/** The accounts that share the guest's phone number; the one picked opens its outage status. */
@Composable
fun GuestOutagePickerScreen(navController: NavHostController) = AccountScreen(
    navigateUp = { navController.popBackStack() },
    navigateStatus = { navController.navigate(Screen2.CydeFenStatus) },
)

@Composable
fun SendVerificationCodeScreen(navController: NavHostController) = RouteScreen(navController, R.string.unauth_route_send_code)

/**
 * A destination whose screen its feature builds: its title and the way back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RouteScreen(navController: NavHostController, title: Int) {
    // AppScreen passes its scroll behavior into the topBar lambda, and TopAppBar uses it to react
    // to the content's scrolling. The content slot is empty, so only the titled bar with its back
    // arrow is drawn.
    AppTheme {
        AppScreen(
            topBar = { scrollBehavior ->
                TopAppBar(
                    title = { Text(stringResource(title)) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            // contentDescription is null, so the back icon carries no
                            // accessibility label of its own.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) {
        }
    }
}

/**
 * These names are resolved against the app package by setClassName only when an intent is started,
 * so a name that matches no declared activity fails at that start, not at build time.
 */
private const val MAIN_ACTIVITY = "com.draratix.mobile.ui.common.MainActivity"
/**
 * startSignedIn picks this shell over MAIN_ACTIVITY when the application's maintenance state
 * reports isStorm.
 */
private const val STORM_ACTIVITY = "com.draratix.mobile.ui.storm.root.StormActivity"
private const val MAINTENANCE_ACTIVITY = "com.draratix.mobile.ui.common.maintenance.MaintenanceActivity"
/**
 * The landing (with inputNeededFlag) and the guest menu (without it) both start this activity.
 */
private const val TERMS_ACTIVITY = "com.draratix.mobile.ui.more.terms.TermsActivity"
private const val UPDATES_ACTIVITY = "com.draratix.mobile.ui.more.updates.UpdatesListActivity"
private const val CONTACT_ACTIVITY = "com.draratix.mobile.ui.more.contact_us.ContactUsActivity"
