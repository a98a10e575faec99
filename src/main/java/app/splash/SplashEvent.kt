/*
 * Events that the splash screen hands to SplashViewModel.onEvent through the callback in
 * SplashLambda; Reload is a single object, while UpdateConfig is a class whose instances all
 * compare equal.
 */
package app.splash

sealed class SplashEvent {
    object Reload : SplashEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Reload) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = -463541999

        override fun toString(): String = "Reload"
    }

    class UpdateConfig : SplashEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateConfig) {
                return false
            }
            return true
        }

        /**
         * A constant hash of 0 agrees with equals, which treats every UpdateConfig as equal.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "UpdateConfig(serviceEnvironment=null, projectPrefix=null)"
    }
}
