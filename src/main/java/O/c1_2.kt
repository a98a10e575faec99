/*
 * Returns A0.d0_2.a_2 of a, whatever size, direction or density.
 */
package O

class c1_2(@JvmField val a: A0.x_2) : A0.n0_2 {

    override fun a(size: Long, layoutDirection: q1.m_2, density: q1.c_2): A0.d0_2 {
        return A0.d0_2.a_2(a)
    }
}
