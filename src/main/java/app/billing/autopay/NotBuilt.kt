package app.billing.autopay

import android.util.Log
import java.lang.reflect.Modifier

/**
 * Stop-gap of the merged click/response classes for a branch whose target class is not in the
 * build yet (not-compiled.txt): the branch's own code stands beside the call in a comment and comes
 * back when that class builds. [call] runs the member the branch calls on the target by its name
 * (a static one gets the target as its first argument); a branch with more to do only logs.
 */
object NotBuilt {
    @JvmStatic
    fun call(target: Any?, member: String, vararg args: Any?): Any? {
        val method = target?.javaClass?.methods?.firstOrNull {
            it.name == member && it.parameterCount == args.size + (if (Modifier.isStatic(it.modifiers)) 1 else 0)
        }
        if (method == null) {
            Log.w("NotBuilt", "$member of ${target?.javaClass?.name} is not in the build yet")
            return null
        }
        return if (Modifier.isStatic(method.modifiers)) method.invoke(null, target, *args) else method.invoke(target, *args)
    }
}
