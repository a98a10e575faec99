/*
 * Captures an activity's screen by reading the window manager's hidden root list through
 * reflection and drawing every relevant window root into one bitmap. takeScreenshot delegates to
 * createScreenshotBitmap, which gathers roots with getRootsDataList, sizes the bitmap to cover all
 * window frames and picks a pixel format from free heap. It then draws each root in list order
 * with drawViewRoot, which falls back to PixelCopy when a view cannot be drawn directly. Any
 * exception along the way ends in takeScreenshot, which logs it and returns null.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager

import androidx.core.graphics.createBitmap

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger

import java.lang.reflect.Field
import java.util.Collections
import java.util.concurrent.CountDownLatch

class Screenshot {
    companion object {
        const val PIXEL_COPY_EXCEPTION_MESSAGE = "PixelCopy not available for API level < 26"
        const val LOW_MEMORY_THRESHOLD_PERCENT = 5f
        /**
         * Created and started on first use and then kept for the life of the process, so later
         * PixelCopy fallbacks reuse one thread.
         */
        private val copyThread by lazy { HandlerThread("DXAPixelCopy").apply { start() } }

        private fun drawViewRoot(
            activity: Activity,
            vrd: ViewRootData,
            bitmap: Bitmap,
        ) {
            // Account for dim-behind properties of certain overlays se we do not get an overly bright background
            if (vrd.layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                val dimCanvas = Canvas(bitmap)
                // dimAmount runs from 0 to 1, so 0.6 gives alpha 153. The black wash darkens
                // everything drawn so far, which is the windows below this one, before this
                // window's own view is drawn on top.
                val alphaColorValue = (255 * vrd.layoutParams.dimAmount).toInt()
                dimCanvas.drawARGB(alphaColorValue, 0, 0, 0)
            }

            // Get a bitmap of the window and write it to the canvas (overlays at the bottom)
            try {
                val viewRootRendererCanvas = Canvas(bitmap)
                // Window frames are in screen coordinates, so each view is shifted to its frame
                // inside the shared bitmap.
                viewRootRendererCanvas.translate(vrd.winFrame.left.toFloat(), vrd.winFrame.top.toFloat())
                vrd.view.draw(viewRootRendererCanvas)
            } catch (e: IllegalArgumentException) {
                // If drawing the view throws, PixelCopy is used on API 26+. PixelCopy fills its whole
                // destination, so the window's frame is copied into a bitmap of its own, which is
                // drawn at the frame once the copy has finished. The result arrives on copyThread,
                // as this thread waits for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // PixelCopy requires a Bitmap in Config.ARGB_8888 or Config.RGB_565 format.
                    val windowBitmap = createBitmap(vrd.winFrame.width(), vrd.winFrame.height(), bitmap.config)
                    val copied = CountDownLatch(1)
                    var copyResult = PixelCopy.ERROR_UNKNOWN
                    PixelCopy
                        .request(activity.window, vrd.winFrame, windowBitmap, { copyResult = it; copied.countDown() }, Handler(copyThread.looper))
                    copied.await()
                    // A failed copy aborts the whole screenshot, since the exception leaves
                    // drawViewRoot and is caught in takeScreenshot.
                    if (copyResult != PixelCopy.SUCCESS) throw Exception("PixelCopy failed with result $copyResult")
                    Canvas(bitmap).drawBitmap(windowBitmap, vrd.winFrame.left.toFloat(), vrd.winFrame.top.toFloat(), null)
                } else {
                    throw Exception(PIXEL_COPY_EXCEPTION_MESSAGE)
                }
            }
        }

        private fun createScreenshotBitmap(activity: Activity): Bitmap? {
            val windowManager = activity.windowManager
            val wmGlobal = windowManager.getFieldValue("mGlobal")
            val roots: List<Any> =
                (wmGlobal?.getFieldValue("mRoots") as List<*>).map { it as Any }

            // Unlike mRoots, a missing or unreadable mParams list only leads to an empty root list
            // and a logged null return.
            val params = (wmGlobal?.getFieldValue("mParams") as? List<*>)?.mapNotNull { it as? WindowManager.LayoutParams }

            val viewRootsDataList =
                if (params == null) emptyList() else getRootsDataList(roots, params, activity)
            if (viewRootsDataList.isEmpty()) {
                DXALogger.default.log("Screenshot::createBitmap -> Unable to capture any view roots in ${activity.javaClass.name}")
                return null
            }

            // Only right and bottom edges are used, so the bitmap always starts at the screen
            // origin; e.g. a 1080 by 2340 activity and a dialog from 90,800 to 990,1400 give a
            // 1080 by 2340 bitmap.
            var maxWidth = Int.MIN_VALUE
            var maxHeight = Int.MIN_VALUE
            viewRootsDataList.forEach {
                if (it.winFrame.right > maxWidth) maxWidth = it.winFrame.right
                if (it.winFrame.bottom > maxHeight) maxHeight = it.winFrame.bottom
            }
            DXALogger.default.log("Screenshot::createBitmap -> maxWidth: $maxWidth | maxHeight: $maxHeight")

            val runtime: Runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()

            // For example, 490 MB used of a 512 MB heap leaves about 4.3 percent, at or below the
            // threshold, so RGB_565 is used to halve pixel memory. With 256 MB used, 50 percent is
            // left and ARGB_8888 is used.
            val percentMemLeft = 100 * (1 - usedMemory / maxMemory.toFloat())
            val bitmapConfig =
                if (percentMemLeft <= LOW_MEMORY_THRESHOLD_PERCENT) {
                    Bitmap.Config.RGB_565
                } else {
                    Bitmap.Config.ARGB_8888
                }

            // Create a bitmap that is used and filled in as each
            // viewRoot is drawn in sequence from lowest to highest Z level
            val bitmap =
                createBitmap(maxWidth, maxHeight, bitmapConfig)

            viewRootsDataList.forEach { drawViewRoot(activity, it, bitmap) }
            return bitmap
        }

        private fun noOp(copyResult: Int) {}

        private fun Any.getFieldValue(fieldName: String): Any? =
            try {
                // Searches the object's class and then each superclass, stopping before Object, so
                // fields declared on a parent are found; when no class declares the name, the
                // result is null.
                var searchedClass: Class<*>? = javaClass
                var field: Field? = null
                while (searchedClass != null && searchedClass != Any::class.java) {
                    field = searchedClass.declaredFields.find { it.name == fieldName }
                    if (field != null) break
                    searchedClass = searchedClass.superclass
                }
                field?.isAccessible = true
                field?.get(this)
            } catch (e: Exception) {
                DXALogger.default.log("Screenshot::getFieldValue error: $e")
                null
            }

        private fun getRootsDataList(
            roots: List<Any>,
            params: List<WindowManager.LayoutParams>,
            activity: Activity,
        ): MutableList<ViewRootData> {
            val viewRootsData = mutableListOf<ViewRootData>()

            for (index in roots.indices) {
                val root = roots[index]
                // roots and params are read at the same index, so the two lists must line up one
                // to one; a root without an mView throws here.
                val view = root.getFieldValue("mView") as View

                if (!view.isShown) continue

                // Keeps roots whose view text names this activity, plus every window that is not a
                // base application window, such as dialogs and popups; other activities' main
                // windows are left out.
                if (view.toString().contains(activity.javaClass.simpleName) ||
                    params[index].type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                ) {
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)

                    val xPos = viewLocation[0]
                    val yPos = viewLocation[1]
                    val winFrame = Rect(xPos, yPos, xPos + view.width, yPos + view.height)
                    viewRootsData.add(ViewRootData(view, winFrame, params[index]))
                }
            }

            if (viewRootsData.isEmpty()) return Collections.emptyList()

            // re-arrange dialog so that they appear last
            if (viewRootsData.size > 1) {
                for (index in 0..viewRootsData.size - 2) {
                    val dialogData = viewRootsData[index]

                    if (!dialogData.isDialogType) continue

                    // A dialog without a token stops the reordering for the rest of the list, not
                    // just for this dialog.
                    val tokenToMatch = dialogData.windowToken ?: break

                    for (index2 in index + 1..viewRootsData.size - 1) {
                        val activityData = viewRootsData[index2]
                        // Tokens are compared by identity; e.g. [dialog D with token t, popup P,
                        // activity A with token t] becomes [A, D, P], so A is drawn beneath D.
                        if (!activityData.isActivityType ||
                            activityData.windowToken !== tokenToMatch
                        ) {
                            continue
                        }

                        // Move the activity window sharing the dialog's token to the dialog's position
                        viewRootsData.remove(activityData)
                        viewRootsData.add(index, activityData)
                        break
                    }
                }
            }

            return viewRootsData
        }
    }

    fun takeScreenshot(activity: Activity?): Bitmap? {
        try {
            if (activity == null) return null
            return createScreenshotBitmap(activity)
        } catch (e: Exception) {
            DXALogger.default.log("Screenshot::takeScreenshot -> Unable to take screenshot of activity ${activity?.javaClass?.name}", e)
            DXALogger.default.log("screenshot ${activity?.javaClass?.name} failed", e, LogLevel.TESTS)
            return null
        }
    }
}
