package core

/** A row of a data-bound list: its view type and the model its binding shows. */
interface ListEntry<T> {
    fun viewType(): Int
    fun model(): T
}
