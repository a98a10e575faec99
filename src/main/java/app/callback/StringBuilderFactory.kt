package app.callback

/** Outlined StringBuilder calls of the compiled callers (a figure and its unit). */
object StringBuilderFactory {
    /** Appends [value] and then [suffix] to [builder] and returns its text. */
    @JvmStatic
    fun build(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
