package app.model

import java.io.Serializable

/**
 * A premise of an account as mapping.PremiseMapper fills it from the account reply: its number,
 * whether it is active, its name, and its address (lines, street, town).
 */
class Premise : Serializable {
    var id: String? = null
    var isActive: Boolean = false
    var name: String? = null
    var address: PremiseAddress? = null

    class PremiseAddress : Serializable {
        var line1: String? = null
        var line2: String? = null
        var street: StreetAddress? = null
        var town: TownAddress? = null

        class StreetAddress : Serializable {
            var streetName: String? = null
            var streetType: String? = null
        }

        class TownAddress : Serializable {
            var city: String? = null
            var state: String? = null
            var zipCode: String? = null
        }
    }
}
