/*
 * Declares HTTP endpoints as a Retrofit service interface. Retrofit builds the implementation at
 * runtime, and each method call turns its path, query and body arguments into one request whose
 * relative URL is resolved against the base URL of the Retrofit instance. Every method returns
 * ServiceCall wrapping DraratixResponse of a payload type, so a call adapter for ServiceCall and a
 * converter that can read that wrapper must be registered on the Retrofit instance, or Retrofit
 * throws when the method is first used. Routes fall under an auth prefix, mostly keyed by
 * accountId, an anon prefix keyed by the opco segment, and one noti route. The interface holds no
 * state and imposes no call order.
 */
package app.api

import com.draratix.mobile.service.entity.AccountDetailsEntity
import com.draratix.mobile.service.entity.AccountEntity
import com.draratix.mobile.service.entity.AccountLookupEntity
import com.draratix.mobile.service.entity.AddressLookUpEntity
import com.draratix.mobile.service.entity.AlertLanguageEntity
import com.draratix.mobile.service.entity.AlertPreferencesEntity
import com.draratix.mobile.service.entity.AppointmentEntity
import com.draratix.mobile.service.entity.AptNoData
import com.draratix.mobile.service.entity.AutoPayInfoEntity
import com.draratix.mobile.service.entity.AutoPayTransactionEntity
import com.draratix.mobile.service.entity.BillForecastEntity
import com.draratix.mobile.service.entity.BillingHistoryEntity
import com.draratix.mobile.service.entity.BudgetBillingInfoEntity
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import com.draratix.mobile.service.entity.CompareBillEntity
import com.draratix.mobile.service.entity.DueDateExtensionEntity
import com.draratix.mobile.service.entity.EnergyTipEntity
import com.draratix.mobile.service.entity.HomeProfileEntity
import com.draratix.mobile.service.entity.ISUMConfirmationEntity
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.data.network.entity.MaintenanceEntity
import com.draratix.mobile.service.entity.MaskedUsernameEntity
import com.draratix.mobile.service.entity.MeterPingEntity
import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity
import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity
import com.draratix.mobile.service.entity.OutageStatusEntity
import com.draratix.mobile.service.entity.OutageTrackerData
import com.draratix.mobile.service.entity.PaperlessBillingTransactionEntity
import com.draratix.mobile.service.entity.PaymentArrangementEntity
import com.draratix.mobile.service.entity.PaymentEntity
import com.draratix.mobile.service.entity.PaymentFeesEntity
import com.draratix.mobile.service.entity.PeakRewardsOverrideEntity
import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity
import com.draratix.mobile.service.entity.PeakRewardsSettingsEntity
import com.draratix.mobile.service.entity.PeakRewardsSummaryEntity
import com.draratix.mobile.service.entity.ProgramEntity
import com.draratix.mobile.service.entity.ReportOutageEntity
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity
import com.draratix.mobile.service.entity.SSOEntity
import com.draratix.mobile.service.entity.ScheduledPaymentEntity
import com.draratix.mobile.service.entity.UnauthAccountDetailResponseEntity
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import com.draratix.mobile.service.entity.UpdatesEntity
import com.draratix.mobile.service.entity.ValidateBankEntity
import com.draratix.mobile.service.entity.ValidatePinEntity
import com.draratix.mobile.service.entity.ValidatedAccountEntity
import com.draratix.mobile.service.entity.WalletListEntity
import com.draratix.mobile.service.entity.WorkdaysEntity
import com.draratix.mobile.service.entity.ZipEntity
import com.draratix.mobile.service.network.DraratixResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths carry no leading slash, so they are appended to the base URL's path rather than replacing
 * it. With a base path of /api/, auth/accounts resolves to /api/auth/accounts, whereas
 * /auth/accounts would resolve to /auth/accounts.
 */
