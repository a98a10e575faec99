/*
 * Works as a one-argument callback whose behaviour is fixed at construction by kind, with captured
 * and owner as its two stored inputs. Kind 0 takes a NavGraphBuilder and registers the
 * unauthenticated navigation graph, including its splash, login and guest screens, deep links and
 * external activity destinations. Kind 3 ignores its argument and passes a State's current text to
 * a callback. Kind 5 passes its argument to two callbacks in turn. Every other kind throws.
 * Nothing changes between calls, so one instance can be invoked repeatedly with the same effect.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.get
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.billing.navigation.AccountReadyScreen
import app.billing.navigation.CreateAccountScreen
import app.billing.navigation.CreateUsernameScreen
import app.billing.navigation.DetailedMapScreen
import app.billing.navigation.ForgotPasswordScreen
import app.billing.navigation.GuestHomeScreen
import app.billing.navigation.GuestIdentityVerificationScreen
import app.billing.navigation.GuestMapScreen
import app.billing.navigation.GuestOutagePickerScreen
import app.billing.navigation.GuestOutageReportScreen
import app.billing.navigation.GuestOutageStatusScreen
import app.billing.navigation.Screen2
import app.billing.navigation.GuestSignInRegisterScreen
import app.billing.navigation.HelpScreen
import app.billing.navigation.IdentityVerificationScreen
import app.billing.navigation.LoginScreen
import app.billing.navigation.RegisterScreen
import app.billing.navigation.RegistrationTwoFactorScreen
import app.billing.navigation.SendVerificationCodeScreen
import app.billing.navigation.UnauthGraph
import app.billing.navigation.UnauthRoute
import app.billing.navigation.UnauthSplashScreen
import app.settings.EnvironmentConfig
import app.di.AppConfig
import app.settings.Opco
import androidx.compose.runtime.State
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity

/**
 * A single function object that runs one of several small callbacks, picked by [kind].
 * [captured] and [owner] are the two values the chosen callback works on.
 */
