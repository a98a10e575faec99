/*
 * A Kotlin Random whose calls go to the current thread's ThreadLocalRandom, looked up again on
 * each access.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

public class ThreadLocalRandomSource : AbstractPlatformRandom() {
    public override val impl: Random
        get() = ThreadLocalRandom.current()
}
