/*
 * Wraps a Retrofit Call so that its outcome reaches a single (value, error) listener, with a value
 * on success and a ServiceError otherwise. Responses are judged in a fixed order: a 401 status
 * first, then the success flag of a DraratixResponse body, then the HTTP status, then a parsed
 * error body, and finally a plain HttpException. Transport failures are sorted by network
 * availability and host resolution. Some outcomes also have side effects: a 401 clears cached
 * account and network data and opens the unauthenticated screen, and a maintenance code opens the
 * maintenance screen.
 */
package app.api

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.network.DraratixErrorResponse
import com.draratix.mobile.service.network.DraratixResponse
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ServiceCall<T>(val call: Call<T>) {
    fun enqueue(listener: (T?, ServiceError?) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, result: Response<T>) {
                // A 401 is handled before the body is read. It clears the account cache and
                // selection, the cached data and HTTP caches of both network managers, and then
                // starts the unauthenticated screen as a new task with the top cleared.
                if (result.code() == 401) {
                    try {
                        AccountRepositoryImpl.cachedAccounts = null
                        AccountRepositoryImpl.selectedIndex = 0
                        AccountRepositoryImpl.needsRefresh = true
                        NetworkManager.clearCachedData()
                        DraratixMobileApplication.getInstance().networkManager.clearCachedData()
                        NetworkManager.httpClient.cache?.evictAll()
                        DraratixMobileApplication.getInstance().networkManager.client.cache?.evictAll()

                        TaskStackBuilder.create(DraratixMobileApplication.getInstance())
                            .addNextIntent(Intent(DraratixMobileApplication.getInstance(), UnauthenticatedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            .startActivities()
                    }

                    catch (e: Exception) {
                        // Failures during this cleanup are only printed, so the listener is still
                        // told of the 401 below.
                        e.printStackTrace()
                    }

                    // The caller sees NETWORK_INVALID_STATUS with an empty description, not an
                    // HttpException.
                    listener.invoke(null, ServiceError("NETWORK_INVALID_STATUS", ""))
                    return
                }

                val response = result.body()
                // An DraratixResponse body carries its own success flag, and that flag decides the
                // outcome before the HTTP status is checked.
                if (response is DraratixResponse<*>) {
                    if (response.isSuccess) {
                        listener.invoke(response as T, null)
                        return
                    }

                    // The maintenance screen opens, but the caller still receives the failure
                    // below.
                    if (response.meta?.code == "TC-SYS-MAINTENANCE") {
                        DraratixMobileApplication.getInstance().startActivity(Intent(DraratixMobileApplication.getInstance(), MaintenanceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }

                    // A body with success false and meta code X yields ServiceError(X,
                    // description). With no meta, both values are null.
                    listener.invoke(null, ServiceError(response.meta?.code, response.meta?.description))
                    return
                }

                // This is reached only for bodies that are not a DraratixResponse, so a success
                // status alone counts as success. The body may still be null here.
                if (result.isSuccessful) {
                    listener.invoke(response, null)
                    return
                }

                // Attempt to handle an error body
                result.errorBody()?.string()?.let {
                    if (it.isNotBlank()) {
                        try {
                            // The error body is parsed with the shared Moshi instance. A JSON null
                            // parses to null, which gives a ServiceError with null code and
                            // description.
                            val errorResponse = NetworkManager.moshi.adapter(DraratixErrorResponse::class.java).fromJson(it)
                            if (errorResponse?.meta?.code == "TC-SYS-MAINTENANCE") {
                                DraratixMobileApplication.getInstance().startActivity(Intent(DraratixMobileApplication.getInstance(), MaintenanceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }

                            listener.invoke(null, ServiceError(errorResponse?.meta?.code, errorResponse?.meta?.description))
                            return
                        }

                        catch (e: JsonDataException) {
                            // A body that does not match falls back to an HttpException carrying
                            // the status.
                            listener.invoke(null, ServiceError(HttpException(result)))
                            return
                        }

                        catch (e: JsonEncodingException) {
                            // A body that is not JSON also falls back to an HttpException
                            // carrying the status.
                            listener.invoke(null, ServiceError(HttpException(result)))
                            return
                        }
                    }
                }

                // The HttpException built from the response carries its status code.
                listener.invoke(null, ServiceError(HttpException(result)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // This check comes first, so with no connection every failure, an
                // UnknownHostException included, is reported as NETWORK_UNAVAILABLE.
                if (!NetworkManager.isNetworkAvailable) {
                    listener.invoke(null, ServiceError("NETWORK_UNAVAILABLE", t.message))
                }
                else if (t is UnknownHostException) {
                    listener.invoke(null, ServiceError("NETWORK_INVALID_STATUS", t.message))
                }
                else {
                    // Any other failure is wrapped in an Exception that keeps the original as its
                    // cause.
                    listener.invoke(null, ServiceError(Exception(t)))
                }
            }
        })
    }
}
