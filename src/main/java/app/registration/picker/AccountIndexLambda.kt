package app.registration.picker

class AccountIndexLambda(val items: List<*>) : Function1<Int, Any?> {
    // Reads the item at the index and always yields null.
    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        items.get(index)
        return null
    }
}