interface DraratixApi {
    @GET("auth/accounts/{accountId}/premises/{premiseId}/outage/ping")
    fun getMeterPing(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<MeterPingEntity>>

    /**
     * The opco argument fills the segment after anon, so one method serves whatever opco value the
     * caller passes.
     */
    @GET("anon/{opco}/config/alerts")
    fun getAlertUpdates(@Path("opco") opco: String): ServiceCall<DraratixResponse<UpdatesEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/schedule")
    fun getPeakDeviceSchedule(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String): ServiceCall<DraratixResponse<PeakRewardsScheduleEntity>>

    /**
     * The whole AlertPreferencesEntity is sent as the body, and the reply is decoded into that
     * same entity type.
     */
    @PUT("auth/accounts/{accountId}/alerts/preferences")
    fun updateAlertPreferences(@Path("accountId") accountId: String, @Body requestBody: AlertPreferencesEntity): ServiceCall<DraratixResponse<AlertPreferencesEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/peak/override")
    fun getPeakOverrides(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<List<PeakRewardsOverrideEntity>>>

    @PUT("auth/accounts/{accountId}/payments/recurring")
    fun updateAutoPay(@Path("accountId") accountId: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<AutoPayTransactionEntity>>

    /**
     * Sent as POST so the filter values travel in a body rather than a query string. The map's
     * values may be null.
     */
    @POST("auth/accounts/{accountId}/billing/history")
    fun getBillingHistory(@Path("accountId") accountId: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<BillingHistoryEntity>>

    /**
     * The payload is decoded as a plain String rather than an entity.
     */
    @POST("auth/encryptionkey")
    fun getEncryptionKey(@Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<String>>

    @PUT("auth/accounts/{accountId}/preferences/release")
    fun releaseAccountPreferences(@Path("accountId") accountId: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<Any>>

    @GET("auth/accounts/{accountId}/programs")
    fun getPrograms(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<ProgramEntity>>

    @GET("auth/accounts/{accountId}/payments/recurring")
    fun getAutoPayInfo(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<AutoPayInfoEntity>>

    /**
     * The seven Boolean flags are non-null, so each is always sent, rendered as true or false in
     * parameter order. With summary=true and the rest false, the query is
     * ?summary=true&payments=false&budgetBilling=false&programs=false&isGetRCDCapable=false&alertPreferenceEligibilities=false&excludePA=false.
     */
    @GET("auth/accounts/{accountId}")
    fun getAccountDetails(@Path("accountId") accountId: String, @Query("summary") summary: Boolean, @Query("payments") payments: Boolean, @Query("budgetBilling") budgetBilling: Boolean, @Query("programs") programs: Boolean, @Query("isGetRCDCapable") isGetRCDCapable: Boolean, @Query("alertPreferenceEligibilities") alertPreferenceEligibilities: Boolean, @Query("excludePA") excludePA: Boolean): ServiceCall<DraratixResponse<AccountDetailsEntity>>

    /**
     * The Kotlin parameter name account_id has no effect. The annotation value accountId is what
     * matches the {accountId} placeholder.
     */
    @POST("auth/accounts/{accountId}/premises/{premiseId}/usage/compare_bills")
    fun compareBills(@Path("accountId") account_id: String, @Path("premiseId") premiseId: String, @Body data: Map<String, String>): ServiceCall<DraratixResponse<CompareBillEntity>>

    /**
     * verifyServiceStop, disconnectService and checkMoveServiceEligibility post the same
     * ISUMDetailsEntity body to different anon routes, and each decodes its own response type.
     */
    @POST("anon/{opco}/service/stop/verification")
    fun verifyServiceStop(
        @Path("opco") opco: String,
        @Body requestBody: ISUMDetailsEntity
    ): ServiceCall<DraratixResponse<ISUMVerificationEntity>>

    /**
     * reportOutage and reportOutageViaAnon send the same ReportOutageEntity and decode the same
     * transaction type. They differ only in being keyed by accountId under auth or by opco under
     * anon.
     */
    @POST("auth/accounts/{accountId}/outage")
    fun reportOutage(@Path("accountId") accountId: String, @Body requestBody: ReportOutageEntity): ServiceCall<DraratixResponse<ReportOutageTransactionEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/ffssodata")
    fun getSsoData(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<SSOEntity>>

    @PUT("auth/accounts/{accountId}/premises/{premiseId}/home_profile")
    fun updateHomeProfile(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Body request: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    /**
     * recoverUsername and recoverMaskedUsernames post to the identical route. Only the declared
     * payload type decides decoding: a single String here, a list of MaskedUsernameEntity there,
     * so decoding fails if the reply's shape does not match the method used.
     */
    @POST("anon/{opco}/recover/username")
    fun recoverUsername(@Path("opco") opco: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<String>>

    @POST("auth/accounts/{accountId}/payments/arrangement")
    fun createPaymentArrangement(@Path("accountId") accountId: String, @Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<PaymentArrangementEntity>>

    /**
     * editScheduledPayment uses PUT and makeScheduledPayment uses POST on the same
     * schedule/{paymentId} route, so the verb selects the operation. Their bodies differ too: an
     * open Any map here, string values only there.
     */
    @PUT("auth/accounts/{accountId}/payments/schedule/{paymentId}")
    fun editScheduledPayment(@Path("accountId") accountId: String, @Path("paymentId") paymentId: String, @Body request: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<ScheduledPaymentEntity>>

    @GET("auth/accounts/{accountId}/alerts/preferences/push")
    fun getPushNotificationPreferences(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<AlertPreferencesEntity>>

    /**
     * The address helpers getAptNumberList, getStreets and getAddresses take a Map<String, Any>
     * body, so neither key names nor value types are checked at compile time.
     */
    @POST("anon/{opco}/address/units")
    fun getAptNumberList(@Path("opco") opco: String, @Body request: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<List<AptNoData>>>

    @GET("anon/{opco}/registration/questions")
    fun getRegistrationQuestions(@Path("opco") opco: String): ServiceCall<DraratixResponse<List<String>>>

    @POST("auth/accounts/{accountId}/payments/recurring")
    fun createAutoPay(@Path("accountId") accountId: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<AutoPayTransactionEntity>>

    /**
     * Takes no arguments, so the route is identical for every call.
     */
    @GET("auth/accounts")
    fun getAccounts(): ServiceCall<DraratixResponse<List<AccountEntity>>>

    @POST("anon/{opco}/address/streets")
    fun getStreets(@Path("opco") opco: String, @Body request: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<List<String>>>

    /**
     * The only route under noti rather than auth or anon. It has no path parameters, so everything
     * it needs travels in the map body.
     */
    @POST("noti/registration")
    fun registerForNotifications(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<Any>>

    @POST("anon/{opco}/outage")
    fun reportOutageViaAnon(@Path("opco") opco: String, @Body requestBody: ReportOutageEntity): ServiceCall<DraratixResponse<ReportOutageTransactionEntity>>

    @POST("auth/accounts/{accountId}/billing/budget/delete")
    fun deleteBudgetBilling(@Path("accountId") accountId: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<BudgetBillingTransactionEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/peak")
    fun getPeakRewardDetails(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<PeakRewardsSummaryEntity>>

    @DELETE("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/override")
    fun removePeakRewardsDeviceOverride(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String): ServiceCall<DraratixResponse<Any>>

    /**
     * The wallet routes take no account id in the path: PUT updates, POST creates, wallet/delete
     * removes and wallet/query lists. Any identifying values must be in the string map body.
     */
    @PUT("auth/wallet")
    fun updateWallet(@Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/service/appointments/query")
    fun getAppointmentDetails(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<List<AppointmentEntity>>>

    @POST("anon/{opco}/address/lookup")
    fun getAddresses(@Path("opco") opco: String, @Body request: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<List<AddressLookUpEntity>>>

    @GET("auth/accounts/{accountId}/billing/budget")
    fun getBudgetBillingInfo(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<BudgetBillingInfoEntity>>

    @PUT("auth/accounts/{accountId}/default")
    fun setDefaultAccount(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<Any>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/sso/intellisource")
    fun getIntellisourceSso(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<SSOEntity>>

    /**
     * The segment after anon is fixed in the path string instead of taken from an opco parameter,
     * so the zip is the only argument. It is percent-encoded like other path values.
     */
    @GET("anon/BGE/zipcode/validate/{zip}")
    fun validateZipCode(@Path("zip") zip: String): ServiceCall<DraratixResponse<ZipEntity>>

    /**
     * excludePA is non-null and therefore always present in the query as true or false.
     */
    @GET("auth/accounts/{accountId}/billing/duedate")
    fun getDueDateExtensionInfo(@Path("accountId") accountId: String, @Query("excludePA") excludePA: Boolean): ServiceCall<DraratixResponse<DueDateExtensionEntity>>

    @POST("anon/{opco}/service/residential/move")
    fun moveResidentAndService(@Path("opco") opco: String, @Body requestBody: MoveServiceDetailsRequestEntity): ServiceCall<DraratixResponse<MoveServiceConfirmationEntity>>

    @GET("auth/accounts/{accountId}/alerts/accounts")
    fun getAlertAccounts(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<AlertLanguageEntity>>

    @POST("auth/accounts/{accountId}/payments/schedule")
    fun schedulePayment(@Path("accountId") accountId: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<ScheduledPaymentEntity>>

    @POST("auth/accounts/{accountId}/payments/schedule/{paymentId}")
    fun makeScheduledPayment(@Path("accountId") accountId: String, @Path("paymentId") paymentId: String, @Body request: Map<String, String>): ServiceCall<DraratixResponse<ScheduledPaymentEntity>>

    /**
     * Adding an override is a POST with a string map body, and removing it is the bodiless DELETE
     * on the same devices/{deviceId}/override route.
     */
    @POST("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/override")
    fun addPeakRewardsDeviceOverride(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String, @Body request: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    /**
     * The routing number goes into the path, not a body, so it is percent-encoded into the URL.
     */
    @GET("anon/{opco}/bank/{routingNumber}")
    fun validateBank(@Path("opco") opco: String, @Path("routingNumber") routingNumber: String): ServiceCall<DraratixResponse<ValidateBankEntity>>

    @POST("auth/accounts/{accountId}/payments/recurring/delete")
    fun deleteRecurringPayment(@Path("accountId") accountId: String, @Body request: Map<String, String>): ServiceCall<DraratixResponse<AutoPayTransactionEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/home_profile")
    fun getHomeProfileInfo(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<HomeProfileEntity>>

    @POST("anon/{opco}/outage/ping")
    fun pingMeterViaAnon(@Path("opco") opco: String, @Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<MeterPingEntity>>

    /**
     * requestOTP and validatePin both post open maps to mfa/pin routes. Only validatePin decodes a
     * typed payload, ValidatePinEntity; the request reply is left as Any.
     */
    @POST("anon/{opco}/mfa/pin")
    fun requestOTP(@Path("opco") opco: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<Any>>

    @POST("auth/accounts/{accountId}/outage/tracker")
    fun getTrackerByAccountId(@Path("accountId") accountId: String, @Body requestedBody: Map<String, String>): ServiceCall<DraratixResponse<OutageTrackerData>>

    @POST("anon/{opco}/registration")
    fun registerAccount(@Path("opco") opco: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any?>): ServiceCall<DraratixResponse<Any>>

    /**
     * The same billing/budget path serves GET for reading and PUT for creation, while removal uses
     * the separate POST to billing/budget/delete.
     */
    @PUT("auth/accounts/{accountId}/billing/budget")
    fun createBudgetBilling(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<BudgetBillingTransactionEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/settings")
    fun getPeakDeviceSettings(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String): ServiceCall<DraratixResponse<PeakRewardsSettingsEntity>>

    @POST("anon/{opco}/account/details")
    fun getAccountDetailsViaAnon(@Path("opco") opco: String, @Body data: Map<String, @JvmSuppressWildcards Any?>): ServiceCall<DraratixResponse<UnauthAccountDetailResponseEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/usage/forecast_bill")
    fun getForecastBill(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String): ServiceCall<DraratixResponse<List<BillForecastEntity>>>

    /**
     * Enabling sends a string map body with PUT. Disabling sends nothing, using DELETE on the same
     * path, and both decode PaperlessBillingTransactionEntity.
     */
    @PUT("auth/accounts/{accountId}/billing/paperless")
    fun enablePaperlessBilling(@Path("accountId") accountId: String, @Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<PaperlessBillingTransactionEntity>>

    @DELETE("auth/accounts/{accountId}/billing/paperless")
    fun disablePaperlessBilling(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<PaperlessBillingTransactionEntity>>

    @POST("anon/{opco}/service/residential/stop")
    fun disconnectService(@Path("opco") opco: String, @Body requestBody: ISUMDetailsEntity): ServiceCall<DraratixResponse<ISUMConfirmationEntity>>

    @POST("auth/wallet/delete")
    fun deleteWallet(@Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    @POST("auth/wallet")
    fun createWallet(@Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    @POST("anon/{opco}/mfa/pin/validate")
    fun validatePin(@Path("opco") opco: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<ValidatePinEntity>>

    /**
     * lookupUnauthenticatedAccounts and lookupUnauthenticatedAccountsAddress post to the same
     * account/lookup route. They differ in body map type (Any here, nullable String there) and in
     * the element type the reply list is decoded into.
     */
    @POST("anon/{opco}/account/lookup")
    fun lookupUnauthenticatedAccounts(@Path("opco") opco: String, @Body requestBody: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<List<UnauthAccountLookupResponseEntity>>>

    @POST("auth/wallet/query")
    fun getWalletList(@Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<WalletListEntity>>

    @POST("anon/{opco}/registration/validate")
    fun validateRegistrationInfo(@Path("opco") opco: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<ValidatedAccountEntity>>

    @POST("anon/{opco}/service/workdays")
    fun getWorkingDays(
        @Path("opco") opco: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any?>
    ): ServiceCall<DraratixResponse<WorkdaysEntity>>

    @PUT("auth/accounts/{accountId}/alerts/accounts")
    fun updateAlertPreferencePushNotifications(@Path("accountId") accountId: String, @Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<Any>>

    /**
     * The schedule and settings routes each pair GET for reading with POST for writing. The entity
     * type returned by the GET is the one posted back, while the POST reply is left untyped.
     */
    @POST("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/schedule")
    fun updatePeakSchedule(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String, @Body requestBody: PeakRewardsScheduleEntity): ServiceCall<DraratixResponse<Any>>

    @POST("auth/profile/update/account/nickname")
    fun updateAccountNickname(@Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<Any>>

    @GET("auth/accounts/{accountId}/payments")
    fun getPayments(@Path("accountId") accountId: String): ServiceCall<DraratixResponse<PaymentEntity>>

    @POST("anon/{opco}/seamless/move_eligibility")
    fun checkMoveServiceEligibility(
        @Path("opco") opco: String,
        @Body requestBody: ISUMDetailsEntity
    ): ServiceCall<DraratixResponse<MoveServiceEligibilityEntity>>

    /**
     * Retrofit omits a query parameter whose value is null. meterPing=null with summary=true
     * requests outage?summary=true, and both null request the bare outage route.
     */
    @GET("auth/accounts/{accountId}/outage")
    fun getOutages(@Path("accountId") accountId: String, @Query("meterPing") meterPing: Boolean?, @Query("summary") summary: Boolean?): ServiceCall<DraratixResponse<List<OutageStatusEntity>>>

    /**
     * The payload is decoded as a single Boolean rather than an entity.
     */
    @POST("anon/{opco}/registration/confirmation")
    fun completeAccountRegistration(@Path("opco") opco: String, @Body requestBody: Map<String, String>): ServiceCall<DraratixResponse<Boolean>>

    @POST("auth/accounts/{accountId}/premises/{premiseId}/peak/devices/{deviceId}/settings")
    fun updatePeakSettings(@Path("accountId") accountId: String, @Path("premiseId") premiseId: String, @Path("deviceId") deviceId: String, @Body requestBody: PeakRewardsSettingsEntity): ServiceCall<DraratixResponse<Any>>

    @GET("anon/{opco}/config/maintenance")
    fun getMaintenance(@Path("opco") opco: String): ServiceCall<DraratixResponse<MaintenanceEntity>>

    @GET("auth/accounts/{accountId}/premises/{premiseId}/tips")
    fun getEnergyTips(
        @Path("accountId") accountId: String,
        @Path("premiseId") premiseId: String?
    ): ServiceCall<DraratixResponse<List<EnergyTipEntity>>>

    /**
     * The fee request goes as POST with an open Any map, so the server's fee calculation input is
     * not type-checked here.
     */
    @POST("auth/accounts/{accountId}/payments/fee")
    fun makePaymentFeeRequest(@Path("accountId") accountId: String, @Body paymentFeesData: Map<String, @JvmSuppressWildcards Any>): ServiceCall<DraratixResponse<PaymentFeesEntity>>

    @POST("anon/{opco}/recover/username")
    fun recoverMaskedUsernames(@Path("opco") opco: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<List<MaskedUsernameEntity>>>

    /**
     * The nullable String values let callers leave lookup fields unset in the body, while the
     * sibling lookup method sends non-null Any values.
     */
    @POST("anon/{opco}/account/lookup")
    fun lookupUnauthenticatedAccountsAddress(@Path("opco") opco: String, @Body requestBody: Map<String, String?>): ServiceCall<DraratixResponse<List<AccountLookupEntity>>>
}
