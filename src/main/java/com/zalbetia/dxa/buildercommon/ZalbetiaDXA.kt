/*
 * Declares the public analytics API that apps call, extending ZalbetiaDXAAndroidReact with
 * configuration, screen tracking for classic views and Compose, form tracking and masking. Only
 * signatures appear here, so behaviour and any required call order come from the implementing
 * class. The declarations form families: plain and @Composable screen starters, two
 * sendFormSubmission forms, a start/stop pair for view-change listening, and five MaskingBox
 * overloads.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.internal.models.DXAConfig

/**
 * # ZalbetiaDXA
 *
 * This interface represents the contract for the main public API used to interact with the Zalbetia Digital Experience Analytics framework.
 * It declares a set of essential methods for configuring and controlling the framework's behavior throughout an application's lifecycle.
 */
interface ZalbetiaDXA : ZalbetiaDXAAndroidReact {

    fun initialize(
        config: DXAConfig
    )

    fun startNewComposeScreen(
        name: String,
        view: View
    )

    fun startScreen(name: String)

    @Composable
    fun TrackComposeScreens(navController: NavHostController)

    @Composable
    fun StartNewComposeScreen(activity: Activity, name: String, view: View)

    @Composable
    fun TrackSingleComposeScreen(name: String, view: View)

    /**
     * fields defaults to an empty list, so a caller may pass only the tracking type.
     */
    fun startFormTracking(
        type: FormTrackingType,
        fields: List<String> = listOf()
    )

    fun sendFormSubmission()

    /**
     * Overload of the parameterless sendFormSubmission that names the form explicitly instead.
     */
    fun sendFormSubmission(
        formName: String,
    )

    fun sendFormError(formName: String, view: View)

    fun setMaskingForCurrentScreen(
        masks: List<DXAConfigurationMask>
    )

    fun startListeningViewChanges(view: View)
    fun stopListeningViewChanges(view: View)

    /**
     * The MaskingBox overloads differ only in which of modifier, enabled and options
     * (PaddingValues) the caller supplies; tag and content are present in every one of them.
     */
    @Composable
    fun MaskingBox(
        tag: String,
        content: @Composable () -> Unit
    )

    @Composable
    fun MaskingBox(
        modifier: Modifier,
        tag: String,
        options: PaddingValues,
        content: @Composable () -> Unit
    )

    @Composable
    fun MaskingBox(
        modifier: Modifier,
        tag: String,
        content: @Composable () -> Unit
    )

    @Composable
    fun MaskingBox(
        modifier: Modifier,
        tag: String,
        enabled: Boolean,
        content: @Composable () -> Unit
    )

    @Composable
    fun MaskingBox(
        modifier: Modifier,
        tag: String,
        enabled: Boolean,
        options: PaddingValues,
        content: @Composable () -> Unit
    )

    fun unmaskAllComposable()

    fun unmaskComposable(
        name: String,
    )
}
