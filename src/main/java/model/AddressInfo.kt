package model

/**
 * A mailing address the customer types in (the stop-service final-bill address): street lines,
 * city, state and zip. Street and zip start empty; city and state start unset.
 */
class AddressInfo {
    var street: String = ""
    var street2: String = ""
    var street3: String = ""
    var city: String? = null
    var state: AddressType? = null
    var zip: String = ""
    /** The unit or apartment, shown after the street. */
    var unit: String = ""
    var apartment: String? = null
    /** The move flow's names of the street and the zip code. */
    var addressLine: String
        get() = street
        set(value) { street = value }
    var zipCode: String
        get() = zip
        set(value) { zip = value }
    /** The new-address step's names of the street and the apartment. */
    var streetAddress: String
        get() = street
        set(value) { street = value }
    var apartmentNumber: String
        get() = unit
        set(value) { unit = value }

    fun updateZipCode(value: String) { zip = value }

    /** The states an address may be in; [code] is the state's position in the state picker. */
    enum class AddressType(val code: Int) { DC(0), DE(1), IL(2), MD(3), NJ(4), PA(5), VA(6) }
}
