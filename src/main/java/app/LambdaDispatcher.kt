/*
 * Routes a single one-argument callback to one of many unrelated handlers, chosen by kind. Each
 * branch casts the captured instance and the argument to the types it needs, then updates layout,
 * semantics, text-selection, screen or animation state and returns either Unit or a computed
 * value. The only state a branch touches is whatever instance refers to, so one dispatcher object
 * serves exactly one branch for its whole life. A mismatch between kind and the runtime types of
 * instance or arg fails with ClassCastException at the first cast.
 */
package app

import account.EditNameFragment
import account.EditNameViewModel
import android.view.ActionMode
import android.view.View
import androidx.compose.ui.layout.y_2
import animation.SeekableState
import app.ui2.BaseActivity
import bounds.Rects
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceFragment
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import coordinates.Coordinates
import descriptors.SerialDescriptor
import geometry.Rect
import gestures.ScrollableContainerNode
import layout.LayoutCoordinates
import model.MoveRequest
import moving.MoveAddressFragment
import moving.MoveDateFragment
import moving.ResidenceFragment
import app.navigation.core.NavController
import node.TraversableNode
import payment.PaymentViewModel
import runtime.FloatState
import selection.HandleAnchor
import selection.OffsetProvider
import selection.SelectionHandleInfo
import selection.SelectionKeys
import selection.TextFieldSelectionManager
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import stopservice.StopServiceViewModel
import text.Handle
import text.TextFieldState
import toolbar.TextToolbar
import unit.IntOffsets
import unit.LayoutDirection
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

