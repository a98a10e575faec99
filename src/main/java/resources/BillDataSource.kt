package resources

import app.model.BillForecast
import com.draratix.mobile.service.entity.HomeProfileEntity
import model.CompareBillResult
import model.MoveDetails

/**
 * The premise's bill figures of the legacy screens: the bill forecast and the bill comparison (both
 * kept in memory until [clearCache]), the account summary and the home profile.
 */
interface BillDataSource {
    fun fetchAccountSummary(accountId: String, premiseId: String, callback: Callback<Any>)

    fun fetchPremiseDetails(accountId: String, premiseId: String, callback: Callback<HomeProfileEntity>)

    fun updateHomeProfile(accountId: String, premiseId: String, details: MoveDetails, callback: Callback<Any>)

    /** One forecast per meter of the premise. */
    fun fetchBillForecast(accountId: String, premiseId: String, callback: Callback<List<BillForecast>>)

    /** [compareWith] "PREVIOUS" or "YEAR_AGO", [fuelType] "ELEC" or "GAS". */
    fun fetchCompareBill(accountId: String, premiseId: String, compareWith: String, fuelType: String, callback: Callback<CompareBillResult?>)

    fun clearCache()
}
