package app.callback

/** Outlined string concatenation of the compiled callers. */
object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
