package app.model

import java.io.Serializable

/** One address of a premise: its lines, its town, and the service address's street parts. */
class PremiseAddress(@JvmField val lines: List<String>?, @JvmField val detail: Detail?) : Serializable {
    class Detail(
        @JvmField val serviceAddress: ServiceAddress?,
        @JvmField val city: String?,
        @JvmField val state: String?,
        @JvmField val zipCode: String?,
    ) : Serializable

    class ServiceAddress(
        @JvmField val streetNumber: String?,
        @JvmField val streetName: String?,
        @JvmField val streetNumberSuffix: String?,
    ) : Serializable
}
