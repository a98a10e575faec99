/*
 * Holds the app-wide Moshi instance and the Retrofit clients for the main API, the production
 * token API and the weather API, all built on the OkHttpClient held by the application's
 * networkManager. apiService and productionService are built at init and rebuilt in a background
 * coroutine whenever networkManager.baseUrl emits. That is why they are volatile vars, while
 * weatherService is fixed. The object also reports connectivity and, in clearCachedData, wipes
 * token state, the services container and the current session.
 */
package app.api

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import app.tracking.CurrentSession
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ForceToBooleanJsonAdapter
import com.draratix.mobile.service.IsoDateJsonAdapter
import com.draratix.mobile.service.OpCoJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@OptIn(DelicateCoroutinesApi::class)
object NetworkManager {
  /**
   * Moshi tries adapters in the order they are added, so the date, OpCo and boolean adapters take
   * precedence over the reflective factory added last.
   */
  val moshi: Moshi =
      Moshi.Builder().apply {
      add(IsoDateJsonAdapter())
      add(OpCoJsonAdapter())
      add(ForceToBooleanJsonAdapter())
      // Entities without a generated adapter are read by reflection.
      add(KotlinJsonAdapterFactory())
      }.build()
  /**
   * Both fields are volatile so that clients swapped in by the IO coroutine are seen by callers on
   * other threads.
   */
  @Volatile var apiService: MobileApi
  @Volatile var productionService: TokenApi
  /**
   * Built once with a fixed base URL, so it is not rebuilt when baseUrl changes.
   */
  val weatherService: WeatherApiService

  init {
    // Rebuilds the API clients whenever the configured base URL changes.
    GlobalScope.launch(Dispatchers.IO) {
      // collectLatest cancels an unfinished rebuild when a newer URL arrives. The block reads
      // baseUrl.value rather than the emitted item.
      DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.baseUrl.collectLatest {
        apiService =
          Retrofit.Builder().run {
            baseUrl(DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.baseUrl.value)
            client(httpClient)
            addCallAdapterFactory(ServiceCallAdapterFactory())
            addConverterFactory(MoshiConverterFactory.create(moshi))
            build().create(MobileApi::class.java)
          }
        // productionService is rebuilt alongside apiService, even though its base URL comes from
        // EnvironmentConfig and not from the flow.
        productionService =
          Retrofit.Builder().run {
            baseUrl(
              EnvironmentConfig.getBaseUrl(ServiceEnvironment.PRODUCTION)
            )
            client(httpClient)
            addCallAdapterFactory(ServiceCallAdapterFactory())
            addConverterFactory(MoshiConverterFactory.create(moshi))
            build().create(TokenApi::class.java)
          }
      }
    }
    // Assignments inside the coroutine lambda do not count as initialization, so both fields are
    // also assigned here. This gives callers a client before the coroutine first runs.
    apiService =
      Retrofit.Builder().run {
        baseUrl(DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.baseUrl.value)
        client(httpClient)
        addCallAdapterFactory(ServiceCallAdapterFactory())
        addConverterFactory(MoshiConverterFactory.create(moshi))
        build().create(MobileApi::class.java)
    }
    productionService =
      Retrofit.Builder().run {
        baseUrl(
          EnvironmentConfig.getBaseUrl(ServiceEnvironment.PRODUCTION)
        )
        client(httpClient)
        addCallAdapterFactory(ServiceCallAdapterFactory())
        addConverterFactory(MoshiConverterFactory.create(moshi))
        build().create(TokenApi::class.java)
    }
    weatherService =
      Retrofit.Builder().run {
        baseUrl("https://api.weather.gov")
        client(httpClient)
        addCallAdapterFactory(ServiceCallAdapterFactory())
        addConverterFactory(MoshiConverterFactory.create(moshi))
        build().create(WeatherApiService::class.java)
    }
  }

  /**
   * Returns true when no ConnectivityManager is available and false when the active network has no
   * capabilities. Otherwise it is true only if the network uses cellular, Wi-Fi, Ethernet or
   * Bluetooth transport.
   */
  val isNetworkAvailable: Boolean
    get() {
      val cm: ConnectivityManager =
        DraratixMobileApplication.ApplicationAccessors.getInstance()
          .getSystemService(ConnectivityManager::class.java) ?: return true
      val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
      return networkCapabilities != null &&
        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    }

  /**
   * A getter rather than a stored value, so each Retrofit build picks up whatever client
   * networkManager holds at that moment.
   */
  val httpClient: OkHttpClient
    get() =
      DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.client
  /**
   * Clears both the cached token fields and the values behind the setters, resets token and
   * session expiry to 0, empties the services container and sets the current session to null.
   */
  fun clearCachedData() {
    DraratixMobileApplication.ApplicationAccessors.getInstance().userManager.cachedToken = null
    DraratixMobileApplication.ApplicationAccessors.getInstance()
      .userManager
      .setToken(null)
    DraratixMobileApplication.ApplicationAccessors.getInstance().userManager.cachedRefreshToken = null
    DraratixMobileApplication.ApplicationAccessors.getInstance()
      .userManager
      .setRefreshToken(null)
    DraratixMobileApplication.ApplicationAccessors.getInstance().userManager.setTokenExpiry(0)
    DraratixMobileApplication.ApplicationAccessors.getInstance().userManager.setSessionExpiry(0)
    DraratixMobileApplication.ApplicationAccessors.getServices().clear()
    CurrentSession.update(null)
  }
}