class DispatchLambda(
    val captured: Any?,
    val kind: Int,
    val owner: Any?,
) : (Any?) -> Any? {

    /**
     * The casts to (Any?) -> Any? are unchecked because of erasure, so a lambda with a different
     * parameter type passes the cast and fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // kind selects the callback; a kind without a branch throws. Each branch casts captured,
        // owner and value to the types it expects and throws ClassCastException on a mismatch.
        return when (kind) {
            0 -> {
                // Kind 0 expects captured to be the NavHostController, owner the
                // UnauthenticatedActivity and value the builder; the same controller is handed to
                // every screen below.
                val builder = value as NavGraphBuilder
                // appViewModel is read once, when the graph is built, and only the AccountReady
                // screen receives it.
                val appViewModel = (owner as UnauthenticatedActivity).appViewModel
                val navController = captured as NavHostController
                // Navigating to UnauthGraph.Root lands on the splash screen, because that graph's
                // start destination is Splash.
                builder.navigation<UnauthGraph.Root>(startDestination = UnauthRoute.Splash) {
                    composable<UnauthRoute.Splash> { UnauthSplashScreen(navController) }
                    // The deep link's base path is the application's deep-link base URL, a slash
                    // and the route's simple class name, AccountReady.
                    composable<UnauthRoute.AccountReady>(
                        deepLinks = listOf(
                            navDeepLink<UnauthRoute.AccountReady>(
                                basePath = DraratixMobileApplication.deepLinkBaseUrl + "/" +
                                    UnauthRoute.AccountReady::class.simpleName,
                            ) {
                                // This pattern accepts any prefix ending in account-ready with a
                                // guid query parameter that fills the {guid} placeholder.
                                uriPattern = ".*/account-ready?guid={guid}"
                            },
                        ),
                    ) { AccountReadyScreen(navController, appViewModel) }
                    composable<UnauthRoute.Login> { LoginScreen(navController) }
                    // The Guest graph is nested in Root and starts at GuestHome, so navigating to
                    // UnauthGraph.Guest opens the guest home screen.
                    navigation<UnauthGraph.Guest>(startDestination = UnauthRoute.GuestHome) {
                        composable<UnauthRoute.Register> { RegisterScreen(navController) }
                        composable<UnauthRoute.ForgotPassword> { ForgotPasswordScreen(navController) }
                        composable<UnauthRoute.IdentityVerification> { IdentityVerificationScreen(navController) }
                        composable<UnauthRoute.RegistrationTwoFactor> { RegistrationTwoFactorScreen(navController) }
                        composable<UnauthRoute.CreateUsername> { CreateUsernameScreen(navController) }
                        composable<UnauthRoute.CreateAccount> { CreateAccountScreen(navController) }
                        composable<UnauthRoute.Help> { HelpScreen(navController) }
                        composable<UnauthRoute.GuestMap> { GuestMapScreen(navController) }
                        // DetailedMap declares no custom pattern, so its link depends only on the
                        // base path and the route type.
                        composable<UnauthRoute.DetailedMap>(
                            deepLinks = listOf(
                                navDeepLink<UnauthRoute.DetailedMap>(
                                    basePath = DraratixMobileApplication.deepLinkBaseUrl + "/" +
                                        UnauthRoute.DetailedMap::class.simpleName,
                                ),
                            ),
                        ) { DetailedMapScreen(navController) }
                        composable<UnauthRoute.GuestSignInRegister> { GuestSignInRegisterScreen(navController) }
                        composable<UnauthRoute.GuestIdentityVerification> { GuestIdentityVerificationScreen(navController) }
                        composable<Screen2.CydeFenPicker> { GuestOutagePickerScreen(navController) }
                        composable<Screen2.CydeFenStatus> { GuestOutageStatusScreen(navController) }
                        composable<Screen2.CydeFenReport> { GuestOutageReportScreen(navController) }
                        composable<UnauthRoute.SendVerificationCode> { SendVerificationCodeScreen(navController) }
                        composable<UnauthRoute.GuestHome> { GuestHomeScreen(navController) }
                        // StartService does not open a screen in the app; it fires a VIEW intent
                        // for a web address.
                        activity<UnauthRoute.StartService> {
                            action = "android.intent.action.VIEW"
                            // This builder block runs while the graph is built, so the brand and
                            // the resulting URI are fixed at that point and a later brand change
                            // is not picked up.
                            val opco = EnvironmentConfig.currentBrand
                            val referrer = when (opco) {
                                // Only the brand at index 1 of Opco.values() gets the short
                                // referrer; every other brand gets the longer tracking parameters.
                                Opco.values()[1] -> "&referrer=mobileapp"
                                else -> "&utm_source=startlink&utm_medium=mobileapp&utm_campaign=ssmredirect"
                            }
                            // The host is formed as secure, then the brand's domain, then com; for
                            // a domain "x" that gives secure.x.com.
                            data = Uri.parse(
                                "https://" + "secure." + opco.domain + ".com" +
                                    "/CustomerServices/service/landing?flowtype=startservice" + referrer,
                            )
                        }
                        // MoveService starts an activity class inside the app rather than a VIEW
                        // intent.
                        activity<UnauthRoute.MoveService> {
                            activityClass = UnauthMoveServiceActivity::class
                        }
                        activity<UnauthRoute.WebLink> {
                            action = "android.intent.action.VIEW"
                            // The address comes from AppConfig and is parsed once, when the graph
                            // is built.
                            data = Uri.parse(AppConfig.webLinkUrl)
                        }
                    }
                }
                // Returning Unit satisfies the Any? return type for callers that expect a
                // Unit-returning callback.
                Unit
            }

            3 -> {
                // The State is read on each call, so the callback gets the text at that moment; a
                // null or non-String value throws.
                val text = (owner as State<*>).value as String
                (captured as (Any?) -> Any?).invoke(text)
                Unit
            }

            // captured runs before owner, and both get the same value; if captured throws, owner
            // is never called.
            5 -> {
                (captured as (Any?) -> Any?).invoke(value)
                (owner as (Any?) -> Any?).invoke(value)
                Unit
            }

            // Kinds 1, 2 and 4 and the last branch were copies of Compose internals (saveable
            // state holder, text-link clipping, font resolution, transition children); the
            // Compose library runs its own, so nothing here builds those kinds.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
