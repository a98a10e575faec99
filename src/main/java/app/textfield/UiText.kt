/*
 * Holds text as an empty value, a literal string or a string resource with format arguments, and
 * resolves it either with a Context or inside a composition.
 */
package app.textfield

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data object EmptyText : UiText() {
        override fun toString(): String = "Empty"
    }

    data class CustomText(val value: String) : UiText()

    class FormattedResource(@StringRes val resId: Int, vararg val args: Any) : UiText()

    fun resolve(context: Context): String {
        return when (this) {
            EmptyText -> ""
            is CustomText -> value
            is FormattedResource -> buildList(args.size) {
                // Resolves nested UiText arguments recursively and passes other arguments
                // unchanged. add always returns true, so the elvis branch runs only for non-UiText
                // arguments.
                args.forEach { arg ->
                    arg.takeIf { it is UiText }
                        ?.let { (it as UiText).resolve(context) }
                        ?.run { add(this) }
                        ?: run { arg }.also(::add)
                }
            }.toTypedArray().let { context.getString(resId, *it) }
        }
    }

    /**
     * Same result as resolve but uses stringResource, so it may only be called from composable
     * code.
     */
    @Composable
    fun resolveInComposition(): String {
        return when (this) {
            EmptyText -> ""
            is CustomText -> value
            is FormattedResource -> buildList(args.size) {
                args.forEach { arg ->
                    arg.takeIf { it is UiText }
                        ?.let { (it as UiText).resolveInComposition() }
                        ?.run { add(this) }
                        ?: run { arg }.also(::add)
                }
            }.toTypedArray().let { stringResource(resId, *it) }
        }
    }
}
