package model

import app.model.PremiseAddress
import java.io.Serializable

/** The premise an account's service is at, known once the account's details are loaded. */
class Premise : Serializable {
    @JvmField var addresses: List<PremiseAddress>? = null
    @JvmField var status: String? = null
    @JvmField var isInactive: Boolean = false
    /** A supplier serves the premise, so stopping service needs the customer's agreement. */
    @JvmField var requiresSupplierAgreement: Boolean = false
    @JvmField var seasonal: Seasonal? = null
    @JvmField var id: String? = null
    /** The premise's service address: its lines and its town. */
    @JvmField var address: Address? = null

    class Address(@JvmField val lines: List<String>?, @JvmField val location: Location?) : Serializable
    class Location(@JvmField val city: String?, @JvmField val state: String?, @JvmField val zip: String?) : Serializable

    class Seasonal(@JvmField val isSuspended: Boolean) : Serializable
}
