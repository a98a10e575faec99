/*
 * Implements the whole ZalbetiaDXA interface as one inert class: every method writes the same
 * error-level line under the ZalbetiaDXA tag and does nothing else. It holds no fields, so no call
 * depends on an earlier one and call order never matters. The few methods that must answer return
 * fixed empty values: an empty string or null. The MaskingBox overloads still compose their
 * content, so a screen built on them renders unchanged.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import androidx.navigation.NavHostController
import okhttp3.Interceptor

/**
 * [ZalbetiaDXA] whose every call does nothing but log that DXA is stopped.
 */
class EmptyZalbetiaDXA: ZalbetiaDXA {

    /**
     * Every method here only logs the same error-level line under the "ZalbetiaDXA" tag. Nothing
     * is stored, so calls are harmless in any order and any number of times, and this call leaves
     * the instance inert.
     */
    override fun initialize(dxaConfig: DXAConfig) {
         Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }
    /**
     * No screen is opened here, so a later stopScreen has nothing to close, and the two calls need
     * not be paired.
     */
    override fun startScreen(name: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun stopScreen() {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun startNewScreen(name: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun disableRecordingOnThisScreen() {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun disableAnalyticsAndRecordingOnThisScreen() {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendFormSubmission() {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * All four sendCustomDimension overloads drop both the dimension and the value, so which
     * overload the value's type selects makes no difference.
     */
    override fun sendCustomDimension(dimension: String, value: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendCustomDimension(dimension: String, value: Boolean) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendCustomDimension(dimension: String, value: Int) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendCustomDimension(dimension: String, value: Double) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendError(error: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendHttpError(code: Int) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * Neither sendGoal overload reports anything; the numeric value taken by the second one is
     * discarded.
     */
    override fun sendGoal(goalName: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendGoal(goalName: String, value: Double) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * The selector view is neither read nor kept in a field, so passing a view here holds no
     * reference to it after the call.
     */
    override fun sendFormError(error: String, selector: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * The callback is never invoked, so code that only continues inside the callback never runs on
     * this path.
     */
    override fun getSessionUrl(callback: (String) -> Unit) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * Returns an empty string rather than a session id, so callers that pass the result on pass an
     * empty value.
     */
    override fun getSessionId(): String {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        return ""
    }

    /**
     * As with getSessionId, an empty string comes back rather than any parameters.
     */
    override fun getWebViewParams(): String {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        return ""
    }

    /**
     * Neither the activity nor the views are touched, and the same holds for mask below, so
     * masking state does not change for them.
     */
    override fun unmask(activity: Activity, views: List<View>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * The viewTypes list is ignored here and in setMaskingForCurrentScreen and enableAutoMasking;
     * there is no masking setting for any of the three to change.
     */
    override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun setMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun mask(activity: Activity, views: List<View>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * No key is recorded, so the MaskingBox overloads below behave the same whatever key they
     * receive.
     */
    override fun unmaskComposable(key: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun unmaskAllComposable() {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * The content lambda is composed as is, without any masking. The same holds for every
     * overload below.
     */
    @Composable
    override fun MaskingBox(key: String, content: @Composable () -> Unit) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        content()
    }

    /**
     * As above, content is composed without masking.
     */
    @Composable
    override fun MaskingBox(modifier: Modifier, key: String, content: @Composable () -> Unit) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        content()
    }

    /**
     * paddingValues is ignored as well; content is composed without masking.
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit
    ) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        content()
    }

    /**
     * enabled has no effect; content is composed without masking either way.
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        enabled: Boolean,
        content: @Composable () -> Unit
    ) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        content()
    }

    /**
     * Neither enabled nor paddingValues matters; content is composed without masking.
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        enabled: Boolean,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit
    ) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        content()
    }

    /**
     * The consent type is not stored, so calls made after this one behave exactly as they did
     * before it.
     */
    override fun setConsent(type: CustomerConsentType) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun setImageQuality(quality: ImageQualityLevel) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun setMaskingColor(hexadecimalColor: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendDataOverWifiOnly(enabled: Boolean) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun startListeningViewChanges(view: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun stopListeningViewChanges(view: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun setRetention(enabled: Boolean) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * Returns null, so a caller must check the result before adding it to an OkHttp client; no
     * request passes through any interceptor from here.
     */
    override fun getNetworkInterceptor(): Interceptor? {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
        return null
    }

    override fun captureURLParameters(enabled: Boolean) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun startFormTracking(type: FormTrackingType, forms: List<String>) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * Unlike MaskingBox, the Compose screen-tracking functions take no content and emit no UI;
     * their log line runs again on every recomposition.
     */
    @Composable
    override fun StartNewComposeScreen(activity: Activity, name: String, rootView: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun startNewComposeScreen(name: String, rootView: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    @Composable
    override fun TrackSingleComposeScreen(name: String, rootView: View) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    @Composable
    override fun TrackComposeScreens(navController: NavHostController) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    /**
     * The message passed in is not saved or printed; only the fixed error line reaches the log.
     */
    override fun saveLog(message: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun disableRecordingOnThisScreen(name: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }

    override fun sendFormSubmission(triggerElementSelector: String) {
        Log.e("ZalbetiaDXA", "DXA is stopped by critical error!")
    }
}
