/*
 * Retrofit implements these endpoints as suspend functions, so each call must run in a coroutine.
 * Relative URLs resolve against the base URL given to Retrofit, @Path values are substituted into
 * them, @Query values are appended, and @Body values are serialized by the configured converter.
 * Reads use GET, creations use POST and updates use PUT. Deletions are POSTs to a /delete sub-path
 * carrying a string map, not HTTP DELETE requests.
 */
package network.api

import com.draratix.mobile.data.network.DraratixResponse
import com.draratix.mobile.data.network.entity.AccountDetailsEntity
import com.draratix.mobile.data.network.entity.AccountEntity
import com.draratix.mobile.data.network.entity.AutoPayInfoEntity
import com.draratix.mobile.data.network.entity.AutoPayRequestEntity
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import com.draratix.mobile.data.network.entity.FeatureFlagsEntity
import com.draratix.mobile.data.network.entity.MaintenanceEntity
import com.draratix.mobile.data.network.entity.MeterPingEntity
import com.draratix.mobile.data.network.entity.MeterPingPrecheckEntity
import com.draratix.mobile.data.network.entity.MinimumVersionEntity
import com.draratix.mobile.data.network.entity.OutageStatusEntity
import com.draratix.mobile.data.network.entity.PaymentEntity
import com.draratix.mobile.data.network.entity.PaymentFeeEntity
import com.draratix.mobile.data.network.entity.ScheduledPaymentEntity
import com.draratix.mobile.data.network.entity.UpdatesEntity
import com.draratix.mobile.data.network.entity.ValidateBankEntity
import com.draratix.mobile.data.network.entity.ValidatedAccountEntity
import com.draratix.mobile.data.network.entity.WalletListEntity
import com.draratix.mobile.service.entity.ReportOutageEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most auth/ calls are keyed by account id, and every anon/ call takes the opco segment instead.
 * Each response is wrapped in DraratixResponse.
 */
interface AccountApi {

    @GET("auth/accounts")
    suspend fun getAccounts(): DraratixResponse<List<AccountEntity>>

    /**
     * Each flag is sent as its own query parameter, such as summary=true or payments=false, so a
     * single call states every section flag explicitly.
     */
    @GET("auth/accounts/{accountId}")
    suspend fun getAccountDetails(
        @Path("accountId") accountId: String,
        @Query("summary") fetchSummary: Boolean,
        @Query("payments") fetchPayments: Boolean,
        @Query("budgetBilling") fetchBudgetBilling: Boolean,
        @Query("programs") fetchPrograms: Boolean,
        @Query("alertPreferenceEligibilities") fetchAlertPreferenceEligibilities: Boolean
    ): DraratixResponse<AccountDetailsEntity>

    @GET("auth/accounts/{accountId}/payments/recurring")
    suspend fun getAutoPayInfo(@Path("accountId") accountId: String): DraratixResponse<AutoPayInfoEntity>

    @GET("auth/accounts/{accountId}/payments")
    suspend fun getPayments(@Path("accountId") accountId: String): DraratixResponse<PaymentEntity>

    /**
     * Creation and updateAutoPay share one path and one body type; only the HTTP method, POST or
     * PUT, tells the server which is meant.
     */
    @POST("auth/accounts/{accountId}/payments/recurring")
    suspend fun createAutoPay(
        @Path("accountId") accountId: String,
        @Body body: AutoPayRequestEntity
    ): DraratixResponse<Any>

    @PUT("auth/accounts/{accountId}/payments/recurring")
    suspend fun updateAutoPay(
        @Path("accountId") accountId: String,
        @Body body: AutoPayRequestEntity
    ): DraratixResponse<Any>

    @POST("auth/accounts/{accountId}/payments/recurring/delete")
    suspend fun deleteRecurringPayment(
        @Path("accountId") accountId: String,
        @Body body: Map<String, String>
    ): DraratixResponse<Any>

    /**
     * No body is sent; the account id in the path is the only input.
     */
    @PUT("auth/accounts/{accountId}/billing/budget")
    suspend fun updateBudgetBilling(
        @Path("accountId") accountId: String
    ): DraratixResponse<BudgetBillingTransactionEntity>

    @POST("auth/accounts/{accountId}/billing/budget/delete")
    suspend fun deleteBudgetBilling(
        @Path("accountId") accountId: String,
        @Body body: Map<String, String>
    ): DraratixResponse<BudgetBillingTransactionEntity>

