// Stand-in for the vendor's cross-SDK event bus (com.zalbetia.mobile.sdk.internal.eventbus), which is
// not in the tree and not served. Only the members the analytics SDK's bridge calls: an in-memory bus
// that delivers each event to the subscribers and replays earlier events to a new subscriber.
package com.zalbetia.mobile.sdk.internal.eventbus

/** An event on the bus, carrying a payload and the time it was made. */
abstract class Event<T>(val payload: T, val timestamp: Long = System.currentTimeMillis())

/** Receives bus events; onSubscribe gets the events published before it subscribed. */
interface Subscriber {
    fun onEvent(event: Event<*>)

    fun onSubscribe(queue: List<Event<*>>, stack: List<Event<*>>)
}

/** Ends a subscription. */
fun interface Subscription {
    fun unsubscribe()
}

object EventBus {
    private val subscribers = mutableListOf<Subscriber>()
    private val published = mutableListOf<Event<*>>()

    @Synchronized
    fun subscribe(subscriber: Subscriber): Subscription? {
        subscribers += subscriber
        subscriber.onSubscribe(published.toList(), emptyList())
        return Subscription { synchronized(this) { subscribers -= subscriber } }
    }

    @Synchronized
    fun emit(event: Event<*>) {
        published += event
        subscribers.toList().forEach { it.onEvent(event) }
    }
}
