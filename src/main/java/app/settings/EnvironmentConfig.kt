package app.settings

import app.di.AppConfig

/**
 * Base URLs, client ids and keys per environment.
 *
 * The system property [SERVER_URL_PROPERTY] (for example http://127.0.0.1:41234) is the app's one
 * setting: when it is set, every base URL (API, secure sign-in host, web pages, analytics
 * collector) points at that server; without it the app keeps the URLs named here.
 */
object EnvironmentConfig {
    const val SERVER_URL_PROPERTY = "draratix.server.url"

    /** The environments the debug sheet offers. */
    @JvmField
    val environments: List<ServiceEnvironment> = ServiceEnvironment.values().toList()

    /** The project prefixes the debug sheet offers. */
    @JvmField
    val alertTypes: List<ProjectPrefix> = ProjectPrefix.values().toList()

    /** The number of digits of an account number (registration's account field). */
    const val accountNumberLength: Int = 10

    /** The operating company of this build. */
    @JvmStatic
    val currentBrand: Opco
        get() = AppConfig.flavor

    /** Account id and property id of the analytics SDK. */
    const val versionCode: Long = 1L
    const val propertyId: Long = 1L

    /** Key of the feedback SDK. */
    const val serviceToken: String = "draratix-feedback"

    /** The server every base URL points at, or null when the setting is not set. */
    @JvmStatic
    fun serverUrl(): String? = System.getProperty(SERVER_URL_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    private fun host(name: String, environment: ServiceEnvironment): String = when (environment) {
        ServiceEnvironment.DEV, ServiceEnvironment.TEST -> "https://$name-development.powerco.example"
        ServiceEnvironment.STAGE -> "https://$name-stage.powerco.example"
        ServiceEnvironment.PRODUCTION -> "https://$name.powerco.example"
    }

    /** Host of the token service. */
    @JvmStatic
    fun getBaseUrl(environment: ServiceEnvironment): String = serverUrl() ?: host("api", environment)

    /** Host of the mobile API; callers append its path. */
    @JvmStatic
    fun getEudApiUrl(environment: ServiceEnvironment): String = serverUrl() ?: host("eudapi", environment)

    /** Host of the B2C sign-in pages and token endpoint. */
    @JvmStatic
    fun getSecureBaseUrl(environment: ServiceEnvironment): String = serverUrl() ?: host("secure", environment)

    @JvmStatic
    fun getAzureResourceName(environment: ServiceEnvironment): String = when (environment) {
        ServiceEnvironment.DEV, ServiceEnvironment.TEST -> "powercob2cdev"
        ServiceEnvironment.STAGE -> "powercob2cstage"
        ServiceEnvironment.PRODUCTION -> "powercob2c"
    }

    @JvmStatic
    fun getClientId(environment: ServiceEnvironment): String = when (environment) {
        ServiceEnvironment.DEV, ServiceEnvironment.TEST -> "7b1f0e52-0000-4000-8000-000000000001"
        ServiceEnvironment.STAGE -> "7b1f0e52-0000-4000-8000-000000000002"
        ServiceEnvironment.PRODUCTION -> "7b1f0e52-0000-4000-8000-000000000003"
    }

    /** A web page on the given host (for example secure.comed.com), or its copy on the set server. */
    @JvmStatic
    fun webUrl(host: String): String = serverUrl()?.let { "$it/web/$host" } ?: "https://$host"

    /** Base URL of the analytics SDK's collector. */
    @JvmStatic
    fun getCollectorUrl(): String = serverUrl() ?: "https://collector.powerco.example"
}
