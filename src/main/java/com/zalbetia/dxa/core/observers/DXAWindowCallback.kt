/*
 * Wraps an existing Window.Callback and forwards every call to it unchanged, logging the name of
 * each callback first. Every method returns whatever localCallback returns, so whether an event or
 * menu action counts as handled is still decided by the wrapped callback. The class is abstract,
 * so a subclass supplies the concrete wrapper and can override single methods to observe events,
 * such as touches, before or after they are delegated. The wrapped callback has to be captured
 * before the wrapper is installed on the window, because every forward goes to it.
 */
package com.zalbetia.dxa.core.observers

import android.annotation.SuppressLint
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import com.zalbetia.dxa.common.log.DXALogger

internal abstract class DXAWindowCallback(
    private val localCallback: Window.Callback
): Window.Callback {

    /**
     * Lint's API-level check is silenced here, so the call is made without any version guard.
     */
    @SuppressLint("NewApi")
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchTrackballEvent")
        return localCallback.dispatchGenericMotionEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchKeyEvent")
        return localCallback.dispatchKeyEvent(event)
    }

    @SuppressLint("NewApi")
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchKeyShortcutEvent")
        return localCallback.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchPopulateAccessibilityEvent")
        return localCallback.dispatchPopulateAccessibilityEvent(event)
    }

    /**
     * Touch dispatch is the only forward whose log line includes the event itself; the Boolean
     * that comes back tells the window whether the wrapped callback consumed the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchTouchEvent $event")
        return localCallback.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchTrackballEvent")
        return localCallback.dispatchTrackballEvent(event)
    }

    /**
     * Action-mode start and finish are both passed straight through, so the wrapped callback keeps
     * seeing each pair in order.
     */
    @SuppressLint("NewApi")
    override fun onActionModeFinished(mode: ActionMode?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onActionModeFinished")
        localCallback.onActionModeFinished(mode)
    }

    @SuppressLint("NewApi")
    override fun onActionModeStarted(mode: ActionMode?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onActionModeStarted")
        localCallback.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onAttachedToWindow")
        localCallback.onAttachedToWindow()
    }

    override fun onContentChanged() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onContentChanged")
        localCallback.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onCreatePanelMenu")
        return localCallback.onCreatePanelMenu(featureId, menu)
    }

    /**
     * Returns the wrapped callback's view as is, including null.
     */
    override fun onCreatePanelView(featureId: Int): View? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onCreatePanelView")
        return localCallback.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onDetachedFromWindow")
        localCallback.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onMenuItemSelected")
        return localCallback.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onMenuOpened")
        return localCallback.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onPanelClosed")
        localCallback.onPanelClosed(featureId, menu)
    }

    /**
     * The wrapped callback's Boolean is returned unchanged, so it still decides whether the panel
     * is shown.
     */
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onPreparePanel")
        return localCallback.onPreparePanel(featureId, view, menu)
    }

    override fun onSearchRequested(): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onSearchRequested")
        return localCallback.onSearchRequested()
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowAttributesChanged")
        localCallback.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowFocusChanged")
        localCallback.onWindowFocusChanged(hasFocus)
    }

    @SuppressLint("NewApi")
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowStartingActionMode")
        return localCallback.onWindowStartingActionMode(callback)
    }

    /**
     * The searchEvent argument is not passed on; the call is made to the wrapped callback's
     * no-argument overload.
     */
    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onSearchRequested")
        return localCallback.onSearchRequested()
    }

    /**
     * This overload passes the action-mode type through together with the callback.
     */
    override fun onWindowStartingActionMode(
        callback: ActionMode.Callback?,
        type: Int
    ): ActionMode? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowStartingActionMode")
        return localCallback.onWindowStartingActionMode(callback, type)
    }
}
