/*
 * For kind 0 the stored payload, context and handler are cast to a message string and two
 * callbacks, and a copy of the incoming PaymentViewModel.DialogState is returned with them. For
 * other kinds the payload's component list is walked in index order, and each matched component
 * type adds a label, an optional leading icon and an action to the incoming scope. Components of
 * an unmatched type add nothing. Classification entries are only added on API 28 and above, and
 * only when the context is not null. That branch returns Unit.
 */
package app.payment

import android.content.Context
import android.os.Build

// Kind 0 updates a dialog state, any other kind fills a context menu from its components.
class ClassificationChipsBuilder(
    val payload: Any?,
    val context: Any?,
    val handler: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The constructor fields are untyped, so each branch casts them; a kind paired with fields of
     * the wrong types throws ClassCastException when invoked.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val state = input as PaymentViewModel.DialogState
                val onConfirm = context as () -> Unit
                val onDismiss = handler as () -> Unit
                // The arguments go to copy by position, so they must follow the order of
                // DialogState's first three constructor parameters.
                return state.copy(payload as String, onConfirm, onDismiss)
            }

            else -> {
                val scope = input as B.f_2
                val components = (payload as R.d_2).a
                // The size is read once before the loop, so the list must not change while items
                // are added.
                val size = (components as Collection<*>).size
                for (i in 0 until size) {
                    val component = (components as List<*>)[i] as R.b_2
                    var leadingIcon: p0.d_2? = null
                    if (component is R.e_2) {
                        val label = T.`n_2$a`(component)
                        // When c is 0 no icon is built and leadingIcon stays null.
                        if (component.c != 0) {
                            val iconContent = T.`n_2$b`(component)
                            leadingIcon = p0.d_2(-1930700965, iconContent, true)
                        }
                        B.f_2.b(scope, label, leadingIcon, T.a_2(component, 1, handler as R.h_2), 6)
                    } else if (component is R.i_2) {
                        // On releases below 28, or when the context is null, this component is
                        // skipped without adding anything.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val menuContext = context as Context?
                            if (menuContext != null) {
                                val actionIndex = component.c
                                val classification = component.b
                                // A negative index uses the classification's own label and icon,
                                // e.g. -1. An index of 0 or more picks that entry from actions,
                                // and an index past the end throws.
                                if (actionIndex < 0) {
                                    val label = T.w_2(0, classification)
                                    val icon = classification.icon
                                    if (icon != null) {
                                        val iconContent = T.x_2(icon)
                                        leadingIcon = p0.d_2(-1123224187, iconContent, true)
                                    }
                                    B.f_2.b(scope, label, leadingIcon, M8.A_2(menuContext, 1, classification), 6)
                                } else {
                                    val action = classification.actions[actionIndex]
                                    val isFirstAction = actionIndex == 0
                                    val label = T.y_2(0, action)
                                    // The first action always gets an icon; later actions only get
                                    // one when shouldShowIcon returns true.
                                    if (isFirstAction || action.shouldShowIcon()) {
                                        val iconContent = T.z_2(action)
                                        leadingIcon = p0.d_2(-1261173016, iconContent, true)
                                    }
                                    B.f_2.b(scope, label, leadingIcon, A.V0_2(3, action), 6)
                                }
                            }
                        }
                    } else if (component is R.g_2) {
                        // This type adds a fixed entry straight to scope.a with no label or
                        // action.
                        scope.a.add(B.a_2.a_5)
                    }
                }
                return Unit
            }
        }
    }
}
