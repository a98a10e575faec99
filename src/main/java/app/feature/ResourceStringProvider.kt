/*
 * Resolves app strings from the application context, either by numeric id or by a resource name
 * looked up at runtime, with optional format arguments.
 */
package app.feature

import com.draratix.mobile.DraratixMobileApplication
import resources.ResourceProvider

class ResourceStringProvider(
    application: DraratixMobileApplication,
): ResourceProvider {

    private val context = application.applicationContext

    override fun getStringByName(resName: String, vararg formatArgs: Any): String {
        val resId = context.resources.getIdentifier(resName, "string", context.packageName)
        // getIdentifier yields 0 for an unknown name, so getStringByName("missing") returns an
        // empty string instead of throwing.
        if (resId == 0) {
            return ""
        }
        return if (formatArgs.isNotEmpty()) {
            getString(resId, *formatArgs)
        } else {
            getString(resId)
        }
    }

    override fun getQuantityString(
        id: Int,
        quantity: Int,
        vararg formatArgs: Any?
    ): String {
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    override fun getString(
        id: Int,
        vararg formatArgs: Any?
    ): String {
        // With no arguments the raw string comes back, so placeholders stay unformatted.
        return if (formatArgs.isNotEmpty()) {
            context.getString(id, *formatArgs)
        } else {
            context.getString(id)
        }
    }

}
