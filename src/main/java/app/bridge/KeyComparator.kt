/*
 * Casts both elements the same way, takes a key from each, and compares the keys through A.I_2.t.
 */
package app.bridge

class KeyComparator<T> : Comparator<T> {

    override fun compare(
        a: T,
        b: T
    ): Int {
        val aKey = ((a as w9.k_2<*, *>).b as T9.g_2).a()
        val bKey = ((b as w9.k_2<*, *>).b as T9.g_2).a()

        return A.I_2.t(aKey.a, bKey.a)
    }
}
