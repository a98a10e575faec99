/*
 * Routes adding and reading suppressed exceptions: below SDK 19 to the inherited
 * ExceptionStrategy, otherwise to Throwable's own methods. AndroidVersion supplies the SDK level
 * once, by reflection.
 */
package app.util.throwable

import platformsupport.ExceptionStrategy

open class SuppressedExceptionStrategy : ExceptionStrategy() {
    final override fun addSuppressed(throwable: Throwable, exception: Throwable) {
        // A null level, as on a plain JVM, takes the Throwable branch.
        if (AndroidVersion.SDK_INT != null && AndroidVersion.SDK_INT < 19) {
            super.addSuppressed(throwable, exception)
        } else {
            throwable.addSuppressed(exception)
        }
    }

    final override fun getSuppressed(throwable: Throwable): List<Throwable> {
        if (AndroidVersion.SDK_INT != null && AndroidVersion.SDK_INT < 19) {
            return super.getSuppressed(throwable)
        } else {
            return throwable.suppressed.toList()
        }
    }

    object AndroidVersion {
        // Read reflectively; null when not running on Android
        val SDK_INT: Int? = run {
            try {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val objVal = clazz.getField("SDK_INT").get(null)
                // Zero or negative levels also become null through the takeIf below.
                if (objVal is Int) objVal else null
            } catch (ignored: Throwable) {
                null
            }
        }?.takeIf { it > 0 }
    }
}
