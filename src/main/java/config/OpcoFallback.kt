package config

import app.di.AppConfig
import app.settings.Opco

/** The company a reply's unknown or missing company code stands for: this build's own. */
object OpcoFallback {
    @JvmStatic
    val DEFAULT: Opco
        get() = AppConfig.flavor
}
