/*
 * Declares the route keys that the billing, budget billing, guest and outage screens pass to
 * NavController.navigate. Every subclass is @Serializable, so Navigation Compose can encode it and
 * its constructor properties into the destination route. Objects carry no arguments. Classes carry
 * theirs as typed properties that the destination reads back.
 */
package app.billing.navigation

import kotlinx.serialization.Serializable

/**
 * The app's type-safe navigation routes (serial prefix "com.draratix.mobile.navigation.Screen"):
 * the destinations of the billing, budget billing, registration, guest and outage graphs. A route
 * with arguments is a data class; the others are singletons.
 */
@Serializable
sealed class Screen2 {
    @Serializable
    data object AutoPay : Screen2()

    @Serializable
    data object BillingVideos : Screen2()

    @Serializable
    data object BillError : Screen2()

    /**
     * SummaryContent opens this route after a successful unenrollment, popping BudgetBillEnrolled
     * inclusively.
     */
    @Serializable
    data object BudgetBillConfirmation : Screen2()

    @Serializable
    data object BudgetBillEnrolled : Screen2()

    /**
     * ReviewContent draws this route, and both of its actions pop back.
     */
    @Serializable
    data object BudgetBillError : Screen2()

    @Serializable
    data object BudgetBillFAQ : Screen2()

    @Serializable
    data object BudgetBillIneligible : Screen2()

    @Serializable
    data object BudgetBillOnboardingInfo : Screen2()

    /**
     * InformationContent's get started footer pushes this route.
     */
    @Serializable
    data object BudgetBillOnboardingLanding : Screen2()

    @Serializable
    data object ContactUs : Screen2()

    @Serializable
    data object GuestMenu : Screen2()

    @Serializable
    data object GuestMoveService : Screen2()

    @Serializable
    data object CydeFenMap : Screen2()

    /**
     * GuestIdentityVerificationScreen pushes this route with enabled = true when the lookup
     * matches more than one account.
     */
    @Serializable
    data class CydeFenPicker(val enabled: Boolean) : Screen2()

    @Serializable
    data object CydeFenReport : Screen2()

    /**
     * The guest identity verification screen and the outage picker both open this route after one
     * account is settled.
     */
    @Serializable
    data object CydeFenStatus : Screen2()

    @Serializable
    data object CydeFenValidate : Screen2()

    @Serializable
    data object GuestStartService : Screen2()

    @Serializable
    data object GuestStreetlightMap : Screen2()

    @Serializable
    data class Landing(val routeId: Int) : Screen2()

    @Serializable
    data object Maintenance : Screen2()

    @Serializable
    data object News : Screen2()

    /**
     * SummaryContent passes its routeId as a literal when it opens notification settings.
     */
    @Serializable
    data class NotificationPreferences(val routeId: Int) : Screen2()

    /** The payment screen; [editItemId] names the stored billing history item being edited. */
    @Serializable
    data class Payment(val editItemId: String? = null) : Screen2()

    /**
     * Both strings become route arguments. PaymentTermsRoute passes them to the web screen as its
     * title and address.
     */
    @Serializable
    data class PaymentTerms(val title: String, val url: String) : Screen2()

    @Serializable
    data object RegistrationLanding : Screen2()

    @Serializable
    data object RegistrationPicker : Screen2()

    @Serializable
    data object RegistrationValidate : Screen2()

    @Serializable
    data object RegistrationWebview : Screen2()

    @Serializable
    data object Splash : Screen2()

    @Serializable
    data object Terms : Screen2()

    // The destinations that the guest, outage and service actions of this package open.
    @Serializable
    data object HomeScreen : Screen2()

    @Serializable
    data object MoreScreen : Screen2()

    @Serializable
    data object MapScreen : Screen2()

    @Serializable
    data object OutageScreen : Screen2()

    @Serializable
    data object OutageMessageScreen : Screen2()

    @Serializable
    data object ServiceOutageScreen : Screen2()

    @Serializable
    data object ServiceRequestScreen : Screen2()

    @Serializable
    data object ServiceStatusScreen : Screen2()

    @Serializable
    data object ServiceScreen : Screen2()

    @Serializable
    data object HelpScreen : Screen2()

    @Serializable
    data object BeginScreen : Screen2()

    @Serializable
    data object BeginFlowScreen : Screen2()

    @Serializable
    data object ProfileScreen : Screen2()

    /**
     * This is a plain class, not a data object, so two instances are never equal. Each navigate
     * call builds a new key, and equality checks between keys fail.
     */
    @Serializable
    class ReportOutageDialog : Screen2()

    /**
     * tab is an Int route argument that the receiving screen reads.
     */
    @Serializable
    data class SignInRegisterScreen(val tab: Int) : Screen2()
}
