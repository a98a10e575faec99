/*
 * Runs one action chosen by kind against the target fixed at construction. Each branch casts event
 * and target to the types that action needs, so a mismatched pair throws ClassCastException. Most
 * kinds return Unit; kinds 4 and 5 return true when they acted and false otherwise.
 */
package app.dispatch

import accountsheet.AccountSheetItem
import accountsheet.AccountSheetState
import accountsheet.PremiseAccountItem
import app.feature.AppUtils
import app.billing.ComparisonViewModel
import app.feature.AnalyticsScreen
import app.feature.Hub
import app.splash.SplashActionHandler
import app.splash.SplashEvent
import app.splash.SplashViewModel
import app.usage.ListHolder
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.google.android.gms.internal.measurement.Y1_2

class ActionHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                (target as Z.l0_2).q()
                return Unit
            }
            1 -> {
                val tabIndex = event as Int
                val member = target as ComparisonViewModel
                // Only tab indices 0 and 1 select a tab; any other index changes nothing.
                if (tabIndex == 0) {
                    member.selectTab(2131362320)
                } else if (tabIndex == 1) {
                    member.selectTab(2131362396)
                }
                return Unit
            }
            2 -> {
                val child = event as AccountSheetState.Selection
                val items = (target as AccountSheetItem).items
                // A null list is skipped; otherwise every item receives the same selection object.
                if (items != null) {
                    val size = items.size
                    var index = 0
                    while (index < size) {
                        val item = items[index]
                        index++
                        (item as PremiseAccountItem).selection = child
                    }
                }
                return Unit
            }
            3 -> {
                val data = event as SplashEvent
                val model = target as SplashViewModel
                Y1_2.q(androidx.lifecycle.T_2.a(model), null, null, SplashActionHandler(data, model, null), 3)
                return Unit
            }
            4 -> {
                val ref = event as MutableList<Any?>
                val handler = target as X.f_2
                // When s.d() yields null, nothing is added and false is returned.
                if (handler.s.d() != null) {
                    val state = handler.s.d()!!
                    ref.add(state.a)
                    return true
                }
                return false
            }
            5 -> {
                val fallback = event as Boolean
                val node = target as androidx.compose.foundation.text.modifiers.b_2
                val substitution = node.E
                // Without a pending substitution, nothing below runs.
                if (substitution == null) {
                    return false
                }
                // A_3 sees the substitution before its c flag is overwritten with the event value.
                node.A_3?.invoke(substitution)
                node.E?.c = fallback
                T0.k_2.f(node).R()
                T0.k_2.f(node).P()
                T0.q_2.a(node)
                return true
            }
            6 -> {
                val id = event as Int
                val holder = target as ListHolder
                // Nothing happens until the holder is ready; then the reset runs for every id, but
                // only the two known ids send tracking.
                if (holder.isReady()) {
                    val screen = AnalyticsScreen
                    when (id) {
                        2131362535 -> {
                            AppUtils.sendScreenView("BillLastYearToggle")
                            Hub.track(screen, AnalyticsScreen.Action.last_year_graph_press)
                        }
                        2131363043 -> {
                            AppUtils.sendScreenView("BillPreviousToggle")
                            Hub.track(screen, AnalyticsScreen.Action.last_bill_graph_press)
                        }
                    }
                    holder.isTooltipShown = false
                    holder.showLoading(true)
                    holder.hasError = false
                    holder.H(487)
                    holder.resetGraph()
                    // A cached holder is reset without loading the graph.
                    if (!holder.isCached) {
                        holder.loadGraph()
                    }
                }
                return Unit
            }
            7 -> {
                val builder = event as qa.a_2
                // Adds a type element, then a value element named after serializer.a.j() wrapped
                // in Polymorphic<...> with no child elements; builder.b is copied from the
                // serializer.
                builder.a("type", sa.C0_2.b)
                val serializer = target as oa.d_2
                builder.a(
                    "value",
                    qa.i_2.d(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.j() + ">",
                        qa.j_2.a_2.a,
                        arrayOf<qa.e_2>()
                    )
                )
                builder.b = serializer.b
                return Unit
            }
            else -> {
                // Any kind outside 0 to 7 lands here and calls n on the target with a fixed id and
                // null.
                val link = MoveServiceActivity.NO_REQUEST
                (target as x2.k_2).n(2131361903, null)
                return Unit
            }
        }
    }
}
