package app.session

import app.di.AppConfig
import app.settings.Opco

/** The session's company: the one this build serves. */
object Session {
    @JvmStatic
    val opco: Opco
        get() = AppConfig.flavor
}