/**
 * kind picks the branch in invoke and never changes; instance is the receiver that branch reads or
 * mutates, and it may be null only where the branch tolerates it.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val instance: Any?) : Function1<Any?, Any?> {

    override operator public fun invoke(arg: Any?): Any? {
        // Fallback for the selection-bounds branch when no current layout exists or the views are
        // detached.
        val EMPTY: Rect = Rect.Zero
        when (kind) {
            0 -> {
                val node = arg as TraversableNode
                val found = instance as Ref.BooleanRef
                // The flag accumulates across calls, so once any visited node is an enabled
                // scrollable container it stays true for every later node.
                val hasScrollable = found.element || (node as ScrollableContainerNode).enabled
                found.element = hasScrollable
                // Returns true while nothing has been found and false from the first enabled
                // container onward.
                return !hasScrollable
            }
            1 -> {
                val coordinates = arg as LayoutCoordinates
                // Passing true to localBoundingBoxOf clips the child's box to its ancestors, so
                // the stored left edge is the visible one in root coordinates.
                val bounds = Coordinates.findRoot(coordinates).localBoundingBoxOf(coordinates, true)
                (instance as FloatState).floatValue = bounds.left
                return Unit
            }
            2 -> {
                val scope = arg as y_2.a_2
                val placeable = instance as y_2
                // Mirrors the zero position horizontally for right-to-left layouts.
                if (scope.g() != LayoutDirection.Ltr && scope.h() != 0) {
                    // For example, a container width of 300 and a placeable width of 100 give x =
                    // 200, which right-aligns the child.
                    val x = scope.h() - placeable.a_5
                    val y = 0
                    y_2.a_2.d(scope, placeable)
                    // Packs x into the high 32 bits and y into the low 32 bits, then adds
                    // placeable.e through IntOffsets.plus before placing with zero z-index and no
                    // layer block.
                    placeable.q0(IntOffsets.plus((y.toLong() and 0xFFFFFFFF) or ((x - y).toLong() shl 32), placeable.e), 0.0f, null)
                } else {
                    y_2.a_2.d(scope, placeable)
                    placeable.q0(IntOffsets.plus(0L, placeable.e), 0.0f, null)
                }
                return Unit
            }
            3 -> {
                (arg as SemanticsReceiver).set(
                    SelectionKeys.handleInfoKey,
                    SelectionHandleInfo(Handle.Cursor, (instance as OffsetProvider).provideOffset(), HandleAnchor.Middle, true)
                )
                return Unit
            }
            4 -> {
                val b2: Boolean = arg as Boolean
                (instance as TextFieldState).toolbarVisibleState.value = b2
                return Unit
            }
            5 -> {
                val string: String = arg as String
                val viewModel = (instance as NewPaymentActivity).viewModel as PaymentViewModel?
                viewModel?.onInputChanged(string)
                return Unit
            }
            6 -> {
                val actionMode: ActionMode? = (instance as TextToolbar).actionMode
                // Asking the framework to refresh the open action mode; nothing happens when no
                // mode is showing.
                actionMode?.invalidate()
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                return AutoMaskingStore.a(instance as List<DXAConfigurationMask>, arg as DXAConfigurationMask)
            }
            8 -> {
                val coordinates = arg as LayoutCoordinates
                val manager = instance as TextFieldSelectionManager
                // Selection bounds in root coordinates, extended 25 dp below the lower handle.
                val state = manager.state
                // A stale layout result would give cursor rectangles for old text, so the branch
                // falls back to EMPTY in that case.
                val contentRect: Rect = if (state != null && !state.isLayoutResultStale) {
                    // The selection packs its start in the high 32 bits and its end in the low 32
                    // bits; both are mapped into transformed-text offsets before the layout is
                    // queried.
                    val startOffset = manager.offsetMapping.originalToTransformed((manager.value.selection shr 32).toInt())
                    val endOffset = manager.offsetMapping.originalToTransformed((manager.value.selection and 0xFFFFFFFF).toInt())
                    // Without layout coordinates the handle position becomes 0L, which reads as
                    // the point (0, 0).
                    val startPosition = manager.state?.layoutCoordinates?.localToRoot(manager.getHandlePosition(true)) ?: 0L
                    val endPosition = manager.state?.layoutCoordinates?.localToRoot(manager.getHandlePosition(false)) ?: 0L
                    val startTop = manager.state?.layoutCoordinates?.let { layoutCoordinates ->
                        val top = state.layoutResult?.let { it.value.getCursorRect(startOffset).top } ?: 0.0f
                        // Only the cursor top is converted to root space: it is packed as (0,
                        // top), and the low 32 bits of the result are read back as the root y.
                        val offset = (0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFF)
                        Float.fromBits((layoutCoordinates.localToRoot(offset) and 0xFFFFFFFF).toInt())
                    } ?: 0.0f
                    val endTop = manager.state?.layoutCoordinates?.let { layoutCoordinates ->
                        val top = state.layoutResult?.let { it.value.getCursorRect(endOffset).top } ?: 0.0f
                        val offset = (0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFF)
                        Float.fromBits((layoutCoordinates.localToRoot(offset) and 0xFFFFFFFF).toInt())
                    } ?: 0.0f
                    val startX = Float.fromBits((startPosition shr 32).toInt())
                    val endX = Float.fromBits((endPosition shr 32).toInt())
                    // Handles can cross, so min and max order the edges; startX 40 and endX 10
                    // give left 10 and right 40.
                    val left = Math.min(startX, endX)
                    val right = Math.max(startX, endX)
                    val top = Math.min(startTop, endTop)
                    // The low half of each packed position is its y, so maxY is the lower handle.
                    val maxY = Math.max(Float.fromBits(startPosition.toInt()), Float.fromBits(endPosition.toInt()))
                    // At density 2 and maxY 100, bottom = 2 × 25 + 100 = 150.
                    val bottom = state.textDelegate.density.density * 25 + maxY
                    Rect(left, top, right, bottom)
                } else {
                    EMPTY
                }
                // This runs even when contentRect is EMPTY, so a null state or null coordinates
                // throws IllegalStateException here.
                val rootCoordinates = checkNotNull(manager.state?.layoutCoordinates)
                var rect = EMPTY
                if (rootCoordinates.isAttached && coordinates.isAttached) {
                    val topLeft = contentRect.topLeft
                    // The rect's top-left is moved from root space into the argument's local
                    // space, while its size is kept unchanged.
                    rect = Rects.fromOffsetAndSize(
                        coordinates.localPositionOf(Coordinates.findRoot(rootCoordinates), topLeft),
                        contentRect.size
                    )
                }
                return rect
            }
            9 -> {
                return ScreenMemoryDataSource.a(instance as Screen, arg as Screen)
            }
            10 -> {
                // Plain membership test using the collection's contains.
                return (instance as Collection<*>).contains(arg)
            }
            11 -> {
                val integerValue: Int = arg as Int
                val fragment = instance as EditNameFragment
                // Only action codes 15 and 210 do anything; every other code returns Unit
                // untouched.
                if (integerValue != 15) {
                    if (integerValue == 210) {
                        val viewModel = fragment.viewModel as EditNameViewModel
                        val account = viewModel.repository.currentAccount()
                        var name = ""
                        if (account != null) {
                            // A display name equal to the default counts as unset and becomes "",
                            // so the input field is left empty.
                            val displayName: String? = if (account.displayName != account.defaultName) {
                                account.displayName
                            } else {
                                ""
                            }
                            if (displayName != null) {
                                name = displayName
                            }
                        }
                        viewModel.nameInput = name
                        (fragment.viewModel as EditNameViewModel).onAction(15)
                    }
                } else {
                    if (fragment.k() is BaseActivity<*>) {
                        val activity = fragment.k() as BaseActivity<*>
                        val viewModel = fragment.viewModel as EditNameViewModel
                        val repository = viewModel.repository
                        // An empty input means the name was reset, so it counts as a change only
                        // if the stored display name differs from the default.
                        val changed = if (viewModel.nameInput.length == 0) {
                            val displayName = repository.currentAccount()?.displayName
                            displayName != repository.currentAccount()?.defaultName
                        } else {
                            repository.currentAccount()?.displayName != viewModel.nameInput
                        }
                        // The flag is published only when the host is a BaseActivity, but the
                        // dialog is dismissed either way.
                        activity.setIsEmailReviewValue(changed)
                    }
                    fragment.dismiss()
                }
                return Unit
            }
            12 -> {
                SemanticsSetters.setDescription(arg as SemanticsReceiver, instance as String)
                return Unit
            }
            13 -> {
                val index: Int = arg as Int
                val descriptor = instance as SerialDescriptor
                // Example result: an element named "id" whose descriptor has serialName
                // "kotlin.Int" yields "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            14 -> {
                val selection = arg as MoveRequest.Selection
                (instance as MoveAddressFragment).activityViewModel.request.selection = selection
                return Unit
            }
            15 -> {
                (instance as MoveServiceFragment).activityViewModel.moveDate = arg as LocalDate
                return Unit
            }
            16 -> {
                val value: Int = arg as Int
                val fragment = instance as ResidenceFragment
                // The label is set from the fragment's selectedOption field, not from the callback
                // value.
                if (fragment.selectedOption == 1) {
                    fragment.buyingOrOwnsLabel = "RENTING"
                } else {
                    fragment.buyingOrOwnsLabel = "BUYING OR OWNS"
                }
                return Unit
            }
            17 -> {
                (instance as MoveDateFragment).activityViewModel.startDate = arg as LocalDate
                return Unit
            }
            18 -> {
                // Every code other than 48 is ignored.
                if (arg as Int == 48) {
                    val fragment = instance as ReviewFragment
                    val activity = fragment.k()
                    if (activity is BaseActivity<*>) {
                        activity.setIsEmailReviewValue((fragment.viewModel as StopServiceViewModel).isEmailReviewValue())
                    }
                }
                return Unit
            }
            19 -> {
                val view: View = arg as View
                (instance as NavController).navigate(2131361882, null)
                return Unit
            }
            else -> {
                val value: Long = arg as Long
                val seekable = instance as SeekableState
                // The frame time is stored before any scaling, so the next delta is always
                // measured from the raw clock.
                val delta: Long = value - seekable.lastFrameTimeNanos
                seekable.lastFrameTimeNanos = value
                // For example, last = 1,000,000 and value = 17,666,666 give a delta of 16,666,666
                // ns, which becomes 8,333,333 at durationScale 2.
                val deltaPlayTime: Long = (delta.toDouble() / seekable.durationScale).roundToLong()
                val animations = seekable.initialAnimations
                if (animations.isNotEmpty()) {
                    val items = animations.content
                    val count: Int = animations.size
                    for (index in 0 until count) {
                        val animation = items[index] as SeekableState.AnimationState
                        SeekableState.recalculateAnimationValue(animation, deltaPlayTime)
                        // Each initial animation gets one advance for this frame and is then
                        // marked complete.
                        animation.isComplete = true
                    }
                    // Initial values are pushed to the transition only after every entry has been
                    // advanced.
                    seekable.transition?.updateInitialValues()
                    // Compacts the list, dropping the completed animations.
                    val length: Int = animations.size
                    val objArr = animations.content
                    var removed = 0
                    for (index in 0 until length) {
                        // Each kept entry shifts left by the number removed so far: [A done, B, C
                        // done] becomes [B], with two slots nulled and size 1.
                        objArr[index - removed] = objArr[index]
                        if ((objArr[index] as SeekableState.AnimationState).isComplete) {
                            removed++
                        }
                    }
                    // Clearing the tail lets the removed entries be garbage collected and keeps
                    // the slots past size empty.
                    objArr.fill(null, length - removed, length)
                    animations.size -= removed
                }
                val current: SeekableState.AnimationState? = seekable.currentAnimation
                if (current != null) {
                    // The duration is refreshed every frame, so a change in the total length takes
                    // effect on the next advance.
                    current.durationNanos = seekable.totalDurationNanos
                    SeekableState.recalculateAnimationValue(current, deltaPlayTime)
                    seekable.fraction = current.value
                    if (current.value == 1.0f) {
                        // Reaching exactly 1.0 ends the running animation, but seekToFraction
                        // still runs once for this final value.
                        seekable.currentAnimation = null
                    }
                    seekable.seekToFraction()
                }
                return Unit
            }
        }
    }
}
