/*
 * Hands out one of several fixed values on demand. A provider is built with an integer kind, and
 * each invoke picks a branch by that kind. Kinds 0 to 3 return single values obtained from other
 * classes. Kind 4 assembles an f_2 describing Screen2 from two parallel 31-element lists, the
 * subclasses and their matching per-screen entries, and every other kind returns the
 * GuestStartService entry. Callers get Any back and must cast it to whatever their kind produces.
 */
package navigation

import app.feature.AppUtils
import W9.D_2
import com.zalbetia.dxa.common.entity.DXACollectionBase
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import oa.f_2
import q1.Timestamp
import sa.j0_2
import app.billing.navigation.Screen2

/**
 * kind is the only state and is fixed at construction, so a given provider takes the same branch
 * on every invoke. Implementing () -> Any lets it be passed anywhere a zero-argument factory of
 * that type is expected.
 */
class ScreenSerializerProvider(private val kind: Int) : () -> Any {
    /**
     * Nothing is stored between calls: each invoke re-evaluates its branch, so kind 4 rebuilds
     * both arrays and calls f_2 again every time. Callers wanting one shared result must keep it
     * themselves. The screen names inside are literal strings, not read from the Kotlin classes,
     * so renaming Screen2 or a subclass, or moving them out of app.billing.navigation, leaves
     * those strings unchanged and they must be edited by hand.
     */
    override fun invoke(): Any {
        // Kinds are matched exactly; any value other than 0 to 4, including negative ones, falls
        // to else. For example, kind 5 returns a new j0_2 built from the same arguments as index
        // 17 of the second array under kind 4. In kind 4 the lists are not strictly sorted:
        // CydeFenMap to CydeFenValidate (indices 12 to 16) sit between GuestMoveService (11) and
        // GuestStartService (17). Place a new screen by matching positions in both lists rather
        // than by re-sorting one. Before returning, apply assigns b on the f_2 result from D_2.c
        // with an empty Annotation array.
        return when (kind) {
            // Kind 0 passes through whatever DXACollectionBase.a() returns, typed only as Any.
            0 -> DXACollectionBase.a()
            // Kind 1 constructs a new Timestamp from the literal 0 on every call.
            1 -> Timestamp(0)
            // Kind 2 forwards the result of SDKVersionProvider.b() unchanged.
            2 -> SDKVersionProvider.b()
            // Kind 3 calls AppUtils.createMutableState with false on every invoke, so repeated
            // calls do not reuse an earlier result held by this provider.
            3 -> AppUtils.createMutableState(false)
            // Both arrays list the same 31 screens in the same alphabetical order, so entry n of
            // the second belongs to class n of the first. Adding or removing a screen means
            // editing both at the same position and keeping the counts equal. CydeFenPicker,
            // CydeFenValidate, Landing, NotificationPreferences, Payment and PaymentTerms
            // supply their own nested serializerInstance. Every other screen is a j0_2 of its
            // singleton with an empty array. Each string is the shared prefix followed by the
            // screen's name. The else branch repeats the GuestStartService entry exactly, so
            // change both together.
            4 -> f_2(
                "com.draratix.mobile.navigation.Screen",
                Screen2::class,
                arrayOf(
                    Screen2.AutoPay::class,
                    Screen2.BillingVideos::class,
                    Screen2.BudgetBillConfirmation::class,
                    Screen2.BudgetBillEnrolled::class,
                    Screen2.BudgetBillError::class,
                    Screen2.BudgetBillFAQ::class,
                    Screen2.BudgetBillIneligible::class,
                    Screen2.BudgetBillOnboardingInfo::class,
                    Screen2.BudgetBillOnboardingLanding::class,
                    Screen2.ContactUs::class,
                    Screen2.GuestMenu::class,
                    Screen2.GuestMoveService::class,
                    Screen2.CydeFenMap::class,
                    Screen2.CydeFenPicker::class,
                    Screen2.CydeFenReport::class,
                    Screen2.CydeFenStatus::class,
                    Screen2.CydeFenValidate::class,
                    Screen2.GuestStartService::class,
                    Screen2.GuestStreetlightMap::class,
                    Screen2.Landing::class,
                    Screen2.Maintenance::class,
                    Screen2.News::class,
                    Screen2.NotificationPreferences::class,
                    Screen2.Payment::class,
                    Screen2.PaymentTerms::class,
                    Screen2.RegistrationLanding::class,
                    Screen2.RegistrationPicker::class,
                    Screen2.RegistrationValidate::class,
                    Screen2.RegistrationWebview::class,
                    Screen2.Splash::class,
                    Screen2.Terms::class
                ),
                arrayOf(
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.AutoPay",
                        Screen2.AutoPay,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BillingVideos",
                        Screen2.BillingVideos,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillConfirmation",
                        Screen2.BudgetBillConfirmation,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillEnrolled",
                        Screen2.BudgetBillEnrolled,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillError",
                        Screen2.BudgetBillError,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillFAQ",
                        Screen2.BudgetBillFAQ,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillIneligible",
                        Screen2.BudgetBillIneligible,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillOnboardingInfo",
                        Screen2.BudgetBillOnboardingInfo,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.BudgetBillOnboardingLanding",
                        Screen2.BudgetBillOnboardingLanding,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.ContactUs",
                        Screen2.ContactUs,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.GuestMenu",
                        Screen2.GuestMenu,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.GuestMoveService",
                        Screen2.GuestMoveService,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.CydeFenMap",
                        Screen2.CydeFenMap,
                        arrayOf()
                    ),
                    Screen2.CydeFenPicker.CydeFenPickerSerializer.serializerInstance,
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.CydeFenReport",
                        Screen2.CydeFenReport,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.CydeFenStatus",
                        Screen2.CydeFenStatus,
                        arrayOf()
                    ),
                    Screen2.CydeFenValidate.CydeFenValidateSerializer.serializerInstance,
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.GuestStartService",
                        Screen2.GuestStartService,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.GuestStreetlightMap",
                        Screen2.GuestStreetlightMap,
                        arrayOf()
                    ),
                    Screen2.Landing.LandingSerializer.serializerInstance,
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.Maintenance",
                        Screen2.Maintenance,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.News",
                        Screen2.News,
                        arrayOf()
                    ),
                    Screen2.NotificationPreferences.NotificationPreferencesSerializer.serializerInstance,
                    Screen2.Payment.PaymentSerializer.serializerInstance,
                    Screen2.PaymentTerms.PaymentTermsSerializer.serializerInstance,
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.RegistrationLanding",
                        Screen2.RegistrationLanding,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.RegistrationPicker",
                        Screen2.RegistrationPicker,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.RegistrationValidate",
                        Screen2.RegistrationValidate,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.RegistrationWebview",
                        Screen2.RegistrationWebview,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.Splash",
                        Screen2.Splash,
                        arrayOf()
                    ),
                    j0_2(
                        "com.draratix.mobile.navigation.Screen.Terms",
                        Screen2.Terms,
                        arrayOf()
                    )
                )
                ).apply { b = D_2.c(arrayOf<Annotation>()) }
            else -> j0_2(
                "com.draratix.mobile.navigation.Screen.GuestStartService",
                Screen2.GuestStartService,
                arrayOf()
            )
        }
    }
}
