package app.mapper

/** The account attributes as the account model keeps them: a copy, empty when there are none. */
fun mapAttributes(attributes: Map<String, String>?): Map<String, String> = attributes?.toMap() ?: emptyMap()
