package model

/**
 * A premise's home profile as the usage tools send it: the heat type, the kind of home, its size
 * and who lives there.
 */
class MoveDetails(
    @JvmField val heatType: HomeProfile.Choice?,
    @JvmField val dwellingType: MoveType?,
    @JvmField val squareFeet: Int?,
    @JvmField val adultCount: Int?,
    @JvmField val childCount: Int?,
) {
    /** The kinds of home, in the order of the home type list (row 0 a row house). */
    enum class MoveType { Rowhouse, Apartment, House }
}
