/*
 * Fixed-capacity stack of reusable instances. acquire pops the most recently released instance, or
 * returns null when empty. release pushes one back, returning false when the pool is full and
 * throwing if that same instance is already pooled.
 */
package app.util.pool

open class ObjectPool<T>(maxSize: Int) {

    init {
        // Zero or negative capacity is rejected at construction.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    val pool: Array<Any?> = arrayOfNulls<Any?>(maxSize)

    var size: Int = 0

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {

        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot stops the pool from holding a reference to an instance it has
            // handed out.
            pool[lastPooledIndex] = null
            size--
            return instance as T
        }
        return null
    }

    open fun release(instance: T & Any): Boolean {
        // Only the occupied slots are checked, by identity
        var inPool = false
        for (i in 0 until size) {
            if (pool[i] === instance) {
                inPool = true
                break
            }
        }
        check(!inPool) { "Already in the pool!" }
        val result: Boolean
        if (size < pool.size) {
            pool[size] = instance
            size++
            result = true
        } else {
            result = false
        }
        return result
    }
}
