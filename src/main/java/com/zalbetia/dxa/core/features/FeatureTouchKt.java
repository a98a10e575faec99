/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalbetia.dxa.core.features;

public final class FeatureTouchKt {
}
