/*
 * Zero-argument supplier whose kind, fixed at construction, picks one of eleven unrelated
 * computations over target. These range from negating a flag and creating an AndroidKeyStore AES
 * key generator to draining per-entry callback sets under a lock. Most branches cast target to the
 * type they need, while kinds 1 and 8 ignore it. Branch 7 alone reads and writes shared state on
 * the lock owner: its c flag and entry list.
 */
package app.mobile.callbacks

import C.J_2
import app.api.BillingNetworkService
import javax.crypto.KeyGenerator
import kotlinx.coroutines.CoroutineScope

class SwitchSupplier(
    val kind: Int,
    val target: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val cluster = target as J_2
                cluster.f2().not()
            }
            1 -> {
                // Throws NoSuchProviderException where the AndroidKeyStore provider is not
                // installed.
                KeyGenerator.getInstance("AES", "AndroidKeyStore")
            }
            2 -> {
                val conn = target as K.g0_2
                (conn.p.a() - conn.p.d()).toFloat()
            }
            3 -> {
                // identity
                target
            }
            4 -> {
                val state = target as X.f_2
                val canvas = state.v
                canvas.o()
                true
            }
            5 -> {
                // True unless the value from node.a(), with bit 31 and bit 63 cleared, equals the
                // fixed constant.
                val node = target as Z.n_2
                val nanosPacked = node.a()
                ((nanosPacked and 0x7fffffff7fffffffL) != 9205357640488583168L)
            }
            6 -> {
                val serializer = target as oa.d_2
                val polyDescriptor = qa.i_2.c(
                    "kotlinx.serialization.Polymorphic",
                    qa.c_2.a_2.a,
                    emptyArray<qa.e_2>(),
                    O.c0_2(7, serializer)
                )
                val context = serializer.a
                qa.b_2(polyDescriptor, context)
            }
            7 -> {
                // under the lock, runs each entry's callback on every element of its set and clears the set;
                // repeats while the target still reports pending work
                val mutex = target as r0.n_2
                do {
                    // Only the caller that flips c from false to true drains the entries, so a
                    // reentrant call made from inside a callback sees c already set and skips the
                    // work.
                    synchronized(mutex.g) {
                        var acquired = false
                        if (!mutex.c) {
                            mutex.c = true
                            acquired = true
                        }
                        if (acquired) {
                            try {
                                val exceptions = mutex.f
                                val data = exceptions.a
                                val size = exceptions.c
                                for (i in 0 until size) {
                                    val cause = data[i]
                                    val h = cause as r0.n_2.a_2
                                    val entry = h.g
                                    val array = entry.b
                                    val flag = entry.a
                                    val last = flag.size - 2
                                    if (last >= 0) {
                                        var pos = 0
                                        while (true) {
                                            var alive = flag[pos]
                                            // For each byte, the result keeps the high bit only
                                            // when that byte's low bit is clear. It therefore
                                            // equals the all-high-bits mask only when every byte
                                            // has its high bit set and low bit clear, and such
                                            // words are skipped.
                                            val notAlive = (((alive.inv()).shl(7)) and alive) and -0x7f7f7f7f7f7f7f80L
                                            if (notAlive != -0x7f7f7f7f7f7f7f80L) {
                                                // Visits 8 bytes for every word before last and 7
                                                // for the last. With pos 0 and last 2, (0 - 2).inv()
                                                // is 1, which shifts to 0 and gives 8, while at pos
                                                // 2 the value is -1, which shifts to 1 and gives 7.
                                                val byte = ((pos - last).inv().ushr(31)).let { 8 - it }
                                                for (offset in 0 until byte) {
                                                    val firstByte = alive and 0xFFL
                                                    // A byte below 128 marks a slot whose element is
                                                    // passed to the callback, at index pos * 8 + offset,
                                                    // so pos 2 with offset 3 reads slot 19.
                                                    if (firstByte < 128L) {
                                                        val idx = (pos shl 3) + offset
                                                        val key = array[idx]
                                                        h.a.invoke(key)
                                                    }
                                                    alive = alive shr 8
                                                }
                                                // A partial word occurs only at pos == last, so this
                                                // ends the scan there.
                                                if (byte != 8) break
                                            }
                                            if (pos == last) break
                                            pos++
                                        }
                                    }
                                    entry.e()
                                }
                            } finally {
                                // Reset in finally so an exception thrown by a callback does not
                                // leave c set and block later drains.
                                mutex.c = false
                            }
                        }
                        Unit
                    }
                } while (mutex.c())
                Unit
            }
            8 -> {
                BillingNetworkService()
            }
            9 -> {
                val scope = target as CoroutineScope
                val job = scope.coroutineContext
                y.l0_2.g(job)
            }
            else -> {
                val provider = target as y.n0_2
                val pId = provider.d.value
                // True when the current d value differs from a.h(), when g.c() is not
                // Long.MIN_VALUE, or when h holds true.
                !(pId == provider.a.h()) || provider.g.c() != Long.MIN_VALUE || (provider.h.value as Boolean)
            }
        }
    }
}
