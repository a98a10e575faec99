/*
 * Supplies a ZalbetiaDXA whose methods log one fixed info message tagged ZalbetiaDxa and otherwise
 * do nothing, so callers can make the same calls as against any other implementation. None of the
 * methods read their arguments or keep any state, so the order of calls does not matter. Methods
 * that must return something give an empty string or null. The composable masking wrappers skip
 * the log and render their content unchanged.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import okhttp3.Interceptor
import androidx.navigation.NavHostController

/**
 * Implementation of ZalbetiaDXA in which every call only writes an info log line. Nothing is
 * recorded, masked or sent, and no setting passed in is kept.
 */
internal class DisabledZalbetiaDXA : ZalbetiaDXA{

    /**
     * dxaConfig is ignored, so no later method here depends on initialize having run first.
     */
    override fun initialize(dxaConfig: DXAConfig){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun captureURLParameters(capture: Boolean){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * The views list is never read, so an empty list and a long list each produce the same single
     * log line.
     */
    override fun mask(activity: Activity, views: List<View>){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun unmask(activity: Activity, views: List<View>){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * All four typed overloads behave the same; the type of the value has no effect.
     */
    override fun sendCustomDimension(dimension: String, value: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendCustomDimension(dimension: String, value: Boolean) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendCustomDimension(dimension: String, value: Int) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendCustomDimension(dimension: String, value: Double) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendFormSubmission(){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * The selector string is not parsed or checked, so any value, including a malformed one, just
     * logs.
     */
    override fun sendFormSubmission(triggerElementSelector: String) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * No current screen is held, so stopScreen without a matching start, or startScreen twice, is
     * not an error here.
     */
    override fun startNewScreen(name: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun startScreen(name: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun stopScreen(){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendGoal(goalName: String) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * goalDuration is ignored; a negative or zero duration logs the same as any other.
     */
    override fun sendGoal(goalName: String, goalDuration: Double) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun setImageQuality(quality: ImageQualityLevel){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * The colour string is not validated, so a malformed value is accepted silently apart from the
     * log.
     */
    override fun setMaskingColor(hexadecimalColor: String) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun startListeningViewChanges(view: View) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    /**
     * Nothing was registered by startListeningViewChanges, so there is nothing to remove and stop
     * may be called on its own.
     */
    override fun stopListeningViewChanges(view: View) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    override fun sendFormError(error: String, selector: View){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendError(error: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendHttpError(statusCode: Int){
     Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun sendDataOverWifiOnly(sendDataOverWifiOnly: Boolean){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * Logs and returns an empty string, because no session exists to look up.
     */
    override fun getSessionId() : String{
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
        return ""
    }
    override fun saveLog(message: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * The callback is never invoked, so code that waits on it to continue will not get a URL.
     */
    override fun getSessionUrl(callback: (String) -> Unit) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun setRetention(retentionEnabledByApp: Boolean) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * Neither the tracking type nor the form list is read.
     */
    override fun startFormTracking(type: FormTrackingType, forms: List<String>) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun unmaskAllComposable(){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun unmaskComposable(key: String){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun setMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * Masking lists are dropped, so enabling and then disabling the same types leaves nothing
     * changed.
     */
    override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun startNewComposeScreen(name: String, rootView: View){
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * Because this runs in a composable body, the log line repeats on every composition and
     * recomposition, not just once per screen.
     */
    @Composable
    override fun TrackComposeScreens(navController: NavHostController) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    @Composable
    override fun TrackSingleComposeScreen(name: String, rootView: View) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    @Composable
    override fun StartNewComposeScreen(activity: Activity, name: String, rootView: View) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    // Masking is unavailable here: the content is shown as is inside a plain Box.
    @Composable
    override fun MaskingBox(key: String, content: @Composable () -> Unit) {
        Box {
            content()
        }
    }
    /**
     * The modifier is not passed to the Box, so any size or layout set through it does not affect
     * what is drawn.
     */
    @Composable
    override fun MaskingBox(modifier: Modifier, key: String, content: @Composable () -> Unit) {
        Box {
            content()
        }
    }
    @Composable
    override fun MaskingBox(modifier: Modifier, key: String, paddingValues: PaddingValues, content: @Composable () -> Unit) {
        Box {
            content()
        }
    }
    @Composable
    override fun MaskingBox(modifier: Modifier, key: String, maskingEnabled: Boolean, content: @Composable () -> Unit) {
        Box {
            content()
        }
    }
    /**
     * maskingEnabled true and false give the same output, and paddingValues is not applied.
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        maskingEnabled: Boolean,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit
    ) {
        Box {
            content()
        }
    }

    /**
     * Returns null, so callers must check for null before adding the result to an OkHttp client.
     */
    override fun getNetworkInterceptor() : Interceptor?{
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
        return null
    }


    override fun disableRecordingOnThisScreen() {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    /**
     * The named and unnamed overloads behave the same; the name is not recorded.
     */
    override fun disableRecordingOnThisScreen(name: String) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }
    override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    override fun disableAnalyticsAndRecordingOnThisScreen() {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    /**
     * The consent type is not stored, so it has no effect on any later call.
     */
    override fun setConsent(type: CustomerConsentType) {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
    }

    /**
     * Returns an empty string, so there are no parameters for a WebView to receive.
     */
    override fun getWebViewParams(): String {
        Log.i("ZalbetiaDxa", "DXA is not supported for this API level.")
        return ""
    }
}
