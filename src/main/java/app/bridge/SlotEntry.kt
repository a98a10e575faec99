package app.bridge

/**
 * The key of a registered slot; it is read when the slot is composed.
 */
typealias SlotEntry = () -> Any?
