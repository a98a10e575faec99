package app.bridge

/**
 * A visual variant of a component; DefaultVariant is the plain one.
 */
interface Variant
