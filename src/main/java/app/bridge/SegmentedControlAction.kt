package app.bridge

/**
 * What a segment runs when it is tapped.
 */
typealias SegmentedControlAction = () -> Unit
