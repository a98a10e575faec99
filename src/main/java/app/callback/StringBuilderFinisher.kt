package app.callback

/** Outlined StringBuilder endings of the compiled callers. */
object StringBuilderFinisher {
    /** Appends [base] and then [query] to [builder] and returns its text. */
    @JvmStatic
    fun buildUrl(builder: StringBuilder, base: String, query: String): String = builder.append(base).append(query).toString()
}
