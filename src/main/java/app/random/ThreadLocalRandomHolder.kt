/*
 * RandomBase whose random is fetched from randomHolder on every access.
 */
package app.random

import java.util.Random

class ThreadLocalRandomHolder : RandomBase() {
    val randomHolder = RandomHolder()

    override val random: Random
        get() = randomHolder.get()
}
