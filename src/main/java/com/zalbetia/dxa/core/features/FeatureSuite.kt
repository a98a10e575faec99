/*
 * Holds the lifecycle feature and the screen feature together as one value.
 */
package com.zalbetia.dxa.core.features

internal data class FeatureSuite(
    val featureLifecycle: FeatureLifecycle,
    val featureScreen: FeatureScreen
)
