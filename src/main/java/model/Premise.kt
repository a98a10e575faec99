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

    class Seasonal(@JvmField val isSuspended: Boolean) : Serializable
}
