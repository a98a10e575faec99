/*
 * Runs meter, account-list and outage requests. Each method builds a network action from this
 * repository and its arguments, executes it through safeApiCall with the stored dispatcher, and
 * converts the returned Result. Success values are cast or mapped into domain types, GenericError
 * is rebuilt around the same error, and Loading passes through unchanged. The serviceClient field
 * is a kotlinx CoroutineDispatcher imported under the name ApiService, so it is a dispatcher
 * handed to safeApiCall rather than an HTTP client.
 */
package app.billing2

import android.telephony.PhoneNumberUtils
import app.network2.NetworkManager
import app.network2.safeApiCall
import app.util.combine.orFalse
import com.draratix.mobile.data.network.entity.MeterPingEntity
import com.draratix.mobile.data.network.entity.MeterPingPrecheckEntity
import com.draratix.mobile.service.entity.ReportOutageEntity
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import result.Result

class MeterRepositoryImpl(
    private val serviceClient: ApiService,
    val networkManager: NetworkManager
) : MeterRepository {

    suspend fun fetchMeterInfo(accountNumber: String, premiseId: String, auid: String): Result<MeterInfo> {
        // Keys here are camelCase, whereas fetchAccountListByPhone uses account_number.
        val params = mapOf("accountNumber" to accountNumber, "premiseId" to premiseId, "auid" to auid)
        val result = safeApiCall(
            serviceClient = serviceClient,
            networkAction = FetchMeterInfoAction(this, params)
        )
        return when (result) {
            is Result.Success -> {
                // The nullable cast lets a null body through, and a null entity or meterInfoEntity
                // makes the three flags false and voltageReads null.
                val entity = result.value as MeterPingEntity?
                val info = entity?.meterInfoEntity
                Result.Success(
                    MeterInfo(
                        isPingResult = info?.isPowerResult ?: false,
                        isVoltageResult = info?.isVoltageResult ?: false,
                        isPreCheckSuccess = info?.isPreCheckSuccess ?: false,
                        voltageReads = info?.voltageReads
                    )
                )
            }
            is Result.GenericError -> Result.GenericError(result.error)
            // Loading is matched by value, not with is, and the same object is returned.
            Result.Loading -> Result.Loading
        }
    }

    suspend fun fetchMeterPrecheck(accountNumber: String, phone: String, auid: String): Result<Boolean> {
        val params = mapOf("accountNumber" to accountNumber, "phone" to phone, "auid" to auid)
        val result = safeApiCall(
            serviceClient = serviceClient,
            networkAction = FetchMeterPrecheckAction(this, params)
        )
        return when (result) {
            is Result.Success -> {
                // A null entity leaves meterPing null before orFalse is applied to it.
                val entity = result.value as MeterPingPrecheckEntity?
                Result.Success(entity?.meterPing.orFalse())
            }
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    suspend fun fetchAccountList(accountNumber: String): Result<List<AccountListEntry>> {
        val result = safeApiCall(
            serviceClient = serviceClient,
            networkAction = FetchAccountListAction(this, accountNumber)
        )
        return when (result) {
            is Result.Success -> Result.Success(AccountListMapper.map(result.value))
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    suspend fun fetchAccountListByPhone(accountNumber: String, phone: String, auid: String): Result<List<AccountListEntry>> {
        val params = mapOf("account_number" to accountNumber, "phone" to phone, "auid" to auid)
        val result = safeApiCall(
            serviceClient = serviceClient,
            networkAction = FetchAccountListByPhoneAction(this, params)
        )
        return when (result) {
            is Result.Success -> Result.Success(AccountListMapper.map(result.value))
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    suspend fun reportOutage(request: ReportOutageRequest?): Result<Boolean> {
        // A null request sends a ReportOutageEntity built with its default constructor instead of
        // skipping the call.
        val entity = request?.let {
            ReportOutageEntity(
                PhoneNumberUtils.stripSeparators(it.phone),
                it.outageType.toString(),
                it.auid,
                it.extension,
                it.premiseId,
                it.accountNumber,
                if (it.notes != null) "Yes" else null,
                it.notes
            )
        } ?: ReportOutageEntity()
        val result = safeApiCall(
            serviceClient = serviceClient,
            networkAction = ReportOutageAction(this, entity)
        )
        return when (result) {
            is Result.Success -> Result.Success(true)
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    /** The signed-in account's outage status records. */
    suspend fun fetchOutages(accountNumber: String): Result<List<AccountListEntry>> {
        // Outage records reuse the account list mapper, so they come back as AccountListEntry
        // values.
        val result = safeApiCall(serviceClient = serviceClient, networkAction = FetchOutagesAction(this, accountNumber))
        return when (result) {
            is Result.Success -> Result.Success(AccountListMapper.map(result.value))
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }
}
