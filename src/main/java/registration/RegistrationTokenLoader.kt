package registration

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.JwtApi
import app.api.NetworkManager
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Loads the registration token of the customer from the token service and opens the sign-up page
 * for it in the web step's WebView; without a token the error layout shows instead.
 */
suspend fun registrationTokenLoader(
    activity: RegistrationWebviewActivity,
    customerNumber: String,
    userType: String,
    fromMA: String,
    isEbillEligible: Boolean
) {
    val token = fetchRegistrationToken(customerNumber, userType, fromMA, isEbillEligible)
    activity.loadingDialog.dismiss()
    if (token.isNullOrEmpty()) {
        activity.webView.visibility = View.GONE
        activity.errorLayout.visibility = View.VISIBLE
        return
    }
    val viewModel = ViewModelProvider(activity)[RegistrationWebviewViewModel::class.java]
    viewModel.registrationToken = token
    activity.webView.loadUrl(viewModel.pageUrl(token))
}

/** The registration token of the customer from the token service (GenerateRegistrationJWT), or null when it can't be had. */
suspend fun fetchRegistrationToken(customerNumber: String, userType: String, fromMA: String, isEbillEligible: Boolean): String? {
    val api = Retrofit.Builder()
        .baseUrl(EnvironmentConfig.getBaseUrl(ServiceEnvironment.PRODUCTION) + "/")
        .client(NetworkManager.httpClient)
        .addConverterFactory(MoshiConverterFactory.create(NetworkManager.moshi))
        .build().create(JwtApi::class.java)
    val params = mapOf("customerNumber" to customerNumber, "profileType" to userType,
        "customerName" to fromMA, "ebillEligible" to isEbillEligible.toString())
    val token = withContext(Dispatchers.IO) {
        runCatching { api.generateRegistrationJwt(customerNumber, params).execute() }.getOrNull()
            ?.takeIf { it.isSuccessful }?.body()
    }
    return token
}
