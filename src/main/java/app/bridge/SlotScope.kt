package app.bridge

/**
 * Receiver of slot content. It carries no state; PreviewContent composes every slot with it.
 */
object SlotScope
