/*
 * Maps a nullable list of premise entities to Premise models and returns null for a null list.
 * Null elements are skipped. Each entity's id and name are copied, its status becomes a flag, and
 * its main address is rebuilt into fresh PremiseAddress, StreetAddress and TownAddress objects.
 * These are nested the same way as the entity's address.
 */
package mapping

import app.model.Premise
import com.draratix.mobile.service.entity.PremiseInfoEntity

object PremiseMapper {
    @JvmStatic
    fun mapPremises(list: List<PremiseInfoEntity?>?): ArrayList<Premise>? {
        if (list != null) {
            val arrayList: ArrayList<Premise> = ArrayList<Premise>()
            for (premiseInfoEntity: PremiseInfoEntity? in list) {
                val premise: Premise? =
                    if (premiseInfoEntity != null) {
                        Premise().also {
                            val premiseInfoEntity: PremiseInfoEntity = premiseInfoEntity
                            it.id = premiseInfoEntity.id
                            val status: String? = premiseInfoEntity.status
                            // The comparison ignores case, so "active" counts as active, while a
                            // null or any other status gives false.
                            it.isActive = status.equals("ACTIVE", ignoreCase = true)
                            it.name = premiseInfoEntity.name
                            val mainAddress: PremiseInfoEntity.MainAddress = premiseInfoEntity.mainAddress
                            val address: Premise.PremiseAddress = Premise.PremiseAddress()
                            address.line1 = mainAddress.line1
                            address.line2 = mainAddress.line2
                            // The street and town parts are copied field by field into new objects
                            // rather than shared with the entity.
                            val premiseAddress: PremiseInfoEntity.MainAddress.StreetDetail = mainAddress.street
                            val streetAddress: Premise.PremiseAddress.StreetAddress =
                                Premise.PremiseAddress.StreetAddress()
                            streetAddress.streetName = premiseAddress.streetName
                            streetAddress.streetType = premiseAddress.streetType
                            // The street is attached only after its fields are filled; the town
                            // below follows the same order.
                            address.street = streetAddress
                            val premiseTownAddress: PremiseInfoEntity.MainAddress.TownDetail = mainAddress.town
                            val townAddress: Premise.PremiseAddress.TownAddress =
                                Premise.PremiseAddress.TownAddress()
                            townAddress.city = premiseTownAddress.city
                            townAddress.state = premiseTownAddress.state
                            townAddress.zipCode = premiseTownAddress.zipCode
                            address.town = townAddress
                            it.address = address
                        }
                    } else {
                        null
                    }
                // Null entities produce no entry, so a list of [A, null, B] gives two premises.
                if (premise != null) {
                    arrayList.add(premise)
                }
            }
            // An empty or all-null input yields an empty list rather than null.
            return arrayList
        }
        return null
    }
}
