/*
 * Holds nine public constant arrays of attribute identifiers under letter names, and declares
 * nothing else.
 */
package app.di;

/** Styleable attribute ID arrays. */
public final class StyleableAttrs {
  /**
   * The references are final but the arrays are not, so a write to any element changes it for
   * every reader.
   */
  public static final int[] ATTRS_A = {
    16843033, 2130968649, 2130969359, 2130969613
  };
  public static final int[] ATTRS_B = {2130968687, 2130969144};
  public static final int[] ATTRS_C = {2130969024, 2130969050, 2130969436};
  public static final int[] ATTRS_D = {2130969877, 2130969888};
  public static final int[] ATTRS_E = {
    16842766,
    16843088,
    16843379,
    2130969042,
    2130969046,
    2130969048,
    2130969166
  };
  public static final int[] ATTRS_F = {
    2130968637, 2130968973, 2130968975, 2130969636, 2130969676, 2130969677
  };
  public static final int[] ATTRS_G = {16842766};
  public static final int[] ATTRS_H = {16843014};
  public static final int[] ATTRS_I = {2130969583};
}
