/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.zalbetia.dxa.core.screen;

public final class ScreenTouchesKt {
}
