package model

/** The home profile's answers. */
class HomeProfile {
    /** The heat types, in the order of the heat type list. */
    enum class Choice { ELECTRIC, NATURAL_GAS, OIL, OTHER }
}
