/*
 * Maps a nullable list of username entities to MaskedUsername models and returns null for a null
 * list. Null elements are dropped, so the result can be shorter than the input, and missing fields
 * on each entity get defaults.
 */
package mapping

import app.model.MaskedUsername
import com.draratix.mobile.service.entity.MaskedUsernameEntity

object MaskedUsernameMapper {
    @JvmStatic
    fun mapMaskedUsernames(list: List<MaskedUsernameEntity?>?): ArrayList<MaskedUsername>? {
        var maskedUsername: MaskedUsername?
        if (list != null) {
            val arrayList: ArrayList<MaskedUsername> = ArrayList()
            for (maskedUsernameEntity: MaskedUsernameEntity? in list) {
                maskedUsername =
                    if (maskedUsernameEntity != null) {
                        MaskedUsername().also {
                            val maskedUsernameEntity: MaskedUsernameEntity = maskedUsernameEntity
                            it.id = maskedUsernameEntity.id
                            val num: Int? = maskedUsernameEntity.usernameType

                            // A missing username type defaults to 1.
                            it.type = num ?: 1

                            // Null username and display name become empty strings, while id is
                            // copied as is.
                            it.username = maskedUsernameEntity.username ?: ""

                            it.displayName = maskedUsernameEntity.displayName ?: ""
                        }
                    } else {
                        null
                    }
                if (maskedUsername != null) {
                    arrayList.add(maskedUsername)
                }
            }
            // An empty or all-null input yields an empty list rather than null.
            return arrayList
        }
        return null
    }
}
