package model

/** The home profile's details that the customer changes (each left null when not set). */
class MoveDetails {
    var heatType: String? = null
    var dwellingType: String? = null
    var squareFeet: Int? = null
    var adultCount: Int? = null
    var childCount: Int? = null

    /** The kinds of home, in the order of the home type list (row 0 a row house). */
    enum class MoveType { Rowhouse, Apartment, House }
}
