/*
 * Paints filled rectangles over a bitmap captured from an Activity wherever content should be
 * hidden. mask gathers rectangles from four view-based sources: globally configured auto-mask view
 * types, the types for the current screen, views inside open DialogFragments, and views registered
 * manually for the Activity class. It adds stored composable coordinates to these and draws every
 * rectangle with one Paint. View sources pass through filterByMaskTypes to pick views by type,
 * then a visibility filter, then getVisibleCoordinates, which turns each view into a screen-space
 * rectangle. The stores and config are read on every call, so each mask reflects their state at
 * that moment.
 */
package com.zalbetia.dxa.core.features

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.entity.MaskViewVisibleCoordinates
import com.zalbetia.dxa.core.ext.isImage
import com.zalbetia.dxa.core.ext.isInputText
import com.zalbetia.dxa.core.ext.isText
import com.zalbetia.dxa.core.ext.isWebView
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import androidx.core.view.descendants

/**
 * This class is responsible for masking elements on the target Activity
 * Masking is responsible for auto-masked configured views in the configuration
 */
internal class FeatureMasking(
    private val autoMaskingStore: AutoMaskingStore,
    private val maskedScreensStore: MaskedScreensStore,
    private val configService: ConfigService,
) {
    /**
     * Paints over the given bitmap every region that should be masked and returns the bitmap
     */
    fun mask(activity: Activity, bitmap: Bitmap): Bitmap {
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::mask method called")

        val isAutoMaskingEnabled = autoMaskingStore.getIsEnabled()
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::isAutoMaskingEnabled $isAutoMaskingEnabled")

        val autoMaskingViewTypes = autoMaskingStore.getViewTypes()
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingViewTypes $autoMaskingViewTypes")

        val autoMaskingForCurrentScreen = autoMaskingStore.getViewTypesForCurrentScreen()
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingForCurrentScreen $autoMaskingForCurrentScreen")

        // Manual views are keyed by the Activity's simple class name, so two Activity classes with
        // the same simple name in different packages share one entry.
        val manualMaskingViews = maskedScreensStore.getAll(activity::class.java.simpleName)
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::manualMaskingViews $manualMaskingViews")

        // The no-argument lookup is not scoped to the Activity, and its entries already carry
        // left, top, right and bottom, so they are only copied into MaskViewVisibleCoordinates.
        val composableMaskingCoordinates = maskedScreensStore.getAll()
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::composableMaskingCoordinates $composableMaskingCoordinates")

        val autoMaskingExcludedViews = autoMaskingStore.getExcludedViews(activity::class.java.simpleName)
        DXALogger.default.log("\uD83C\uDFAD FeatureMasking::autoMaskingExcludedViews $autoMaskingExcludedViews")

        // All rectangles use one opaque fill, so concatenation order does not change the result. A
        // view matching both the global and the per-screen types is simply drawn twice.
        val viewCoordinates = getAutoMaskCoordinates(activity, autoMaskingViewTypes)
            .plus(getAutoMaskCoordinates(activity, autoMaskingForCurrentScreen))
            .plus(getDialogMaskCoordinates(activity, autoMaskingViewTypes))
            .plus(getManualMaskCoordinates(manualMaskingViews))
        val composeCoordinates = composableMaskingCoordinates.map {
            MaskViewVisibleCoordinates(it.left, it.top, it.right, it.bottom)
        }
        val viewsToMask = viewCoordinates.plus(composeCoordinates)

        val paint = Paint().apply {
            isAntiAlias = true
            // A null configured colour falls back to a gray fill.
            color = configService.currentConfig.mMaskingColor ?: Color.parseColor("#808080")
            style = Paint.Style.FILL
        }
        // The Canvas draws straight into the passed bitmap, which must be mutable (Android throws
        // IllegalStateException otherwise). The caller's own bitmap is changed and returned.
        val canvas = Canvas(bitmap)
        for (coordinates in viewsToMask) {
            DXALogger.default.log("FeatureMasking::coordinates ${coordinates.left} ${coordinates.top} ${coordinates.right} ${coordinates.bottom}")
            canvas.drawRect(
                coordinates.left.toFloat(),
                coordinates.top.toFloat(),
                coordinates.right.toFloat(),
                coordinates.bottom.toFloat(),
                paint
            )
        }
        return bitmap
    }

    /**
     * Collects rectangles for views in the Activity's main window whose type matches viewTypes.
     * Views named in the excluded list for this Activity are left out.
     */
    private fun getAutoMaskCoordinates(
        activity: Activity,
        viewTypes: List<DXAConfigurationMask>,
    ): List<MaskViewVisibleCoordinates> {
        // The decor root is cast to ViewGroup without a check; descendants then walks the whole
        // tree depth-first.
        val rootView = activity.window.decorView.rootView
        val allChildren = (rootView as ViewGroup).descendants.toList()

        // DEBUG: Log all views in the hierarchy before filtering
        val allViewClasses = allChildren.map { it::class.java.simpleName }
        DXALogger.default.log("FeatureSessionReplay auto-masking rootView descendants: $allViewClasses")

        // isShown also requires every ancestor to be VISIBLE and the view to be attached. A
        // VISIBLE TextView inside a GONE layout is therefore skipped.
        return getFilteredViews(allChildren, viewTypes)
            .filter { it.visibility == View.VISIBLE && it.isShown }
            .map { view ->
                DXALogger.default.log("🎭 FeatureMasking auto-masking: added view $view to masking list")
                getVisibleCoordinates(view)
            }
            .filter { coordinates ->
                DXALogger.default.log("🎭 FeatureMasking auto-masking: filter coordinates $coordinates")
                // Exclusion compares rectangles, not views: each excluded view goes through the
                // same coordinate path, and any auto-masked rectangle equal to one of those is
                // dropped. The excluded list is resolved again for every candidate rectangle.
                !getManualMaskCoordinates(autoMaskingStore.getExcludedViews(activity::class.java.simpleName)).contains(coordinates)
            }
    }

    /**
     * Shared by manual masking and dialog masking: it keeps shown views and converts each to
     * screen coordinates, with no type filtering.
     */
    private fun getManualMaskCoordinates(views: List<View>): List<MaskViewVisibleCoordinates> =
        views.filter { it.visibility == View.VISIBLE && it.isShown }
            .map { view ->
                DXALogger.default.log("🎭 FeatureMasking manual-masking: added view $view to masking list")
                getVisibleCoordinates(view)
            }

    /**
     * Only DialogFragments registered directly in the supportFragmentManager are scanned. Their
     * windows are separate from the Activity decor view, so getAutoMaskCoordinates never reaches
     * them.
     */
    private fun getDialogMaskCoordinates(
        activity: Activity,
        viewTypes: List<DXAConfigurationMask>
    ): List<MaskViewVisibleCoordinates> {
        if (activity !is FragmentActivity) {
            DXALogger.default.log("🎭 No dialogs to mask (no FragmentActivity)")
            return emptyList()
        }

        val activeDialogs = activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>()

        if (activeDialogs.isEmpty()) {
            DXALogger.default.log("🎭 No active DialogFragments found")
            return emptyList()
        }

        val allDialogCoordinates = mutableListOf<MaskViewVisibleCoordinates>()

        activeDialogs.forEach { dialogFragment ->
            val dialog = dialogFragment.dialog
            // A DialogFragment whose dialog is not yet created, or has no window, contributes
            // nothing.
            val window = dialog?.window ?: return@forEach
            val decorView = window.decorView ?: return@forEach

            DXALogger.default.log("🎭 Processing DialogFragment: ${dialogFragment::class.java.simpleName}")

            // If DIALOG is configured, mask the entire dialog
            if (viewTypes.contains(DXAConfigurationMask.DIALOG)) {
                DXALogger.default.log("🎭 Auto-masking full dialog: ${dialogFragment::class.java.simpleName}")
                // With DIALOG configured, the dialog's whole decor view becomes one rectangle and
                // the per-type rules are skipped for that dialog.
                allDialogCoordinates.add(getVisibleCoordinates(decorView))
            } else if (viewTypes.isNotEmpty()) {
                // Apply other auto-masking rules within the dialog
                val dialogRootView = decorView.rootView as? ViewGroup
                // Within a dialog the type filter runs but the exclusion list does not. An empty
                // viewTypes yields nothing for the dialog.
                if (dialogRootView != null) {
                    // Use the same filtering logic as getAutoMaskCoordinates
                    val dialogViews = dialogRootView.descendants.toList()
                    val filteredDialogViews = getFilteredViews(dialogViews, viewTypes)

                    val dialogCoordinates = getManualMaskCoordinates(filteredDialogViews)
                    if (dialogCoordinates.isNotEmpty()) {
                        DXALogger.default.log("🎭 ${dialogCoordinates.size} views to auto-mask within DialogFragment: ${dialogFragment::class.java.simpleName}")
                        allDialogCoordinates.addAll(dialogCoordinates)
                    }
                }
            }
        }

        return allDialogCoordinates
    }

    private fun getFilteredViews(views: List<View>, viewTypes: List<DXAConfigurationMask>): List<View> =
        views.filterByMaskTypes(viewTypes)

    companion object {
        // Runs one pass per configured type and concatenates the results. A view matching two
        // types, or a type listed twice, appears more than once. Types without a branch here,
        // DIALOG included, add nothing.
        private fun List<View>.filterByMaskTypes(viewTypes: List<DXAConfigurationMask>): List<View> =
            viewTypes.flatMap { mask ->
                when (mask) {
                    DXAConfigurationMask.TEXT_VIEW -> this.filter { it.isText() }
                    DXAConfigurationMask.IMAGE_VIEW -> this.filter { it.isImage() }
                    DXAConfigurationMask.WEB_VIEW -> this.filter { it.isWebView() }
                    DXAConfigurationMask.EDIT_TEXT -> this.filter { it.isInputText() }
                    else -> emptyList()
                }
            }

        // Produces the view's visible part in screen pixels. A view that cannot be seen yields
        // MaskViewVisibleCoordinates.EMPTY on the EditText path.
        private fun getVisibleCoordinates(view: View): MaskViewVisibleCoordinates {
            val visibleRect = Rect()
            val offset = IntArray(2)

            // For EditText views, use the global visible rect
            if (view is EditText) {
                // Get the global visible rect which accounts for scroll position
                val visibleGlobalRect = Rect()
                // getGlobalVisibleRect reports the rect relative to the view's root window, not
                // the screen.
                val isVisible = view.getGlobalVisibleRect(visibleGlobalRect)
                // Shift from window coordinates to screen coordinates
                val windowOffset = IntArray(2)
                view.getLocationOnScreen(offset)
                view.getLocationInWindow(windowOffset)
                // Adds the window's own screen position. If the view is at (40, 200) on screen and
                // (40, 120) in its window, the rect shifts by (0, 80).
                visibleGlobalRect.offset(offset[0] - windowOffset[0], offset[1] - windowOffset[1])

                if (isVisible && !visibleGlobalRect.isEmpty) {
                    return MaskViewVisibleCoordinates(
                        visibleGlobalRect.left,
                        visibleGlobalRect.top,
                        visibleGlobalRect.right,
                        visibleGlobalRect.bottom,
                    )
                } else {
                    return MaskViewVisibleCoordinates.EMPTY
                }
            }

            // For other views, shift the local visible rect by the view's position on screen
            view.getLocalVisibleRect(visibleRect)
            if (view is WebView) {
                visibleRect.apply {
                    val applyOffset = { screenLeft: Int, screenTop: Int -> this.offset(screenLeft, screenTop) }
                    view.getLocationOnScreen(offset)
                    applyOffset(offset[0], offset[1])
                }
            } else {
                visibleRect.apply {
                    val applyOffset = { screenLeft: Int, screenTop: Int -> this.offset(screenLeft, screenTop) }
                    view.getLocationOnScreen(offset)
                    // Offsetting that local rect by the view's screen position (100, 300) yields
                    // (100, 320, 300, 350).
                    applyOffset(offset[0], offset[1])
                }
            }

            return MaskViewVisibleCoordinates(
                visibleRect.left,
                visibleRect.top,
                visibleRect.right,
                visibleRect.bottom,
            )
        }
    }
}
