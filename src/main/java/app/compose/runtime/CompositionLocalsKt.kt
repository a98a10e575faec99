package app.compose.runtime

import persistent.PersistentLocalMap

/**
 * A local missing from the state falls back to its default factory, and the factory reads with the
 * whole state.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> readLocal(
  state: CompositionLocalState,
  local: CompositionLocal<T>,
): T =
  (state.getOrElse(local) { local.defaultFactory() } as LocalValueFactory).readValue(state) as T

/**
 * Collects the values of the [providers] that may override an existing value or whose key is not
 * yet in [parent], each computed from the previous value held in [current].
 */
internal fun mergeProviders(
  providers: Array<out ProvidedValue<*>>,
  parent: CompositionLocalState,
  current: CompositionLocalState,
): CompositionLocalState =
  PersistentLocalMap.Builder(PersistentLocalMap.Empty)
    .apply {
      for (provided in providers) {
        val key = provided.key
        // Providers that cannot override are skipped when the parent already has the key, so the
        // parent's value wins.
        if (provided.canOverride || key !in parent) {
          // current[key] is null when the key was never provided, and compute then gets null.
          put(key, key.compute(provided, current[key] as LocalValueFactory?))
        }
      }
    }
    .build()
