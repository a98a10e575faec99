package app.domain.usecase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

@Suppress("BlockingMethodInNonBlockingContext")
/**
 * Encapsulates a business logic use case that will be observed for changes in an
 * asynchronous operation.
 *
 * Exposes the state as [Flow] of type [T].
 */
abstract class ObservableUseCase<in P : UseCase.UseCaseParams, out T> {
  /**
   * Replay 1 hands late collectors the last params; DROP_OLDEST keeps tryEmit from failing.
   */
  private val requests = MutableSharedFlow<P>(
    replay = 1,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  @Suppress("EXPOSED_PROPERTY_TYPE")
  val results: Flow<T> = requests
    .distinctUntilChanged()
    .flatMapLatest(::observe)
    .distinctUntilChanged()

  operator fun invoke(parameters: P) {
    requests.tryEmit(parameters)
  }

  protected abstract fun observe(params: P): Flow<T>
}
