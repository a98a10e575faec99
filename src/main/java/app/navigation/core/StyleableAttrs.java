/*
 * Holds three static arrays of attribute resource identifiers, grouped as main, extra and
 * optional.
 */
package app.navigation.core;

public final class StyleableAttrs {
    public static final int[] mainAttrs = {16842755, 2130968580, 2130968962, 2130968963, 2130969772};
    public static final int[] extraAttrs = {2130969519};
    public static final int[] optionalAttrs = {2130969149};
}