    @POST("anon/{opco}/registration/validate")
    suspend fun validateRegistration(
        @Path("opco") opco: String,
        @Body body: Map<String, String>
    ): DraratixResponse<ValidatedAccountEntity>

    @PUT("anon/{opco}/registration/confirmation")
    suspend fun confirmRegistration(
        @Path("opco") opco: String,
        @Body body: Map<String, String>
    ): DraratixResponse<Boolean>

    /**
     * The flags are nullable, and Retrofit leaves a query parameter out of the URL when its value
     * is null, so passing null omits meterPing or summary entirely.
     */
    @GET("auth/accounts/{accountId}/outage")
    suspend fun getOutages(
        @Path("accountId") accountId: String,
        @Query("meterPing") meterPing: Boolean?,
        @Query("summary") summary: Boolean?
    ): DraratixResponse<List<OutageStatusEntity>>

    @POST("anon/{opco}/outage")
    suspend fun reportOutage(
        @Path("opco") opco: String,
        @Body body: ReportOutageEntity
    ): DraratixResponse<Any>

    @POST("anon/{opco}/outage/ping")
    suspend fun pingMeter(
        @Path("opco") opco: String,
        @Body body: Map<String, String>
    ): DraratixResponse<MeterPingEntity>

    @POST("anon/{opco}/outage/precheck")
    suspend fun precheckMeterPing(
        @Path("opco") opco: String,
        @Body body: Map<String, String>
    ): DraratixResponse<MeterPingPrecheckEntity>

    /**
     * meterPing=false is fixed in the relative URL, so every call sends it, while opco still fills
     * the path segment.
     */
    @POST("anon/{opco}/outage/query?meterPing=false")
    suspend fun queryOutageStatus(
        @Path("opco") opco: String,
        @Body body: Map<String, String>
    ): DraratixResponse<List<OutageStatusEntity>>

    @POST("auth/accounts/{accountId}/payments/schedule")
    suspend fun createScheduledPayment(
        @Path("accountId") accountId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): DraratixResponse<ScheduledPaymentEntity>

    @PUT("auth/accounts/{accountId}/payments/schedule/{paymentId}")
    suspend fun updateScheduledPayment(
        @Path("accountId") accountId: String,
        @Path("paymentId") paymentId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): DraratixResponse<ScheduledPaymentEntity>

    /**
     * This shares its path with updateScheduledPayment but uses POST and a map of strings only,
     * where the update uses PUT and a map of any values.
     */
    @POST("auth/accounts/{accountId}/payments/schedule/{paymentId}")
    suspend fun rescheduleScheduledPayment(
        @Path("accountId") accountId: String,
        @Path("paymentId") paymentId: String,
        @Body body: Map<String, String>
    ): DraratixResponse<ScheduledPaymentEntity>

    /**
     * The fee is fetched with a POST, so the payment details travel in the body rather than the
     * URL.
     */
    @POST("auth/accounts/{accountId}/payments/fee")
    suspend fun getPaymentFee(
        @Path("accountId") accountId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): DraratixResponse<PaymentFeeEntity>

    @GET("anon/{opco}/config/features")
    suspend fun getFeatureFlags(@Path("opco") opco: String): DraratixResponse<FeatureFlagsEntity>

    @GET("anon/{opco}/config/versions")
    suspend fun getMinimumVersion(@Path("opco") opco: String): DraratixResponse<MinimumVersionEntity>

    @GET("anon/{opco}/config/maintenance")
    suspend fun getMaintenance(@Path("opco") opco: String): DraratixResponse<MaintenanceEntity>

    /**
     * The path holds neither an account id nor an opco, so the body alone says what is queried.
     */
    @POST("auth/wallet/query")
    suspend fun queryWallet(@Body body: Map<String, String>): DraratixResponse<WalletListEntity>

    /**
     * The routing number goes into the URL as a path segment, which Retrofit URL-encodes by
     * default.
     */
    @GET("anon/{opco}/bank/{routingNumber}")
    suspend fun getBankValidation(
        @Path("opco") opco: String,
        @Path("routingNumber") routingNumber: String
    ): DraratixResponse<ValidateBankEntity>

    @GET("anon/{opco}/config/alerts")
    suspend fun getAlerts(@Path("opco") opco: String): DraratixResponse<UpdatesEntity>
}
