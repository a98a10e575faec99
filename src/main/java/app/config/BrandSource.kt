package app.config

import app.di.AppConfig
import app.settings.Opco

/** The brand this build serves: its operating company, the name shown for it and the app version. */
object BrandSource {

    /** The operating company of this build. */
    @JvmStatic
    val opco: Opco?
        get() = AppConfig.flavor

    @JvmStatic
    val current: Opco
        get() = AppConfig.flavor

    /** The brand name used in the user agent. */
    @JvmStatic
    val brandName: String
        get() = current.displayName

    /** The build number of the app version (25.3.2.<appVersion>). */
    const val appVersion: Int = 799705
}
