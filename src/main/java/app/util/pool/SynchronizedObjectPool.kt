/*
 * ObjectPool whose acquire and release each run inside a synchronized block on one lock object, so
 * those calls never interleave across threads.
 */
package app.util.pool

class SynchronizedObjectPool<T> constructor(
    maxSize: Int
) : ObjectPool<T>(maxSize) {
    val lock = Any()

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }

    override fun release(instance: T & Any): Boolean = synchronized(lock) {
        super.release(instance)
    }
}
