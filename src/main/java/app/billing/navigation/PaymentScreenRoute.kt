package app.billing.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.actions.PaymentNavAction
import app.landing.ActivityResultHandler
import app.animation.factory.NavigationArgs
import app.callback.StringBuilderFinisher
import app.collections.CollectionCapacity
import app.collections.MapCopy
import app.common.AppPaymentViewModel
import app.CrashTraceAdapter
import app.StringResources
import app.confirm.LandingRouteAction
import app.confirm.OpenSettingsAction
import app.contact.ContactRequest
import app.di.AppConfig
import app.payment.PaymentScreen
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment

/**
 * Composable body for the payment screen. It decodes editItemId and wires seven callbacks, each
 * remembered against exactly the inputs it captures.
 */
class PaymentScreenRoute(
    val viewModel: AppPaymentViewModel,
    val navController: NavController
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composerArg: Any?,
        changedFlags: Any?
    ): Unit {
        val composable = scope as AnimatedContentScope
        val entry = backStackEntry as NavBackStackEntry
        val composer = composerArg as Composer
        // With no entry arguments, decoding falls back to an empty Bundle plus the destination
        // defaults.
        val bundle = entry.arguments ?: Bundle()
        val map = MapCopy.copyOf(entry.destination.arguments)
        val map1 = LinkedHashMap<Any?, Any?>(CollectionCapacity.capacityFor(map.size))
        for (entryPair in map.entries) {
            map1[entryPair.key] = (entryPair.value as NavArgument).defaultValue
        }
        val editId = (NavigationArgs.decode(Screen.Payment.serializer(), bundle, map1) as Screen.Payment).editItemId
        // Resolved on every composition. They feed the change check for onSupport, so new string
        // values rebuild that callback.
        val s = StringResources.get(2132019186, composer)
        val s1 = StringResources.get(2132019187, composer)
        val formatArgs = arrayOfNulls<Any>(1)
        val opco = AppConfig.flavor
        val serviceList = EnvironmentConfig.alertTypes
        val projectPrefix = ServiceEnvironment.DEV
        // Builds the host argument as "secure." + brand + ".com"; a brand of "abc" gives
        // "secure.abc.com".
        formatArgs[0] = StringBuilderFinisher.finish(StringBuilder("secure."), opco.brand, ".com")
        StringResources.format(2132017509, formatArgs, composer)
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceableGroup(904839226)
        val nav = navController
        val changed = composer.changedInstance(nav)
        val model = viewModel
        val changed1 = changed or composer.changed(model)
        var value = composer.rememberedValue()
        // changedInstance compares nav by identity, while changed compares the view model by
        // equality. Either difference rebuilds onBack.
        if (changed1 || value === Composer.Empty) {
            value = PaymentNavAction(nav, 3, model)
            composer.updateRememberedValue(value)
        }
        val onBack = value as () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(904846167)
        val changed2 = composer.changedInstance(context)
        var value1 = composer.rememberedValue()
        // Depends only on the Context, so a new Context instance rebuilds onPay.
        if (changed2 || value1 === Composer.Empty) {
            value1 = ActivityResultHandler(5, context)
            composer.updateRememberedValue(value1)
        }
        val onPay = value1 as () -> Unit
        // onSupport captures nav and both strings, so any of the three changing rebuilds it.
        val changed3 = CrashTraceAdapter.containsWithSlot(nav, composer, 904859577) or composer.changed(s) or composer.changed(s1)
        var value2 = composer.rememberedValue()
        if (changed3 || value2 === Composer.Empty) {
            value2 = LandingRouteAction(nav, s, s1, 2)
            composer.updateRememberedValue(value2)
        }
        val onSupport = value2 as () -> Unit
        val changed4 = CrashTraceAdapter.containsWithSlot(nav, composer, 904869150)
        var value3 = composer.rememberedValue()
        if (changed4 || value3 === Composer.Empty) {
            value3 = PaymentAction(nav, 0)
            composer.updateRememberedValue(value3)
        }
        val onHistory = value3 as () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(904873150)
        val changed5 = composer.changedInstance(context)
        var value4 = composer.rememberedValue()
        if (changed5 || value4 === Composer.Empty) {
            value4 = ContactRequest(10, context)
            composer.updateRememberedValue(value4)
        }
        val onContact = value4 as (Any?) -> Unit
        val changed6 = CrashTraceAdapter.containsWithSlot(nav, composer, 904899955)
        var value5 = composer.rememberedValue()
        if (changed6 || value5 === Composer.Empty) {
            // Index 0 tracks launch_autopay and then navigates to AutoPay.
            value5 = ScreenNavCommand(nav, 0)
            composer.updateRememberedValue(value5)
        }
        val onDetails = value5 as () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(904883293)
        // onSettings captures context, nav and the view model. A change in any of them rebuilds
        // it.
        val changed7 = composer.changedInstance(context) or composer.changedInstance(nav) or composer.changed(model)
        var value6 = composer.rememberedValue()
        if (changed7 || value6 === Composer.Empty) {
            value6 = OpenSettingsAction(context, nav, model, 1)
            composer.updateRememberedValue(value6)
        }
        val onSettings = value6 as (Any?) -> Unit
        composer.endReplaceableGroup()
        PaymentScreen.show(editId, onBack, onPay, onSupport, onHistory, onContact, onDetails, onSettings, null, composer, 0)
        return Unit
    }
}
